/*
 * Checks the promotion dialog for two rows of GameConfig.promotionIndex: row 0 hides the skill
 * badge, and row 2 shows car 6 with its name, skill, nitro pack count and current and old price.
 * Buying is tried twice. With paying off, the tap only requests pay code TOOL17 and the dialog
 * stays. After setPaying(true), the car and 20 of item 0 are granted and the dialog closes. open,
 * act, showing and lastPayCode come from ChargeDialogTest; unpay resets the static paying flag
 * after the test so later tests start unpaid.
 */
package com.jaldania.game.ui.dialog;

import static com.jaldania.game.ui.dialog.ChargeDialogTest.act;
import static com.jaldania.game.ui.dialog.ChargeDialogTest.lastPayCode;
import static com.jaldania.game.ui.dialog.ChargeDialogTest.open;
import static com.jaldania.game.ui.dialog.ChargeDialogTest.showing;
import static com.jaldania.tw.GameRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;
import com.jaldania.game.SaveData;
import com.jaldania.game.data.Strings;
import com.jaldania.game.manager.ResourceManager;
import com.jaldania.tw.GameRun;
import com.uwsoft.editor.renderer.actor.CompositeItem;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromotionDialogTest {

    @After
    public void unpay() {
        EgamePay.setPaying(false);
    }

    @Test
    public void showsTheRowsCarAndPacksThenBuysItOnlyWhenPaid() {
        GameRun.toGarage();
        ResourceManager ui = GameContext.resourceManager;
        SaveData save = GameContext.settings;
        GameConfig.promotionIndex = 0;
        CompositeItem main = open("Promotion");
        assertFalse(find(main, "skill").isVisible());

        GameConfig.promotionIndex = 2;
        open("Promotion");
        assertSame(ui.carDrawables[6], GameRun.<Image>find(main, "cartexture").getDrawable());
        // Car index 6 pairs with the name drawable mingzi7, one above the index, the same
        // numbering the garage uses.
        assertSame(ui.getDrawable("mingzi7"), GameRun.<Image>find(main, "carname").getDrawable());
        assertTrue(find(main, "skill").isVisible());
        assertEquals(Strings.get(145), GameRun.<Label>find(main, "lb_skill").getText().toString());
        // The pack count shown here, 20, is the item 0 count asserted after the paid purchase.
        assertEquals("x20", GameRun.<Label>find(main, "items", "lb_count_nitro").getText().toString());
        assertEquals("y20.00", GameRun.<Label>find(main, "price", "lb_price").getText().toString());
        assertEquals(Strings.get(151, 40), GameRun.<Label>find(main, "price", "lb_price_old").getText().toString());

        GameRun.tap(find(main, "btn_buy"));
        assertEquals("TOOL17", lastPayCode());
        act(0.2f);
        assertTrue(showing("Promotion"));
        // An unpaid request must grant nothing: the dialog stays open and car 6 stays unowned.
        assertFalse(save.isCarOwned(6));

        EgamePay.setPaying(true);
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Output printed during the paid tap is captured to check the billed price; the finally
        // restores the real stdout even if the tap throws.
        System.setOut(new PrintStream(result, true));
        try {
            GameRun.tap(find(main, "btn_buy"));
        } finally {
            System.setOut(stdout);
        }
        assertTrue(result.toString().contains("\"price\":\"20\"")); // billed as shown: y20.00
        act(0.2f);
        assertFalse(showing("Promotion"));
        assertFalse(showing("Charging"));
        assertTrue(save.isCarOwned(6));
        assertEquals(20, save.getItemCount(0));

        open("Promotion");
        // Closing without buying takes the dialog off the stage once 0.2 s have been acted.
        GameRun.tap(find(main, "btn_close"));
        act(0.2f);
        assertFalse(showing("Promotion"));
    }
}
