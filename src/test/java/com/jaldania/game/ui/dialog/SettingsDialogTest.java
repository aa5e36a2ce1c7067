/*
 * Opens the settings dialog over the race screen and toggles each control. After each tap it
 * checks the button image, printed output, vibration or label. It then closes the dialog and
 * checks the stored preference and the race screen's fields. UiLog.log() redirects stdout so the
 * sound checks can read what was printed. tearDown calls stopLog to restore stdout.
 */
package com.jaldania.game.ui.dialog;

import static com.jaldania.tw.GameRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.game.manager.ResourceManager;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.game.ui.screen.GameScreen;
import com.jaldania.tw.GameRun;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {

    @After
    public void tearDown() {
        UiLog.stopLog();
    }

    @Test
    public void togglesShowTheirStateAndCloseSavesAndAppliesToTheRace() {
        GameRun run = GameRun.toGarage();
        ResourceManager rm = GameContext.resourceManager;
        rm.showScreen("Game");
        rm.showDialog("Setting");
        DialogBase settings = rm.getScreen("Setting");
        CompositeItem main = find(settings.getRootItem(), "main");
        GameRun.pass(0.3f);
        // The vibrator is fetched through the launcher's system service so its shadow can report
        // what was requested.
        ShadowVibrator vibrator = shadowOf((Vibrator) run.launcher.getSystemService(Context.VIBRATOR_SERVICE));
        // The first log call starts the capture; its return is discarded so later calls hold only
        // output printed after it.
        UiLog.log();

        ImageItem sound = find(main, "btn_sound");
        GameRun.tap(sound);
        assertSame(rm.getDrawable("off"), sound.getDrawable());
        GameContext.soundManager.playSound(3);
        GameContext.soundManager.playMusic(4);
        // With sound off, neither playSound(3) nor playMusic(4) prints a [game] line.
        assertFalse(UiLog.log().contains("[game]"));
        GameRun.tap(sound);
        assertSame(rm.getDrawable("on"), sound.getDrawable());
        // Once sound is back on, the output captured since the last call holds "[game] sound 6",
        // so printing has resumed.
        assertTrue(UiLog.log().contains("[game] sound 6"));

        ImageItem vibration = find(main, "btn_vibration");
        GameRun.tap(vibration);
        assertFalse(vibrator.isVibrating());
        GameRun.tap(vibration);
        // Turned off, vibration requests nothing; turned on again, it requests 400 ms.
        assertEquals(400, vibrator.getMilliseconds());

        GameRun.tap(find(main, "btn_carmarker"));
        CompositeItem control = find(main, "btn_control");
        // One tap switches the control button's label from Strings 15 to Strings 16.
        assertEquals(Strings.get(15), GameRun.<Label>find(control, "text").getText().toString());
        GameRun.tap(control);
        assertEquals(Strings.get(16), GameRun.<Label>find(control, "text").getText().toString());

        GameRun.tap(find(main, "btn_close"));
        GameRun.pass(0.2f);
        assertFalse(UiLog.showing(settings));
        // Reading with a default of true shows that close wrote false for carmarker rather than
        // leaving it unset.
        assertFalse(Gdx.app.getPreferences("jaldania_cargame").getBoolean("carmarker", true));
        assertFalse(((GameScreen) rm.getScreen("Game")).carmarkerOn);
        // The control toggle reaches the race screen as controlType 1.
        assertEquals(1, ((GameScreen) rm.getScreen("Game")).controlType);
    }
}
