/*
 * Checks the Fail dialog at the end of a race. raceAt stores the highest unlocked stage and
 * tutorial step 19, boots to the garage and opens the game screen. offers shows Fail n times and
 * builds a pattern of which showings offered trial car 6 or 7. UiLog records UI events such as
 * sounds during a test, and tearDown stops it after each test.
 */
package com.jaldania.game.ui.dialog;

import static com.jaldania.tw.GameRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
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
        UiLog.stopLog();
    }

    /** The race; the save at this highest unlocked stage and at tutorial step 19 (no guide). */
    private static GameScreen raceAt(int unlockedStage) {
        // commit writes synchronously, so the values are stored before toGarage runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("jaldania_cargame", Context.MODE_PRIVATE).edit()
                .putInt("unlockedStage", unlockedStage).putInt("tutorial", 19).commit();
        GameRun.toGarage();
        GameContext.resourceManager.showScreen("Game");
        // Cleared so later checks see only the car the Fail dialog picks.
        GameConfig.tryCarId = -1;
        return (GameScreen) GameContext.resourceManager.getScreen("Game");
    }

    /** Shows Fail n times: x where car 6 or 7 is offered, . where not. */
    private static String offers(int n) {
        String shown = "";
        for (int i = 0; i < n; i++) {
            // Reset each round so each mark reflects that showing alone.
            GameConfig.tryCarId = -1;
            GameContext.resourceManager.showDialog("Fail");
            shown += GameConfig.tryCarId == 6 || GameConfig.tryCarId == 7 ? "x" : ".";
        }
        return shown;
    }

    @Test
    public void failShowsTheResultsCountsUpOffersACarAndRetryRestarts() {
        GameScreen game = raceAt(0);
        game.coins = 120;
        game.drift = 80;
        game.totalReward = 700;
        GameContext.settings.setStage(9);
        // Starts recording; the first result is discarded, and the later log() call returns what
        // the dialog did.
        UiLog.log();
        GameContext.resourceManager.showDialog("Fail");
        DialogBase fail = GameContext.resourceManager.getScreen("Fail");
        CompositeItem status = find(fail.getRootItem(), "status");
        com.uwsoft.editor.renderer.actor.LabelItem total = find(fail.getRootItem(), "lb_total");
        assertEquals("120", GameRun.<Label>find(status, "lb_coin_value").getText().toString());
        assertEquals("80", GameRun.<Label>find(status, "lb_drift_value").getText().toString());
        assertTrue(game.isPaused());

        GameRun.pass(1.9f);
        // After 1.9 seconds the total is still counting, neither 0 nor 700; one more second
        // completes it.
        assertFalse(total.textEquals(Strings.get(64, 0)) || total.textEquals(Strings.get(64, 700)));
        GameRun.pass(1.0f);
        assertEquals(Strings.get(64, 700), total.getText().toString());
        String log = UiLog.log();
        // Sound 38 plays before sound 39.
        assertTrue(log.indexOf("sound 38") >= 0 && log.indexOf("sound 39") > log.indexOf("sound 38"));
        // At stage 0 the first fail already offers a trial car.
        assertTrue(UiLog.showing(GameContext.resourceManager.getScreen("CarTry")));

        GameRun.pass(2.0f);
        // at stage 9's tutorial step 19, the retry button's scale-in moves the tutorial on once a car was offered
        assertEquals(20, GameContext.tutorial.getStep());
        GameRun.tap(find(fail.getRootItem(), "btn_retry"));
        assertFalse(UiLog.showing(fail));
        assertFalse(game.isPaused());
        // Retry closes the dialog, resumes the race and resets its coins from 120 to 0.
        assertEquals(0, game.coins);
    }

    @Test
    public void theTrialCarIsOfferedAfterOneTwoThenThreeFailsWhileNeitherCarIsOwned() {
        raceAt(5);
        // Stage 5 offers on fails 1, 3, 6 and 9; stage 6 below on fails 2, 5 and 8.
        assertEquals("x.x..x..x", offers(9));
        raceAt(6);
        assertEquals(".x..x..x", offers(8));
        raceAt(18);
        // Stage 18 offers no car, and 3 seconds later no CarTry dialog has appeared.
        assertEquals("......", offers(6));
        GameRun.pass(3f);
        assertFalse(UiLog.showing(GameContext.resourceManager.getScreen("CarTry")));
        raceAt(0);
        GameContext.settings.unlockCar(7, false, false);
        // Owning car 7 stops the offers even at stage 0, where the first test got one.
        assertEquals("...", offers(3));
    }
}
