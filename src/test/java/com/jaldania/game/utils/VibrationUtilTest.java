/*
 * Starts the game and checks, through Robolectric's shadow of the launcher's vibrator, that
 * VibrationUtil.vibrate does nothing while the vibration setting is off. With the setting on, the
 * shadow records the requested 400 ms.
 */
package com.jaldania.game.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.jaldania.game.GameContext;
import com.jaldania.tw.GameRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VibrationUtilTest {

    @Test
    public void vibratesOnlyWhileVibrationIsOn() {
        GameRun run = GameRun.start();
        Vibrator vibrator = (Vibrator) run.launcher.getSystemService(Context.VIBRATOR_SERVICE);
        GameContext.settings.setVibrationOn(false);
        // With the setting off, the shadow records no vibration.
        VibrationUtil.vibrate(400);
        assertFalse(shadowOf(vibrator).isVibrating());
        GameContext.settings.setVibrationOn(true);
        VibrationUtil.vibrate(400);
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
    }
}
