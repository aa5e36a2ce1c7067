/*
 * Checks Launcher's wiring of platform objects into GameContext, and the forwarding of each
 * activity lifecycle call to the SDK, read back from ShadowLog. It also checks the loading
 * progress frame by frame while the switch server is held, and the chain of BACK presses through
 * dialogs, pause, screens and the exit prompt.
 */
package com.jaldania.tw;

import static com.jaldania.tw.GameRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaldania.game.GameContext;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.game.ui.dialog.UiLog;
import com.jaldania.game.ui.screen.LoadingScreen;
import com.uwsoft.editor.renderer.actor.CompositeItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Returns the messages logged under the SDK's tag, in order. The lifecycle test compares the
     * whole list, so any other message under that tag would make it fail.
     */
    private static List<String> sdkCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TwOfflineSDK")) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void launcherPutsThePlatformIntoTheGameAndForwardsTheLifecycleToTheSdk() {
        GameRun run = GameRun.start();
        assertTrue(GameContext.analytics instanceof UmengAnalyticsBridge);
        assertTrue(GameContext.PlatformSdk instanceof TwPlatform);
        assertTrue(GameContext.switches instanceof SwitchCheckListener);

        // Each controller step must appear exactly once and in order; a restart adds onRestart,
        // then onStart and onResume again.
        run.controller.newIntent(new Intent());
        run.controller.pause().stop().restart().resume();
        run.controller.get().onActivityResult(1, 0, null);
        run.controller.pause().stop().destroy();
        assertEquals(List.of("onCreate", "onStart", "onResume", "onNewIntent", "onPause", "onStop", "onRestart",
                "onStart", "onResume", "onActivityResult", "onPause", "onStop", "onDestroy"), sdkCalls());
    }

    @Test
    public void loadingRunsItsStepsThenWaitsForTheSwitchCheckBeforeTheMainMenu() {
        // Holding the server before start keeps the switch check unanswered, so loading can reach
        // 100% but cannot leave the loading screen.
        GameRun.switchServerHold(true);
        GameRun run = GameRun.start();
        CompositeItem main = find(GameContext.resourceManager.getCurrentScreen().getRootItem(), "main");
        List<String> shown = new ArrayList<>();
        // One label reading per frame, so the expected list is one progress step per frame. A
        // frame that left the label unchanged would add a repeated value and fail the check.
        while (!shown.contains("100%")) {
            run.frame();
            shown.add(GameRun.<Label>find(main, "lb_progress").getText().toString());
        }
        assertEquals(List.of("0%", "10%", "11%", "12%", "13%", "14%", "15%", "16%", "30%", "41%", "52%", "63%",
                "74%", "85%", "97%", "100%"), shown);
        // Loading has built one car drawable per car, plus the box background and the scene
        // camera.
        assertEquals(GameContext.cars.getCarCount(), GameContext.resourceManager.carDrawables.length);
        assertNotNull(GameContext.resourceManager.boxBgRegion);
        assertNotNull(GameContext.scene.camera);

        // The UI log is gathered over 20 held frames: it must mention no music, the loading screen
        // stays, and the switch check is unfinished until the hold is released.
        UiLog.log();
        for (int i = 0; i < 20; i++) {
            run.frame();
        }
        String waiting = UiLog.log();
        UiLog.stopLog();
        assertFalse(waiting.contains("music"));
        assertTrue(GameContext.resourceManager.getCurrentScreen() instanceof LoadingScreen);
        assertFalse(GameContext.switches.isFinished());
        GameRun.switchServerHold(false);
        run.until(() -> "GarageScreen".equals(run.screenName()));
        assertTrue(GameContext.switches.isFinished());
    }

    @Test
    public void backClosesTheTopDialogThenGoesBackThenAsksToExit() {
        GameRun run = GameRun.toGarage();
        GameContext.resourceManager.showScreen("Game");
        GameContext.resourceManager.showDialog("Setting");
        DialogBase settings = GameContext.resourceManager.getScreen("Setting");
        // 0.3 s of actions lets the Setting dialog finish showing before its car-marker button is
        // tapped.
        GameRun.pass(0.3f);
        GameRun.tap(GameRun.find(settings.getRootItem(), "main", "btn_carmarker"));
        Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
        // The first BACK closes the top dialog. The tap turned the marker off, both in the saved
        // preference (which would read true if missing) and in the game.
        GameRun.pass(0.2f);
        assertEquals(null, settings.getRootItem().getStage());
        assertFalse(Gdx.app.getPreferences("jaldania_cargame").getBoolean("carmarker", true) || GameContext.game.carmarkerOn);
        Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
        // With no dialog left, BACK pauses the game and shows the Pause screen; the next BACK
        // resumes play.
        assertTrue(GameContext.game.isPaused() && GameContext.resourceManager.getScreen("Pause").getRootItem().hasParent());
        Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
        assertFalse(GameContext.game.isPaused());
        GameContext.resourceManager.showScreen("Leader");
        // From the Leader screen, at most three BACKs must reach the garage without raising the
        // exit alert.
        for (int i = 0; i < 3 && !"GarageScreen".equals(run.screenName()); i++) {
            Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
        }
        assertEquals("GarageScreen", run.screenName());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        // Every dialog is closed, with 0.2 s of actions after each, so the last BACK meets the
        // bare garage and opens the exit alert.
        while (GameContext.resourceManager.closeTopDialog()) {
            GameRun.pass(0.2f);
        }
        Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
