/*
 * Handles the result of the exit request started by ExitRunnable. The JSON result is logged and
 * parsed into an ExitResultBean; code 5000 ends the process, and any other code leaves the game
 * running.
 */
package com.jaldania.tw;

import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

class ExitCallback implements TwOfflineCallback
{
  final ExitRunnable owner;
  ExitCallback(ExitRunnable owner)
  {
    this.owner = owner;
  }

  @Override
  public void onResponse(int eventCode, String result)
  {
    System.out.println("onResponse result is " + result);
    ExitResultBean exitResultBean = (ExitResultBean) Tools.ToObject(result, ExitResultBean.class);
    switch (exitResultBean.code)
    {
      case 5000:
      {
        System.exit(0);
        owner.owner.activity.finish();
        break;
      }
      default:
      {
        break;
      }
    }
  }
}
