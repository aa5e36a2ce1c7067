/*
 * Turns the SDK payment result into one ProgressCallback call: code 9999 reports success, while
 * 1000, 2000 and every other code report failure. The index it reports is TwPlatform.payIndex read
 * when the response arrives, which each pay call overwrites, not the index PayRunnable holds.
 */
package com.jaldania.tw;

import com.jaldania.game.pay.ProgressCallback;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

class PayCallback implements TwOfflineCallback
{
  final PayRunnable owner;
  private final ProgressCallback callback;
  PayCallback(PayRunnable owner, ProgressCallback callback)
  {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onResponse(int eventCode, String result)
  {
    System.out.println("onResponse result is " + result);
    PayResultBean payResultBean = (PayResultBean) Tools.ToObject(result, PayResultBean.class);
    switch (payResultBean.code)
    {
    case 9999:
    {
      // only 9999 counts as a successful payment
      callback.onProgress(owner.owner.payIndex, true);

      break;
    }
    case 1000:
    {
      callback.onProgress(owner.owner.payIndex, false);

      break;
    }
    case 2000:
    {
      callback.onProgress(owner.owner.payIndex, false);

      break;
    }
    default:
    {
      callback.onProgress(owner.owner.payIndex, false);
    }
    }
  }



}
