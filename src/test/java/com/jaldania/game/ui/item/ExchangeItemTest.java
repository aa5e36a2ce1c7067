package com.jaldania.game.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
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
        MathUtils.random.setSeed(5);
        CompositeItem row = ui.createItem("itm_exchange");
        ui.getStage().addActor(row);
        ExchangeItem exchange = new ExchangeItem();
        row.addScript(exchange);
        exchange.setItem(2, 50);
        assertEquals("200", row.getLabelById("lb_coin").getText().toString());
        assertEquals(GameContext.PropConfig.getDescription(2), row.getLabelById("lb_desc").getText().toString());

        int offers = 0;
        for (int i = 1; i <= 5; i++) {
            GameRun.tap(row.getCompositeById("btn_get"));
            assertEquals(1000 - 200 * i, save.getCoins());
            assertEquals(String.valueOf(i), row.getLabelById("lb_count").getText().toString());
            DialogBase bag = ui.getScreen("PropsGiftBag");
            if (bag != null && bag.getRootItem().getStage() != null) {
                offers++;
                assertTrue(GameConfig.propIndex == 0 || GameConfig.propIndex == 1);
                bag.getRootItem().remove();
            }
        }
        assertEquals(1, offers);
        assertFalse(save.giftAvailable);
        assertEquals(5, SaveData.load().getItemCount(2));

        GameRun.tap(row.getCompositeById("btn_get"));
        assertEquals(5, save.getItemCount(2));
        CompositeItem toast = ui.getStage().getRoot().findActor("ui_toast");
        assertEquals(Strings.get(20), toast.getLabelById("text").getText().toString());
        ui.getStage().act(0.3f);
        assertTrue(ui.getScreen("Charge").getRootItem().getCompositeById("main").getCompositeById("content3").isVisible());
    }
}
