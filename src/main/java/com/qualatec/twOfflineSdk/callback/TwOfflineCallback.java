package com.qualatec.twOfflineSdk.callback;

/**
 * Receives the result of an SDK call as JSON: {"code":..,"msg":..} plus the call's own fields.
 */
public interface TwOfflineCallback {
    void onResponse(int eventCode, String result);
}
