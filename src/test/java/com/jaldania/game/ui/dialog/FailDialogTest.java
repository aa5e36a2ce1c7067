package com.jaldania.game.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.game.manager.ResourceManager;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.game.ui.screen.GameScreen;
import com.jaldania.tw.GameRun;
import com.uwsoft.editor.renderer.actor.CompositeItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FailDialogTest {

    @After
    public void tearDown() {
        UiTime.stopLog();
    }

    private static GameScreen raceAt(int unlockedStage) {
        RuntimeEnvironment.getApplication().getSharedPreferences("jaldania_cargame", Context.MODE_PRIVATE).edit()
                .putInt("unlockedStage", unlockedStage).commit();
        GameRun.toGarage();
        GameContext.resourceManager.showScreen("Game");
        return (GameScreen) GameContext.resourceManager.getScreen("Game");
    }

    /** Shows Fail n times: x where a trial car is offered, . where not. */
    private static String offers(int n) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < n; i++) {
            GameConfig.tryCarId = -1;
            GameContext.resourceManager.showDialog("Fail");
            shown.append(GameConfig.tryCarId == 6 || GameConfig.tryCarId == 7 ? 'x' : '.');
        }
        return shown.toString();
    }

    @Test
    public void failShowsTheResultsCountsUpOffersACarAndRetryRestarts() {
        GameScreen game = raceAt(0);
        ResourceManager rm = GameContext.resourceManager;
        game.coins = 120;
        game.drift = 80;
        game.totalReward = 700;
        GameConfig.tryCarId = -1;
        UiTime.startLog();
        rm.showDialog("Fail");
        DialogBase fail = rm.getScreen("Fail");
        CompositeItem status = fail.getRootItem().getCompositeById("status");
        assertEquals("120", status.getLabelById("lb_coin_value").getText().toString());
        assertEquals("80", status.getLabelById("lb_drift_value").getText().toString());
        assertEquals(Strings.get(64, 0), fail.getRootItem().getLabelById("lb_total").getText().toString());
        assertTrue(game.isPaused());

        UiTime.pass(1.9f);
        String total = fail.getRootItem().getLabelById("lb_total").getText().toString();
        assertFalse(total.equals(Strings.get(64, 0)) || total.equals(Strings.get(64, 700)));
        UiTime.pass(1.0f);
        assertEquals(Strings.get(64, 700), fail.getRootItem().getLabelById("lb_total").getText().toString());
        String log = UiTime.log();
        assertTrue(log.indexOf("sound 38") >= 0 && log.indexOf("sound 39") > log.indexOf("sound 38"));
        assertTrue(GameConfig.tryCarId == 6 || GameConfig.tryCarId == 7);
        assertTrue(UiTime.showing(rm.getScreen("CarTry")));

        UiTime.pass(2.0f);
        GameRun.tap(fail.getRootItem().getCompositeById("btn_retry"));
        assertFalse(UiTime.showing(fail));
        assertFalse(game.isPaused());
        assertEquals(0, game.coins);
    }

    @Test
    public void theTrialCarIsOfferedAfterOneTwoThenThreeFailsWhileNeitherCarIsOwned() {
        raceAt(5);
        assertEquals("x.x..x..x", offers(9));
        raceAt(6);
        assertEquals(".x..x..x", offers(8));
        raceAt(18);
        assertEquals("......", offers(6));
        UiTime.pass(3f);
        assertFalse(UiTime.showing(GameContext.resourceManager.getScreen("CarTry")));
        raceAt(0);
        GameContext.settings.unlockCar(7, false, false);
        assertEquals("...", offers(3));
    }
}
