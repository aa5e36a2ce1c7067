/*
 * Implements the game's Analytics interface by forwarding each event to static methods of the
 * analytics library. Arguments pass through unchanged, and the stored context is added wherever a
 * method takes one. The constructor makes two setup calls with the context, and onExit does
 * nothing.
 */
package com.jaldania.tw;

import android.content.Context;

import com.jaldania.cargame.Analytics;

public class UmengAnalyticsBridge implements Analytics
{
  private Context context;

  public UmengAnalyticsBridge(Context context)
  {
    this.context = context;
    com.umeng.analytics.game.a.a(false);
    com.umeng.analytics.game.a.c(context);
  }

  @Override
  public void pay(double paymentAmount, String orderId, int code,
      double price, int quantity)
  {
    com.umeng.analytics.game.a.a(paymentAmount,orderId,code,price,quantity);
  }

  @Override
  public void startLevel(String code)
  {
    com.umeng.analytics.game.a.a(code);
  }

  @Override public void onResume()
  {
    com.umeng.analytics.game.a.a(context);

  }

  @Override public void onPause()
  {
    com.umeng.analytics.game.a.b(context);
  }

  @Override public void finishLevel(String code)
  {
    com.umeng.analytics.game.a.b(code);
  }

  @Override public void failLevel(String code)
  {
    com.umeng.analytics.game.a.c(code);
  }

  @Override public void onExit()
  {
  }

  @Override public void onEvent(String code)
  {
    com.umeng.analytics.game.a.a(context, code);
  }

}
