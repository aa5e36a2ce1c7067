/*
 * Walks the chain of free rewards. Sign grants 2000 coins, 1000 to 3000, read back through
 * SaveData.load so the grant must be stored. Tapping the rewards overlay then opens the
 * fresh-player gift, whose buy gives 10 of each of the four props. A second tap opens the
 * Promotion dialog with id "4".
 */
package com.jaldania.game.ui.dialog;

import static com.jaldania.game.ui.dialog.ChargeDialogTest.act;
import static com.jaldania.game.ui.dialog.ChargeDialogTest.onStage;
import static com.jaldania.game.ui.dialog.ChargeDialogTest.open;
import static com.jaldania.game.ui.dialog.ChargeDialogTest.rewardCount;
import static com.jaldania.game.ui.dialog.ChargeDialogTest.showing;
import static com.jaldania.tw.GameRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaldania.game.GameContext;
import com.jaldania.game.SaveData;
import com.jaldania.tw.GameRun;
import com.uwsoft.editor.renderer.actor.CompositeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreeSignGiftDialogTest {

    @Test
    public void signGivesCoinsThenTheFreshGiftGivesPropsThenThePromotionOpens() {
        GameRun.toGarage();
        GameRun.tap(find(open("Sign"), "btn_buy"));
        act(0.2f);
        assertFalse(showing("FreeSignGift"));
        // SaveData.load reads the stored save, so this checks the stored coins, not only what the
        // game shows.
        assertEquals(3000, SaveData.load().getCoins());
        assertEquals("x2000", rewardCount(0));

        // Tapping the rewards overlay dismisses it and, after 0.3 seconds, shows the next dialog
        // in the chain.
        GameRun.tap(onStage("ui_rewards"));
        act(0.3f);
        assertTrue(showing("FreeFreshGift"));
        CompositeItem fresh = GameContext.resourceManager.getScreen("FreeFreshGift").getRootItem();
        GameRun.tap(find(fresh, "main", "btn_buy"));
        act(0.2f);
        assertFalse(showing("FreeFreshGift"));
        SaveData saved = SaveData.load();
        for (int prop = 0; prop < 4; prop++) {
            assertEquals(10, saved.getItemCount(prop));
            assertEquals("x10", rewardCount(prop));
        }

        GameRun.tap(onStage("ui_rewards"));
        act(0.3f);
        assertTrue(showing("Promotion"));
        CompositeItem promotion = GameContext.resourceManager.getScreen("Promotion").getRootItem();
        assertEquals("4", GameRun.<Label>find(promotion, "main", "lb_promotion_id").getText().toString());
    }
}
