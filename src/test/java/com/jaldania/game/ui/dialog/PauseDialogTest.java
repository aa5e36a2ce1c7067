package com.jaldania.game.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaldania.game.Config;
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
    public void raceIsPaused() {
        run = GameRun.toGarage();
        rm = GameContext.resourceManager;
        rm.showScreen("Game");
        game = (GameScreen) rm.getScreen("Game");
        rm.showDialog("Pause");
        pause = rm.getScreen("Pause");
        UiTime.pass(0.6f);
        a.events.clear();
    }

    private void tap(String button) {
        GameRun.tap(pause.getRootItem().getCompositeById(button));
    }

    private CompositeItem ask(String button) {
        UiTime.pass(0.3f);
        return rm.getScreen("Ask").getRootItem().getCompositeById("main").getCompositeById(button);
    }

    private String askText() {
        return rm.getScreen("Ask").getRootItem().getCompositeById("main").getLabelById("lb_text").getText().toString();
    }

    @Test
    public void continueResumesTheRaceAndCloses() {
        game.onFailShown();
        tap("btn_continue");
        assertFalse(game.isPaused());
        assertTrue(a.events.contains("onResume"));
        assertFalse(UiTime.showing(pause));
        assertEquals("GameScreen", run.screenName());
    }

    @Test
    public void retryAsksThenRestartsTheLevelFromTheSavedLevelCode() {
        GameContext.settings.setStage(7);
        GameContext.settings.setValue(3, 0);
        game.coins = 50;
        tap("btn_retry");
        assertEquals(List.of("finishLevel level_8", "startLevel level_8"), a.events);
        assertTrue(UiTime.showing(rm.getScreen("Ask")));
        assertEquals(Strings.get(110), askText());

        GameRun.tap(ask("btn_cancel"));
        UiTime.pass(0.5f);
        assertFalse(UiTime.showing(rm.getScreen("Ask")));
        assertEquals(50, game.coins);
        assertTrue(UiTime.showing(pause));

        tap("btn_retry");
        GameRun.tap(ask("btn_confirm"));
        UiTime.pass(0.5f);
        assertFalse(UiTime.showing(rm.getScreen("Ask")));
        assertEquals("GameScreen", run.screenName());
        assertEquals(0, game.coins);
        // the level code 7 is stage 7 of world 1; value 3 takes the level code and is bumped once
        assertEquals(8, GameContext.settings.getValue(3));
        assertTrue(LevelState.hasSavedGame);
        assertEquals(1, com.badlogic.gdx.Gdx.app.getPreferences("jaldania_cargame").getInteger("world"));
        assertFalse(UiTime.showing(pause));
    }

    @Test
    public void backAsksThenEndsTheLevelAndLeavesForTheMainMenu() {
        tap("btn_back");
        assertEquals(Strings.get(94), askText());
        GameRun.tap(ask("btn_cancel"));
        assertEquals("GameScreen", run.screenName());
        assertTrue(a.events.isEmpty());

        tap("btn_back");
        GameRun.tap(ask("btn_confirm"));
        UiTime.pass(0.5f);
        assertEquals(List.of("finishLevel level_" + GameContext.settings.getLevel()), a.events);
        assertEquals("GarageScreen", run.screenName());
        assertFalse(UiTime.showing(pause));
    }

    @Test
    public void settingOpensSettingsOverThePause() {
        tap("btn_setting");
        assertTrue(UiTime.showing(rm.getScreen("Setting")));
        assertTrue(UiTime.showing(pause));
    }
}
