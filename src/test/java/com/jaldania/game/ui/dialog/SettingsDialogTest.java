package com.jaldania.game.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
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
        UiTime.stopLog();
    }

    @Test
    public void togglesShowTheirStateAndCloseSavesAndAppliesToTheRace() {
        GameRun run = GameRun.toGarage();
        ResourceManager rm = GameContext.resourceManager;
        rm.showScreen("Game");
        GameScreen game = (GameScreen) rm.getScreen("Game");
        rm.showDialog("Setting");
        DialogBase settings = rm.getScreen("Setting");
        CompositeItem main = settings.getRootItem().getCompositeById("main");
        UiTime.pass(0.3f);
        ShadowVibrator vibrator = shadowOf((Vibrator) run.launcher.getSystemService(Context.VIBRATOR_SERVICE));
        UiTime.startLog();

        ImageItem sound = main.getImageById("btn_sound");
        GameRun.tap(sound);
        assertSame(rm.getDrawable("off"), sound.getDrawable());
        GameContext.soundManager.playSound(3);
        GameContext.soundManager.playMusic(4);
        assertEquals("", UiTime.log().replaceAll("(?m)^(?!\\[game\\]).*\\n", ""));
        GameRun.tap(sound);
        assertSame(rm.getDrawable("on"), sound.getDrawable());
        assertTrue(UiTime.log().contains("[game] sound 6"));

        ImageItem vibration = main.getImageById("btn_vibration");
        GameRun.tap(vibration);
        assertSame(rm.getDrawable("off"), vibration.getDrawable());
        assertFalse(vibrator.isVibrating());
        GameRun.tap(vibration);
        assertSame(rm.getDrawable("on"), vibration.getDrawable());
        assertTrue(vibrator.isVibrating());
        assertEquals(400, vibrator.getMilliseconds());

        ImageItem marker = main.getImageById("btn_carmarker");
        GameRun.tap(marker);
        assertSame(rm.getDrawable("off"), marker.getDrawable());

        CompositeItem control = main.getCompositeById("btn_control");
        assertEquals(Strings.get(15), control.getLabelById("text").getText().toString());
        GameRun.tap(control);
        assertEquals(Strings.get(16), control.getLabelById("text").getText().toString());

        GameRun.tap(main.getCompositeById("btn_close"));
        UiTime.pass(0.2f);
        assertFalse(UiTime.showing(settings));
        Preferences save = Gdx.app.getPreferences("jaldania_cargame");
        assertFalse(save.getBoolean("carmarker", true));
        assertEquals(1, save.getInteger("control"));
        assertFalse(game.carmarkerOn);
        assertEquals(1, game.controlType);
    }
}
