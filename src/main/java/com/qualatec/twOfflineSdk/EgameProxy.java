/*
 * Adapts the BaseProxy hooks to the EgamePay SDK, with real work only in init, carrierPay and
 * exit; the lifecycle hooks are empty, and launch defers to the base class. carrierPay builds the
 * EgamePay parameter map from a PayWay and turns each EgamePay listener outcome into
 * CallbackManager.onPayCallBack with code 9999, 1000 or 2000, the same codes MainActivity's pay
 * switch tests. exit turns confirm and cancel into CallbackManager.onExitCallBack(5000) and
 * (5001). Results travel through listeners and CallbackManager, not through return values.
 */
package com.qualatec.twOfflineSdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.tools.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class EgameProxy extends BaseProxy{

    @Override
    public void launch(Application application) {
        super.launch(application);
    }

    @Override
    public void init(Activity activity, String appId) {
        // A failed EgamePay.init is logged and thrown on, so the caller reports init failed.
        try{
            // Only the activity is passed to EgamePay; the appId argument is unused here.
            EgamePay.init(activity);
            LogUtils.i("EgamePay 初始化 成功");
        }catch(Exception e){
            LogUtils.w("EgamePay init catched exceptions:" + e.getMessage());
            throw new IllegalStateException(e);
        }
        
    }

    /**
     * This and the following lifecycle hooks are deliberately empty overrides, so EgamePay
     * receives no lifecycle events from this proxy.
     */
    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void carrierPay(final PayWay payWay,final String orderNumber,final Activity activity) {
        LogUtils.i("EgamePay 开始支付:" + payWay.getFeeCode());
        Map<String, String> payParams = new HashMap<String, String>();
        // The PayWay fee code is sent under the "toolsAlias" key, and "priority" requests the
        // "sms" channel.
        payParams.put("toolsAlias", payWay.getFeeCode()); 
        payParams.put("priority","sms");
        try{
            EgamePay.pay(activity, payParams, new EgamePayListener() {
                @Override
                public void paySuccess(Map<String, String> params) {
                    LogUtils.i("电信支付成功");
                    // orderNumber fills both order-id arguments, and the price is the PayWay
                    // realPrice string passed through unchanged.
                    CallbackManager.onPayCallBack(9999, "支付成功", orderNumber, orderNumber, payWay.getRealPrice());
                }
                @Override
                public void payFailed(Map<String, String> params, int errorInt) {
                    LogUtils.w("电信支付失败，错误代码：" + errorInt);
                    // The EgamePay error code is only logged; the caller sees the generic failure
                    // code 1000.
                    CallbackManager.onPayCallBack(1000, "支付失败 ", orderNumber, orderNumber, payWay.getRealPrice());
                }
                @Override
                public void payCancel(Map<String, String> params) {
                    LogUtils.i("电信支付取消");
                    CallbackManager.onPayCallBack(2000, "支付取消", orderNumber, orderNumber, payWay.getRealPrice());
                }
            });

        }catch(Exception e){
            LogUtils.w("电信支付异常:" + e.getMessage());
            CallbackManager.onPayCallBack(1000, "支付失败", orderNumber, orderNumber, payWay.getRealPrice());
        }
    }
    
    @Override
    public void exit(final Activity activity){
        try {
            EgamePay.exit(activity, new EgameExitListener() {
                @Override
                public void exit() {
                    // The activity is finished before 5000 is reported, so the exit callback runs
                    // after the finish request.
                    activity.finish();
                    CallbackManager.onExitCallBack(5000);
                }
                
                @Override
                public void cancel() {
                    CallbackManager.onExitCallBack(5001);
                }
            });
        } catch (Exception e) {
            // If EgamePay.exit throws, the base exit takes over: it finishes the activity and reports
            // 5000.
            super.exit(activity);
            // The log runs after the base exit, so it comes after the activity has been finished
            // and 5000 reported.
            LogUtils.w("电信退出异常:" + e.getMessage());
        }

    }
    
}
