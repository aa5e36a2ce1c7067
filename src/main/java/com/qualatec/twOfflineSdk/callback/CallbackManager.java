/*
 * Keeps one pending pay callback and one exit callback in static fields; each setter replaces the
 * earlier one, so only the latest caller is answered. The on...CallBack methods call the stored
 * callback, so they need a matching set call first or throw a NullPointerException. result builds
 * the {"code","msg"} object that init, login, pay and exit extend.
 */
package com.qualatec.twOfflineSdk.callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the callbacks of the pending pay and exit calls and hands the proxy's results on as JSON.
 */
public class CallbackManager {

    private static TwOfflineCallback payCallback;
    private static TwOfflineCallback exitCallback;

    public static void setPayCallback(TwOfflineCallback callback) {
        payCallback = callback;
    }

    public static void setExitCallback(TwOfflineCallback callback) {
        exitCallback = callback;
    }

    public static void onPayCallBack(int code, String msg, String orderId, String cpOrderId, String price) {
        JSONObject result = result(code, msg);
        try {
            // E.g. code 1000 becomes
            // {"code":1000,"msg":..,"orderId":..,"cpOrderId":..,"price":..}.
            result.put("orderId", orderId).put("cpOrderId", cpOrderId).put("price", price);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        payCallback.onResponse(code, result.toString());
    }

    public static void onExitCallBack(int code) {
        exitCallback.onResponse(code, result(code, code == 5000 ? "exit" : "cancel").toString());
    }

    public static JSONObject result(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
