/*
 * Starts SDK login on the activity with a LoginCallback, printing and swallowing any exception so
 * that a failed call produces no result.
 */
package com.jaldania.tw;

import com.qualatec.twOfflineSdk.TwOfflineSDK;

class LoginRunnable implements Runnable
{
  final TwPlatform owner;
  LoginRunnable(TwPlatform owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    try
    {
      TwOfflineSDK.login(this.owner.activity, new LoginCallback(this));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
