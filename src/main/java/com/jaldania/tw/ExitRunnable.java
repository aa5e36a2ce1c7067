/*
 * Posts the SDK's destroy call for the platform activity, with an ExitCallback that reaches the
 * activity back through this runnable.
 */
package com.jaldania.tw;

import com.qualatec.twOfflineSdk.TwOfflineSDK;

class ExitRunnable implements Runnable
{
  final TwPlatform owner;
  ExitRunnable(TwPlatform owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    TwOfflineSDK.destory(this.owner.activity, new ExitCallback(this));
  }
}
