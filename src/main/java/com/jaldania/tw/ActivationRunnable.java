package com.jaldania.tw;

import com.qualatec.twOfflineSdk.TwOfflineSDK;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

/**
 * Pays the activation product (productIds[0]) under the given order number. The result goes to
 * owner.pendingCallback, the listener of the latest activation request; only 9999 counts as
 * success.
 */
class ActivationRunnable implements Runnable, TwOfflineCallback
{
  final TwPlatform owner;
  final private String orderId;
  ActivationRunnable(TwPlatform owner, String orderId)
  {
    this.owner = owner;
    this.orderId = orderId;
  }

  @Override
  public void run()
  {
    try
    {
      TwOfflineSDK.pay(TwPlatform.productIds[0], orderId, this.owner.activity, this);
    }
    catch (Exception e)
    {
      owner.pendingCallback.onActivated(orderId, false);
    }
  }

  @Override
  public void onResponse(int eventCode, String result)
  {
    System.out.println("onResponse result is " + result);
    PayResultBean payResultBean = (PayResultBean) Tools.ToObject(result, PayResultBean.class);
    owner.pendingCallback.onActivated(orderId, payResultBean.code == 9999);
  }
}
