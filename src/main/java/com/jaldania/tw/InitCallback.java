/*
 * Receives the initialization result from InitRunnable and logs and parses it. Code 4000 leads
 * through InitRunnable to the TwPlatform owner's startLogin. Every other code is ignored, so login
 * never starts.
 */
package com.jaldania.tw;

import com.qualatec.twOfflineSdk.bean.InitResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

class InitCallback implements TwOfflineCallback
{
  final InitRunnable owner;
  InitCallback(InitRunnable owner)
  {
    this.owner = owner;
  }

  @Override
  public void onResponse(int eventCode, String result)
  {
    System.out.println("onResponse result is " + result);
    InitResultBean initResultBean = (InitResultBean) Tools.ToObject(result, InitResultBean.class);
    switch (initResultBean.code)
    {
      case 4000:
      {
        // log in once initialization reports 4000
        owner.owner.startLogin();
        break;
      }
      default:
      {
        break;
      }
    }
  }
}
