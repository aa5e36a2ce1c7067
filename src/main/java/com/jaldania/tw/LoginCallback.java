/*
 * Receives the login result started after initialization, logs it and parses it into a
 * LoginResultBean. The switch has only a default branch, so no result code leads to further
 * action.
 */
package com.jaldania.tw;

import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

class LoginCallback implements TwOfflineCallback
{
  final LoginRunnable owner;
  LoginCallback(LoginRunnable owner)
  {
    this.owner = owner;
  }

  @Override
  public void onResponse(final int eventCode, String result)
  {
    System.out.println("onResponse result is " + result);
    LoginResultBean loginResultBean = (LoginResultBean) Tools.ToObject(result, LoginResultBean.class);
    switch (loginResultBean.code)
    {
    default:
    {
      break;
    }
    }
  }


}
