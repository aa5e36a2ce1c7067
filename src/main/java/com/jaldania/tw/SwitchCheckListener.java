/*
 * Holds feature switches fetched over HTTP and answers the SwitchProvider queries. fetch either
 * finishes at once for carrier channels or starts a SwitchCheckThread, whose request calls back
 * into handleHttpResponse, failed or cancelled. Each of these paths sets the flag that isFinished
 * reports. A switch counts as enabled only when its stored value equals "1", so after a failure or
 * a skipped fetch every query returns false.
 */
package com.jaldania.tw;

import android.app.Activity;

import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.jaldania.game.GameContext;
import com.jaldania.game.pay.SwitchProvider;

public class SwitchCheckListener implements HttpResponseListener, SwitchProvider
{
  public SwitchCheckListener(Activity activity)
  {
    this.activity = activity;
  }
  /**
   * SwitchCheckThread reads this to build the request URL from the package name.
   */
  Activity activity;
  private boolean finished;
  private String lbjmFlag;
  private String lbtcFlag;
  private String zfsxFlag;
  private String sxtsFlag;
  private String dctcFlag;

  @Override
  public void cancelled()
  {
    finished = true;
  }

  @Override
  public void failed(Throwable throwable)
  {
    finished = true;
  }

  @Override
  public void handleHttpResponse(HttpResponse httpResponse)
  {
    String response = httpResponse.getResultAsString();
    JsonReader jsonReader = new JsonReader();
    JsonValue jsonValue = jsonReader.parse(response);
    JsonValue body = jsonValue.get("body");
    // All five values come from the "body" object of the reply, and finished is set only after
    // they are stored.
    lbjmFlag = body.getString("lbjm");
    lbtcFlag = body.getString("lbtc");
    zfsxFlag = body.getString("zfsx");
    sxtsFlag = body.getString("sxts");
    dctcFlag = body.getString("dctc");
    finished = true;
  }

  @Override
  public void fetch()
  {
    // carrier builds skip the switch request
    if (GameContext.PlatformSdk.isCmChannel() || GameContext.PlatformSdk.isMmChannel()
        || GameContext.PlatformSdk.isEgameChannel()
        || GameContext.PlatformSdk.isCuChannel())
    {
      finished = true;
      return;
    }
    new SwitchCheckThread(this).start();

  }

  @Override
  public boolean isZfsxEnabled()
  {
    return zfsxFlag != null && zfsxFlag.equals("1");
  }

  @Override
  public boolean isLbjmEnabled()
  {
    return this.lbjmFlag != null && lbjmFlag.equals("1");
  }

  @Override
  public boolean isFinished()
  {
    return finished;
  }

  @Override
  public boolean isDctcEnabled()
  {
    return dctcFlag != null && dctcFlag.equals("1");
  }
}
