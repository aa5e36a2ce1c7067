/*
 * Static facade of the offline SDK: lifecycle events, init, pay and exit go to one BaseProxy,
 * while login, key-value storage, declaration messages and redeem codes are answered locally from
 * SharedPreferences and the bundled JSON asset. The application context saved by onCreate or init
 * is shared by prefs() and config(), so one of them must run before login, pay, set, get,
 * redeemCode or getDeclareMsg, which otherwise throw. Results go back through the caller's
 * callback as JSON built by CallbackManager.result, with each call's own fields added.
 */
package com.qualatec.twOfflineSdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.callback.TwRedeemCallback;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;
import com.qualatec.twOfflineSdk.tools.LogUtils;

import java.io.InputStream;
import java.util.Scanner;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The offline SDK's entry point. Everything is answered on the device: the pay codes, declaration
 * messages and redeem codes come from the config asset, the rest is kept in SharedPreferences.
 */
public class TwOfflineSDK {

    public static final String CONFIG = "twOfflineSdk.json";
    /**
     * Passed to the storage callbacks' onError: 1 when the key is empty, 2 when get finds no
     * stored value.
     */
    public static final int ERROR_EMPTY_KEY = 1;
    public static final int ERROR_NOT_FOUND = 2;
    /**
     * Passed to TwRedeemCallback.onError; the values overlap the storage codes, so the callback
     * type tells them apart.
     */
    public static final int ERROR_CODE_UNKNOWN = 1;
    public static final int ERROR_CODE_USED = 2;

    /**
     * Created when the class loads and never replaced, so every proxy call in the process reaches
     * this one instance.
     */
    private static BaseProxy proxy = new EgameProxy();
    /**
     * The application context, not the Activity, so this static field holds no Activity; null
     * until onCreate or init runs.
     */
    private static Context context;
    /**
     * Null until the first config() call succeeds, then reused; a failed load leaves it null, so
     * the next call tries again.
     */
    private static JSONObject config;

    public static void onCreate(Activity activity) {
        LogUtils.i("onCreate");
        // Saving the context here lets login and storage work even if init is never called.
        context = activity.getApplicationContext();
        proxy.onCreate(activity);
    }

    /**
     * Like onCreate, the hooks below only log and hand the Activity or Intent to the proxy's
     * method of the same name.
     */
    public static void onStart(Activity activity) {
        LogUtils.i("onStart");
        proxy.onStart(activity);
    }

    public static void onResume(Activity activity) {
        LogUtils.i("onResume");
        proxy.onResume(activity);
    }

    public static void onPause(Activity activity) {
        LogUtils.i("onPause");
        proxy.onPause(activity);
    }

    public static void onStop(Activity activity) {
        LogUtils.i("onStop");
        proxy.onStop(activity);
    }

    public static void onRestart(Activity activity) {
        LogUtils.i("onRestart");
        proxy.onRestart(activity);
    }

    public static void onDestroy(Activity activity) {
        LogUtils.i("onDestroy");
        proxy.onDestroy(activity);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("onActivityResult");
        proxy.onActivityResult(requestCode, resultCode, data);
    }

    public static void onNewIntent(Intent intent) {
        LogUtils.i("onNewIntent");
        proxy.onNewIntent(intent);
    }

    public static void init(Activity activity, String appId, TwOfflineCallback callback) {
        // Starts as 4000 (success); any RuntimeException from the three steps below, including a
        // NullPointerException for a null activity, turns it into 4001.
        int code = 4000;
        try {
            context = activity.getApplicationContext();
            proxy.launch(activity.getApplication());
            proxy.init(activity, appId);
        } catch (RuntimeException e) {
            LogUtils.w("init failed: " + e.getMessage());
            code = 4001;
        }
        // The callback is called once either way, e.g. {"code":4001,"msg":"init failed"} when
        // proxy.init throws; an Error is not caught, and then no callback is made.
        callback.onResponse(code, CallbackManager.result(code, code == 4000 ? "init success" : "init failed").toString());
    }

    /**
     * Logs in with the user id made on this device's first login.
     */
    public static void login(Activity activity, TwOfflineCallback callback) {
        SharedPreferences prefs = prefs("tw_account");
        String userId = prefs.getString("userId", null);
        if (userId == null) {
            // A random UUID without its four hyphens, 32 hex characters, kept in "tw_account"
            // until app data is cleared; apply updates the in-memory prefs at once, so an
            // immediate second login returns the same id.
            userId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("userId", userId).apply();
        }
        try {
            // Always code 3000, e.g. {"code":3000,"msg":"login success","userId":"<32 hex>"}; the
            // proxy is not involved.
            callback.onResponse(3000, CallbackManager.result(3000, "login success").put("userId", userId).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void pay(String payCode, String orderNumber, Activity activity, TwOfflineCallback callback) {
        // Stored before the lookup so the unknown-code failure below and the later pay result both
        // reach this caller; a new pay replaces any callback still pending.
        CallbackManager.setPayCallback(callback);
        PayWay payWay = findPayWay(payCode);
        if (payWay == null) {
            // Answered synchronously with code 1000, the order number as both orderId and
            // cpOrderId, and an empty price.
            CallbackManager.onPayCallBack(1000, "unknown pay code " + payCode, orderNumber, orderNumber, "");
            return;
        }
        // The proxy does the carrier payment; its outcome reaches the caller only through
        // CallbackManager.onPayCallBack and the callback stored above.
        proxy.carrierPay(payWay.clone(), orderNumber, activity);
    }

    public static void destory(Activity activity, TwOfflineCallback callback) {
        // onExitCallBack answers this callback: 5000 as "exit", any other code as "cancel".
        CallbackManager.setExitCallback(callback);
        proxy.exit(activity);
    }

    /**
     * The config's declaration messages, a JSON array of {type, msg}.
     */
    public static String getDeclareMsg() {
        return config().optJSONArray("declareMsg").toString();
    }

    public static void set(String key, String value, TwStorageSetCallBack callback) {
        // An empty key is rejected without writing; a null key throws at isEmpty.
        if (key.isEmpty()) {
            callback.onError(key, ERROR_EMPTY_KEY);
            return;
        }
        // putString with a null value removes the key, so a later get reports ERROR_NOT_FOUND.
        prefs("tw_storage").edit().putString(key, value).apply();
        callback.onSuccess(key);
    }

    public static void get(String key, TwStorageGetCallBack callback) {
        // An empty key skips the read, so null covers both cases; e.g. get("") gives onError("",
        // 1), an unset "score" gives onError("score", 2).
        String value = key.isEmpty() ? null : prefs("tw_storage").getString(key, null);
        if (value == null) {
            callback.onError(key, key.isEmpty() ? ERROR_EMPTY_KEY : ERROR_NOT_FOUND);
            return;
        }
        callback.onSuccess(key, value);
    }

    /**
     * A code of the config redeems its products, a JSON array of {type, count}, once per device.
     */
    public static void redeemCode(String code, TwRedeemCallback callback) {
        JSONObject codes = config().optJSONObject("redeemCodes");
        if (!codes.has(code)) {
            callback.onError(ERROR_CODE_UNKNOWN, "unknown code");
            return;
        }
        SharedPreferences used = prefs("tw_redeem");
        // The used flag is per code in "tw_redeem": the first redeemCode("X") succeeds, the second
        // gets ERROR_CODE_USED.
        if (used.getBoolean(code, false)) {
            callback.onError(ERROR_CODE_USED, "code already used");
            return;
        }
        // Marked before onSuccess runs, so an exception from the callback cannot leave the code
        // redeemable.
        used.edit().putBoolean(code, true).apply();
        callback.onSuccess(code, codes.optJSONArray(code).toString());
    }

    /**
     * Linear scan of payWays; the first row whose id equals payCode becomes a new PayWay, and no
     * match or a null payCode gives null, which pay reports as code 1000.
     */
    static PayWay findPayWay(String payCode) {
        JSONArray rows = config().optJSONArray("payWays");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row.optString("id").equals(payCode)) {
                PayWay payWay = new PayWay();
                payWay.setId(payCode);
                payWay.setName(row.optString("name"));
                payWay.setFeeCode(row.optString("feeCode"));
                payWay.setGoodsID(row.optString("goodsID"));
                payWay.setRealPrice(row.optString("realPrice"));
                // Missing fields become empty strings through optString, except selloff, which
                // defaults to "100".
                payWay.setSelloff(row.optString("selloff", "100"));
                // Read from the config's top level, so every PayWay gets the same value.
                payWay.setNoselloffgoods(config().optString("noselloffgoods"));
                return payWay;
            }
        }
        return null;
    }

    private static SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static JSONObject config() {
        if (config == null) {
            try (InputStream in = context.getAssets().open(CONFIG)) {
                // The \A delimiter makes Scanner return the whole stream as one token.
                config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + CONFIG, e);
            }
        }
        return config;
    }
}
