/*
 * Builds one exchange row on the stage, gives it prop 2 at 50 and buys it six times from the
 * starting 1000 coins. Each of the first five taps takes 200 coins and bumps the shown count. The
 * gift bag dialog may open on a tap; with the random seed fixed at 5 it opens exactly once, with
 * propIndex 0 or 1, and giftAvailable is off afterwards. The sixth tap finds 0 coins, grants
 * nothing and toasts Strings 20. After 0.3 s it shows the Charge dialog on content3.
 */
package com.jaldania.game.ui.item;

import static com.jaldania.tw.GameRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;
import com.jaldania.game.SaveData;
import com.jaldania.game.data.Strings;
import com.jaldania.game.manager.ResourceManager;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.tw.GameRun;
import com.uwsoft.editor.renderer.actor.CompositeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExchangeItemTest {

    @Test
    public void buysOnePropAtItsPercentOffersTheGiftBagOnceAndSendsThePoorToTheCoinTab() {
        GameRun.toGarage();
        ResourceManager ui = GameContext.resourceManager;
        SaveData save = GameContext.settings;
        // Seeding MathUtils.random fixes which tap draws the gift bag offer, so offers comes to
        // exactly 1.
        MathUtils.random.setSeed(5);
        CompositeItem row = ui.createItem("itm_exchange");
        ui.getStage().addActor(row);
        ExchangeItem exchange = new ExchangeItem();
        row.addScript(exchange);
        exchange.setItem(2, 50);
        assertEquals("200", GameRun.<Label>find(row, "lb_coin").getText().toString());
        assertEquals(GameContext.PropConfig.getDescription(2), GameRun.<Label>find(row, "lb_desc").getText().toString());

        int offers = 0;
        for (int i = 1; i <= 5; i++) {
            GameRun.tap(find(row, "btn_get"));
            assertEquals(1000 - 200 * i, save.getCoins());
            assertEquals(String.valueOf(i), GameRun.<Label>find(row, "lb_count").getText().toString());
            DialogBase bag = ui.getScreen("PropsGiftBag");
            if (bag != null && bag.getRootItem().getStage() != null) {
                offers++;
                assertTrue(GameConfig.propIndex == 0 || GameConfig.propIndex == 1);
                // The bag is taken off the stage so the next tap cannot count the same offer
                // twice.
                bag.getRootItem().remove();
            }
        }
        assertEquals(1, offers);
        assertFalse(save.giftAvailable);
        // SaveData.load reads the stored state, so all five purchases were saved, not only counted
        // in memory.
        assertEquals(5, SaveData.load().getItemCount(2));

        GameRun.tap(find(row, "btn_get"));
        // After five taps 1000 - 200 * 5 = 0 coins remain, so this purchase fails and the count
        // stays 5.
        assertEquals(5, save.getItemCount(2));
        assertEquals(Strings.get(20), GameRun.<Label>find(ui.getStage().getRoot(), "ui_toast", "text").getText().toString());
        ui.getStage().act(0.3f);
        assertTrue(find(ui.getScreen("Charge").getRootItem(), "main", "content3").isVisible());
    }
}
