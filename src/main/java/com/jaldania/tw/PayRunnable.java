/*
 * Starts one SDK payment for productIds[index] with a new order number and a PayCallback. If this
 * throws, including for an index outside the 25 ids, failure is reported at once with this
 * runnable's own index.
 */
package com.jaldania.tw;

import com.jaldania.game.pay.ProgressCallback;
import com.qualatec.twOfflineSdk.TwOfflineSDK;

import java.util.UUID;

class PayRunnable implements Runnable
{
  final TwPlatform owner;
  final private int index;
  final private ProgressCallback callback;
  PayRunnable(TwPlatform owner, int index, ProgressCallback callback)
  {
    this.owner = owner;
    this.callback = callback;
    this.index = index;
  }

  @Override
  public void run()
  {
    try
    {
      // 调用支付接口
      String productId = TwPlatform.productIds[index];
      // order number of 17 characters
      String orderNumber = UUID.randomUUID().toString().substring(0, 17);
      System.out.println("orderNumber is " + orderNumber);
      TwOfflineSDK.pay(productId, orderNumber, this.owner.activity, new PayCallback(this, callback));

    }
    catch (Exception e)
    {
      callback.onProgress(index, false);
    }
  }
}
