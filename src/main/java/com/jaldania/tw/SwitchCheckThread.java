/*
 * Background thread that sends a GET to Config.switchUrl with the package name appended directly.
 * libGDX networking reports the reply to the SwitchCheckListener.
 */
package com.jaldania.tw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.jaldania.game.Config;
import com.qualatec.twOfflineSdk.tools.Tools;

class SwitchCheckThread extends Thread
{
  final SwitchCheckListener listener;

  SwitchCheckThread(SwitchCheckListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    String packageName = Tools.getPackageName(listener.activity);
    System.out.println("package  " + packageName);
    Net.HttpRequest request = new HttpRequestBuilder().newRequest()
        .method("GET")
        .url(Config.switchUrl + packageName)
        .build();
    Gdx.net.sendHttpRequest(request, listener);
  }

}
