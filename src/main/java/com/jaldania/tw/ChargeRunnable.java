package com.jaldania.tw;

import com.jaldania.game.pay.ChargeListener;
import com.qualatec.twOfflineSdk.TwOfflineSDK;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

/**
 * Pays the charge product (productIds[1]) under the given order number and reports the result,
 * with the price asked for, to its listener; only 9999 counts as success.
 */
class ChargeRunnable implements Runnable, TwOfflineCallback
{
  final TwPlatform owner;
  final private String orderId;
  final private String price;
  final private ChargeListener callback;
  ChargeRunnable(TwPlatform owner, String orderId, String price, ChargeListener callback)
  {
    this.owner = owner;
    this.orderId = orderId;
    this.price = price;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    try
    {
      TwOfflineSDK.pay(TwPlatform.productIds[1], orderId, this.owner.activity, this);
    }
    catch (Exception e)
    {
      callback.onCharged(orderId, price, false);
    }
  }

  @Override
  public void onResponse(int eventCode, String result)
  {
    System.out.println("onResponse result is " + result);
    PayResultBean payResultBean = (PayResultBean) Tools.ToObject(result, PayResultBean.class);
    callback.onCharged(orderId, price, payResultBean.code == 9999);
  }
}
