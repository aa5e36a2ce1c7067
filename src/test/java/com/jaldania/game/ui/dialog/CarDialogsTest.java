package com.jaldania.game.ui.dialog;

import static com.jaldania.game.ui.dialog.ChargeDialogTest.act;
import static com.jaldania.game.ui.dialog.ChargeDialogTest.open;
import static com.jaldania.game.ui.dialog.ChargeDialogTest.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
        GameConfig.tryCarId = 2;
        CompositeItem main = open("CarTry");
        assertSame(ui.getDrawable("bji"), main.getImageById("level").getDrawable());
        assertFalse(main.getLabelById("lb_skill").isVisible());

        GameConfig.tryCarId = 7;
        open("CarTry");
        assertSame(ui.carDrawables[7], main.getImageById("car").getDrawable());
        assertSame(ui.getDrawable("mingzi8"), main.getImageById("name").getDrawable());
        assertSame(ui.getDrawable("ss"), main.getImageById("level").getDrawable());
        assertSame(ui.getDrawable("youling"), main.getImageById("skill").getDrawable());
        assertEquals(Strings.get(146), main.getLabelById("lb_skill").getText().toString());
        GameRun.tap(main.getCompositeById("btn_confirm"));
        act(0.2f);
        assertFalse(showing("CarTry"));
    }

    @Test
    public void carUnlockedBuyOpensTheGarageWithTheCarAndCancelCloses() {
        GameRun run = GameRun.toGarage();
        GameConfig.unlockCarId = 4;
        CompositeItem main = open("CarUnlocked");
        assertSame(GameContext.resourceManager.carDrawables[4], main.getImageById("car").getDrawable());
        GameRun.tap(main.getCompositeById("btn_cancel"));
        assertFalse(showing("CarUnlocked"));
        assertEquals(0, GameContext.settings.getSelectedCar());

        open("CarUnlocked");
        GameRun.tap(main.getCompositeById("btn_buy"));
        assertFalse(showing("CarUnlocked"));
        assertEquals(4, GameContext.settings.getSelectedCar());
        assertEquals("GarageScreen", run.screenName());
    }

    @Test
    public void chargingCyclesOneToFourDotsEveryHalfSecondUntilTheResultHidesIt() {
        GameRun.toGarage();
        GameContext.resourceManager.showLoading();
        CompositeItem main = GameContext.resourceManager.getScreen("Charging").getRootItem().getCompositeById("main");
        String[] shown = new String[6];
        for (int i = 0; i < 6; i++) {
            GameContext.resourceManager.getStage().act(i == 0 ? 0.01f : 0.51f);
            shown[i] = main.getLabelById("text").getText().toString().substring(Strings.get(112).length());
        }
        assertEquals(String.join(",", ".", "..", "...", "....", ".", ".."), String.join(",", shown));
        GameContext.resourceManager.getStage().act(0.2f);
        assertEquals("..", main.getLabelById("text").getText().toString().substring(Strings.get(112).length()));
        GameContext.resourceManager.hideLoading();
        act(0.2f);
        assertFalse(showing("Charging"));
        assertTrue(main.getLabelById("text").getText().toString().startsWith(Strings.get(112)));
    }
}
