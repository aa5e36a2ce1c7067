package com.qualatec.twOfflineSdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.callback.CallbackManager;

/**
 * One carrier's side of the SDK. TwOfflineSDK hands each call to the proxy of this build.
 */
public abstract class BaseProxy {

    protected Application application;

    public void launch(Application application) {
        this.application = application;
    }

    public abstract void init(Activity activity, String appId);

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void carrierPay(PayWay payWay, String orderNumber, Activity activity);

    /**
     * Exit without a carrier dialog: the activity ends and the game is told so.
     */
    public void exit(Activity activity) {
        activity.finish();
        CallbackManager.onExitCallBack(5000);
    }
}
