/*
 * Connects the game's platform and payment interfaces to the offline SDK. Each SDK call is posted
 * to the activity's UI thread as a runnable that keeps this object as owner, and its callback
 * reaches back through that owner. init leads to login on code 4000, pay reports through the
 * ProgressCallback, and exit ends the process on code 5000. The package-private fields carry state
 * from a request to its callback, so each new pay, charge or activation request overwrites them.
 * Most feature queries return fixed answers, and the channel checks compare the package name.
 */
package com.jaldania.tw;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.utils.JsonReader;
import com.jaldania.game.Config;
import com.jaldania.game.GamePlatform;
import com.jaldania.game.data.Strings;
import com.jaldania.game.pay.ActivationListener;
import com.jaldania.game.pay.ChargeListener;
import com.jaldania.game.pay.ProgressCallback;
import com.jaldania.game.pay.ActionCallback;
import com.jaldania.game.pay.PayPlatform;
import com.qualatec.twOfflineSdk.TwOfflineSDK;
import com.qualatec.twOfflineSdk.tools.Tools;

public class TwPlatform implements GamePlatform, PayPlatform
{
  private ProgressCallback payCallback;
  /**
   * Set by requestActivation and replaced on each call.
   */
  ActivationListener pendingCallback;
  /**
   * Set by pay and read by PayCallback when the SDK answers.
   */
  int payIndex;
  String orderId;
  boolean payPending;
  Activity activity;

  public TwPlatform(Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean hasLeaderboard()
  {
    return false;
  }

  @Override
  public void init()
  {
    activity.runOnUiThread(new InitRunnable(this));
  }

  @Override
  public void onPause()
  {
  }

  @Override
  public void pay(int index, String tag, ProgressCallback callback)
  {
    payCallback = callback;
    payIndex = index;
    this.activity.runOnUiThread(new PayRunnable(this, index, callback));
  }

  @Override
  public boolean isEgameChannel()
  {

    // Each of the four channel checks compares the package name with a fixed name;
    // SwitchCheckListener skips its request when any of them matches.
    return Tools.getPackageName(this.activity).equals("cn.com.qualatec.bczs.egame");
  }

  @Override
  public boolean isMmChannel()
  {

    return Tools.getPackageName(this.activity).equals("cn.com.qualatec.bczs.mm");
  }

  @Override
  public boolean isCuChannel()
  {
    return Tools.getPackageName(this.activity).equals("cn.com.qualatec.bczs.cu");
  }

  @Override
  public boolean isCmChannel()
  {
    return Tools.getPackageName(this.activity).equals("cn.com.qualatec.bczs.cm");
  }

  @Override
  public void onResume()
  {
  }

  @Override
  public boolean hasMoreGames()
  {
    return false;
  }

  @Override
  public boolean isMusicDisabled()
  {
    return false;
  }

  @Override public boolean canBuyCoins()
  {
    return true;
  }

  @Override
  public boolean canBuyGifts() { return true; }

  @Override
  public boolean canPay()
  {
    return true;
  }

  @Override
  public int getLoginMode()
  {
    return 0;
  }

  @Override
  public boolean showsDeclaration()
  {
    // The declaration is shown only when the build is neither a review nor a test build.
    return !Config.reviewBuild && !Config.testBuild;
  }

  @Override
  public void showHelp() {}

  @Override
  public boolean hasCommunity()
  {
    return false;
  }

  @Override
  public boolean hasAboutPage()
  {
    return false;
  }

  @Override
  public boolean hasExitDialog()
  {
    return true;
  }

  @Override
  public void onStop() {}

  @Override
  public void exit()
  {
    activity.runOnUiThread(new ExitRunnable(this));
  }

  @Override
  public void onStart() {}

  @Override
  public void logout()
  {
  }

  @Override
  public void onLogout()
  {
  }

  final void startLogin()
  {
    activity.runOnUiThread(new LoginRunnable(this));
  }

  @Override public String[] getExtraTexts()
  {
    return null;
  }

  public int getDeclarationTextId()
  {
    return 170;
  }

  @Override public String getDeclaration()
  {
    // Starts from string 170; when the first element of the SDK's declaration JSON has a non-empty
    // "msg", string 176 and that text are appended.
    String msg = Strings.get(getDeclarationTextId());
    String declareMsg = TwOfflineSDK.getDeclareMsg();
    JsonReader jsonReader = new JsonReader();
    String text = jsonReader.parse(declareMsg).get(0).getString("msg");
    if (text != null && text.length() > 0)
    {
      msg = msg + Strings.get(176) + text;
    }
    return msg;
  }

  @Override
  public String getPriceLabel(int index)
  {
    return "";
  }

  @Override
  public void setPayObserver(ActionCallback callback)
  {

  }

  /**
   * PayRunnable picks one of these 25 ids by the pay index, so valid indices are 0 to 24.
   */
  final static String[] productIds = { "40021401", "40021402", "40021403", "40021404", "40021405",
      "40021406", "40021407", "40021408", "40021409", "40021410", "40021411", "40021412",
      "40021413", "40021414", "40021415", "40021416", "40021417", "40021418", "40021419", "40021420",
      "40021421", "40021422", "40021423", "40021424", "40021425" };

  @Override
  public void requestActivation(String orderId, ActivationListener callback)
  {

    pendingCallback = callback;
    activity.runOnUiThread(new ActivationRunnable(this, orderId));

  }

  @Override
  public void charge(String price, String orderId, ChargeListener callback)
  {
    // Each charge resets payPending and records the order id before the runnable is posted.
    this.payPending = false;
    this.orderId = orderId;
    activity.runOnUiThread(new ChargeRunnable(this, orderId, price, callback));
  }

  @Override public void callPhone(String phone)
  {
    // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
    Intent intent = new Intent(Intent.ACTION_DIAL);
    intent.setData(Uri.parse("tel:" + phone));
    activity.startActivity(intent);
  }

}
