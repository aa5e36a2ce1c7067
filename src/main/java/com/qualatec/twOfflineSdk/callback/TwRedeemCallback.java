/*
 * Receives redeemCode's outcome: product array JSON, or an error code.
 */
package com.qualatec.twOfflineSdk.callback;

public interface TwRedeemCallback {
    String onSuccess(String code, String products);

    String onError(int errorCode, String msg);
}
