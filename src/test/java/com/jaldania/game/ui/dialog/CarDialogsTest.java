/*
 * Checks the trial-car dialog, the unlocked-car dialog and the charging overlay. It uses
 * ChargeDialogTest's open, act and showing helpers. GameConfig.tryCarId and GameConfig.unlockCarId
 * are set before each open to choose the car the dialog shows, and the test compares drawables by
 * identity against the ResourceManager's instances. The overlay test drives the stage directly,
 * with chosen time steps, to check the dot animation's timing.
 */
package com.jaldania.game.ui.dialog;

import static com.jaldania.game.ui.dialog.ChargeDialogTest.act;
import static com.jaldania.game.ui.dialog.ChargeDialogTest.open;
import static com.jaldania.game.ui.dialog.ChargeDialogTest.showing;
import static com.jaldania.tw.GameRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.game.manager.ResourceManager;
import com.jaldania.tw.GameRun;
import com.uwsoft.editor.renderer.actor.CompositeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CarTry, CarUnlocked and the Charging overlay. */
@RunWith(RobolectricTestRunner.class)
public class CarDialogsTest {

    @Test
    public void carTryShowsTheTrialCarWithItsBadgeAndSkillAndConfirmHidesIt() {
        GameRun.toGarage();
        ResourceManager ui = GameContext.resourceManager;
        // Car 2 shows the "bji" level badge and no skill label; car 7 below shows its skill.
        GameConfig.tryCarId = 2;
        CompositeItem main = open("CarTry");
        assertSame(ui.getDrawable("bji"), GameRun.<Image>find(main, "level").getDrawable());
        assertFalse(find(main, "lb_skill").isVisible());

        GameConfig.tryCarId = 7;
        open("CarTry");
        // main comes from the first open, so these checks also prove the dialog reuses the same
        // actors when opened again.
        assertSame(ui.carDrawables[7], GameRun.<Image>find(main, "car").getDrawable());
        assertSame(ui.getDrawable("mingzi8"), GameRun.<Image>find(main, "name").getDrawable());
        assertSame(ui.getDrawable("ss"), GameRun.<Image>find(main, "level").getDrawable());
        assertSame(ui.getDrawable("youling"), GameRun.<Image>find(main, "skill").getDrawable());
        // Car 7's skill badge is shown with game string 146 as its text.
        assertEquals(Strings.get(146), GameRun.<Label>find(main, "lb_skill").getText().toString());
        GameRun.tap(find(main, "btn_confirm"));
        act(0.2f);
        assertFalse(showing("CarTry"));
    }

    @Test
    public void carUnlockedBuyOpensTheGarageWithTheCarAndCancelCloses() {
        GameRun run = GameRun.toGarage();
        GameConfig.unlockCarId = 4;
        CompositeItem main = open("CarUnlocked");
        assertSame(GameContext.resourceManager.carDrawables[4], GameRun.<Image>find(main, "car").getDrawable());
        // Cancel closes the dialog and leaves the selected car at 0.
        GameRun.tap(find(main, "btn_cancel"));
        assertFalse(showing("CarUnlocked"));
        assertEquals(0, GameContext.settings.getSelectedCar());

        open("CarUnlocked");
        // Buy on the reopened dialog selects car 4 and switches to the garage screen.
        GameRun.tap(find(main, "btn_buy"));
        assertFalse(showing("CarUnlocked"));
        assertEquals(4, GameContext.settings.getSelectedCar());
        assertEquals("GarageScreen", run.screenName());
    }

    @Test
    public void chargingCyclesOneToFourDotsEveryHalfSecondUntilTheResultHidesIt() {
        GameRun.toGarage();
        GameContext.resourceManager.showLoading();
        CompositeItem main = find(GameContext.resourceManager.getScreen("Charging").getRootItem(), "main");
        // Six samples of the label with the prefix (string 112) removed, leaving only the dots.
        String[] shown = new String[6];
        for (int i = 0; i < 6; i++) {
            // The first step of 0.01 seconds shows one dot; each later 0.51-second step passes the
            // half-second mark and adds a dot, wrapping after four: ., .., ..., ...., ., ..
            GameContext.resourceManager.getStage().act(i == 0 ? 0.01f : 0.51f);
            shown[i] = GameRun.<Label>find(main, "text").getText().toString().substring(Strings.get(112).length());
        }
        assertEquals(String.join(",", ".", "..", "...", "....", ".", ".."), String.join(",", shown));
        // A 0.2-second step stays under half a second, so the label stays at two dots.
        GameContext.resourceManager.getStage().act(0.2f);
        assertEquals("..", GameRun.<Label>find(main, "text").getText().toString().substring(Strings.get(112).length()));
        GameContext.resourceManager.hideLoading();
        act(0.2f);
        assertFalse(showing("Charging"));
        // After hiding, the label still starts with the prefix string.
        assertTrue(GameRun.<Label>find(main, "text").getText().toString().startsWith(Strings.get(112)));
    }
}
