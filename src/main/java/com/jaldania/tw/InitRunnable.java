/*
 * Calls SDK init on the activity with an InitCallback; any exception is printed and swallowed, so
 * no callback arrives and login never starts.
 */
package com.jaldania.tw;

import com.qualatec.twOfflineSdk.TwOfflineSDK;

class InitRunnable implements Runnable
{
  final TwPlatform owner;
  InitRunnable(TwPlatform owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    try
    {
      TwOfflineSDK.init(this.owner.activity, "YOUR_APP_ID", new InitCallback(this));
    }

    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
