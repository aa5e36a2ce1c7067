/*
 * Vibrates the device for millis milliseconds only while the settings enable vibration.
 */
package com.jaldania.game.utils;

import com.badlogic.gdx.Gdx;
import com.jaldania.game.GameContext;

public class VibrationUtil
{

  public static void vibrate(int millis){
    if (GameContext.settings.isVibrationOn()) {
	    Gdx.input.vibrate(millis);
    }
  }
  
}
