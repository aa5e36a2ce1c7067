/*
 * Drives the pause dialog over a running race through taps and checks where each button leads:
 * settings opens on top, continue resumes, and retry and back each go through a confirm dialog
 * first. The @Before method reaches the garage, shows the Game screen and opens Pause over it. It
 * then lets 0.6 s pass and clears a.events, so each test's checks see only entries its own taps
 * add. tap looks a button up under the pause root. answer waits for the Ask dialog, taps one of
 * its buttons, checks that Ask closed and returns the text Ask showed.
 */
package com.jaldania.game.ui.dialog;

import static com.jaldania.tw.GameRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaldania.game.GameContext;
import com.jaldania.game.LevelState;
import com.jaldania.game.data.Strings;
import com.jaldania.game.manager.ResourceManager;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.game.ui.screen.GameScreen;
import com.jaldania.tw.GameRun;
import com.umeng.analytics.game.a;
import com.uwsoft.editor.renderer.actor.CompositeItem;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseDialogTest {

    private GameRun run;
    private ResourceManager rm;
    private DialogBase pause;
    private GameScreen game;

    @Before
    public void pauseOverTheRace() {
        run = GameRun.toGarage();
        rm = GameContext.resourceManager;
        rm.showScreen("Game");
        game = (GameScreen) rm.getScreen("Game");
        rm.showDialog("Pause");
        pause = rm.getScreen("Pause");
        GameRun.pass(0.6f);
        a.events.clear();
    }

    private void tap(String button) {
        GameRun.tap(find(pause.getRootItem(), button));
    }

    /** Waits for the Ask dialog to open, then answers it. */
    private String answer(String button) {
        GameRun.pass(0.3f);
        CompositeItem main = find(rm.getScreen("Ask").getRootItem(), "main");
        GameRun.tap(find(main, button));
        GameRun.pass(0.3f);
        // The label is read after Ask has left the stage, so main must still hold the text it
        // showed; callers compare it with the Strings entry for that question.
        assertFalse(UiLog.showing(rm.getScreen("Ask")));
        return GameRun.<Label>find(main, "lb_text").getText().toString();
    }

    @Test
    public void settingOpensSettingsOverThePauseAndContinueResumesTheRaceAndCloses() {
        tap("btn_setting");
        assertTrue(UiLog.showing(rm.getScreen("Setting")));
        // Settings opens on top of Pause rather than replacing it, so both are on a stage at once.
        assertTrue(UiLog.showing(pause));
        tap("btn_continue");
        // Continue must both resume the race, seen as onResume in a.events, and take the pause
        // dialog off the stage.
        assertTrue(a.events.contains("onResume"));
        assertFalse(UiLog.showing(pause));
    }

    @Test
    public void retryAsksThenRestartsTheLevelFromTheSavedLevelCode() {
        GameContext.settings.setStage(7);
        game.coins = 50;
        tap("btn_retry");
        // Both level entries appear on the retry tap itself, before Ask is answered; with stage 7
        // the level name is level_8, one above the stage.
        assertEquals(List.of("finishLevel level_8", "startLevel level_8"), a.events);
        assertEquals(Strings.get(110), answer("btn_cancel"));
        // Cancelling leaves the race untouched: the 50 coins set above survive and Pause stays up.
        assertEquals(50, game.coins);
        assertTrue(UiLog.showing(pause));

        tap("btn_retry");
        answer("btn_confirm");
        assertEquals("GameScreen", run.screenName());
        // Confirming restarts the level, so the race's coin count drops back to 0 while GameScreen
        // stays current.
        assertEquals(0, game.coins);
        // value 3 takes the level code 7 and is bumped once; stage 7 is in world 1
        assertEquals(8, GameContext.settings.getValue(3));
        assertTrue(LevelState.hasSavedGame);
        assertEquals(1, Gdx.app.getPreferences("jaldania_cargame").getInteger("world"));
        assertFalse(UiLog.showing(pause));
    }

    @Test
    public void backAsksThenEndsTheLevelAndLeavesForTheMainMenu() {
        tap("btn_back");
        assertEquals(Strings.get(94), answer("btn_cancel"));
        assertEquals("GameScreen", run.screenName());
        // Unlike retry, back adds nothing to a.events until it is confirmed.
        assertTrue(a.events.isEmpty());

        tap("btn_back");
        answer("btn_confirm");
        // With no stage set, the confirmed back finishes level_1 and the garage becomes the
        // current screen.
        assertEquals(List.of("finishLevel level_1"), a.events);
        assertEquals("GarageScreen", run.screenName());
        assertFalse(UiLog.showing(pause));
    }
}
