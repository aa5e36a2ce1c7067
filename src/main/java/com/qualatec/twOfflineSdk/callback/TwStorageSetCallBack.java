/*
 * Receives set's outcome; set calls only onSuccess or onError, not onConflict.
 */
package com.qualatec.twOfflineSdk.callback;

public interface TwStorageSetCallBack {
    String onSuccess(String key);

    String onError(String key, int errorCode);

    String onConflict(String key, String value, String value2);
}
