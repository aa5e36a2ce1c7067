/*
 * Android entry activity that puts this package's analytics, SDK platform and switch checker into
 * the GameContext slots. It forwards every lifecycle event, activity result and new intent to the
 * offline SDK.
 */
package com.jaldania.tw;

import android.content.Intent;
import android.os.Bundle;

import com.jaldania.cargame.android.AndroidLauncher;
import com.jaldania.game.GameContext;
import com.qualatec.twOfflineSdk.TwOfflineSDK;

public class Launcher extends AndroidLauncher
{
  @Override
  public void initPlatform()
  {
    System.out.println("tw init");
    // Fills the GameContext slots. The switch checker goes into GameContext.switches.
    GameContext.analytics = new UmengAnalyticsBridge(this);
    // TwPlatform keeps this activity and posts every SDK call to its UI thread.
    GameContext.PlatformSdk = new TwPlatform(this);
    GameContext.switches = new SwitchCheckListener(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The SDK hook runs before the superclass in onCreate, onStart, onRestart, onStop, onDestroy,
    // onActivityResult and onNewIntent.
    TwOfflineSDK.onCreate(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onStart()
  {
    TwOfflineSDK.onStart(this);
    super.onStart();
  }
  @Override
  public void onResume()
  {
    // Here and in onPause the superclass handler runs first and the SDK hook after it.
    super.onResume();
    TwOfflineSDK.onResume(this);
  }

  @Override
  public void onPause(){
    super.onPause();
    TwOfflineSDK.onPause(this);
  }

  @Override
  public void onRestart()
  {
    TwOfflineSDK.onRestart(this);
    super.onRestart();
  }

  @Override
  public void onStop()
  {
    TwOfflineSDK.onStop(this);
    super.onStop();
  }

  @Override
  public void onDestroy()
  {
    TwOfflineSDK.onDestroy(this);
    super.onDestroy();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode,
                                  Intent data)
  {
    TwOfflineSDK.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onNewIntent(Intent intent)
  {
    TwOfflineSDK.onNewIntent(intent);
    super.onNewIntent(intent);
  }
}
