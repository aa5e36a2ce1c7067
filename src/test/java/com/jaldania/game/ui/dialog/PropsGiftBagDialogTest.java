/*
 * Checks the gift bag dialog for GameConfig.propIndex 1 and 0 by reading counts, the coin amount
 * and prices from its labels, then tries a buy unpaid and paid. The player starts with 1000 coins.
 * The unpaid tap only asks for pay code TOOL4. The paid one adds the bag's 20000 coins and 30 of
 * item 2 and closes the dialog. unpay clears the static paying flag after the test.
 */
package com.jaldania.game.ui.dialog;

import static com.jaldania.game.ui.dialog.ChargeDialogTest.act;
import static com.jaldania.game.ui.dialog.ChargeDialogTest.lastPayCode;
import static com.jaldania.game.ui.dialog.ChargeDialogTest.open;
import static com.jaldania.game.ui.dialog.ChargeDialogTest.showing;
import static com.jaldania.tw.GameRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.tw.GameRun;
import com.uwsoft.editor.renderer.actor.CompositeItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PropsGiftBagDialogTest {

    @After
    public void unpay() {
        EgamePay.setPaying(false);
    }

    /**
     * Reads one label's text under a group, since counts and prices sit in the separate items,
     * coin and price groups.
     */
    private static String text(CompositeItem group, String label) {
        return GameRun.<Label>find(group, label).getText().toString();
    }

    @Test
    public void showsItsBagAndBuysItOnlyWhenPaid() {
        GameRun.toGarage();
        GameConfig.propIndex = 1;
        CompositeItem main = open("PropsGiftBag");
        assertEquals("30", text(find(main, "items"), "lb_count_shield"));
        assertEquals("20000", text(find(main, "coin"), "lb_coin"));
        assertEquals(Strings.get(152, "y20.00"), text(find(main, "price"), "lb_price"));
        assertEquals(Strings.get(151, 40), text(find(main, "price"), "lb_price_old"));

        GameRun.tap(find(main, "btn_buy"));
        assertEquals("TOOL4", lastPayCode());
        act(0.2f);
        assertFalse(showing("Charging"));
        assertTrue(showing("PropsGiftBag"));
        // Unpaid: the balance stays at the starting 1000 and the bag stays open.
        assertEquals(1000, GameContext.settings.getCoins());

        EgamePay.setPaying(true);
        GameRun.tap(find(main, "btn_buy"));
        act(0.2f);
        assertFalse(showing("Charging"));
        assertFalse(showing("PropsGiftBag"));
        // Paid: 1000 + 20000 = 21000, and item 2 now holds the 30 shields the label showed.
        assertEquals(21000, GameContext.settings.getCoins());
        assertEquals(30, GameContext.settings.getItemCount(2));

        GameConfig.propIndex = 0;
        open("PropsGiftBag");
        // Row 0 carries a different coin amount, 5000, so the labels follow propIndex on each
        // open.
        assertEquals("5000", text(find(main, "coin"), "lb_coin"));
        GameRun.tap(find(main, "btn_close"));
        act(0.2f);
        assertFalse(showing("PropsGiftBag"));
    }
}
