/*
 * Covers the Charge dialog's four tabs and its pay flows. Each test boots to the garage with no
 * preset tab, and the paying flag starts off: with it off a buy asks for a pay code but delivers
 * nothing, and with it on the reward arrives at once, as the asserts right after each tap show.
 * lastPayCode reads the requested code back from the SDK's log. The static helpers here are shared
 * with the other dialog tests, and @After turns the flag off so a paying test does not leak into
 * the next one.
 */
package com.jaldania.game.ui.dialog;

import static com.jaldania.tw.GameRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;
import com.jaldania.game.SaveData;
import com.jaldania.game.data.Strings;
import com.jaldania.tw.GameRun;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.LabelItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChargeDialogTest {

    private GameRun run;
    private SaveData save;

    @Before
    public void start() {
        // -1 means no preset tab, so the dialog opens on tab 0.
        GameConfig.initialTab = -1;
        run = GameRun.toGarage();
        save = GameContext.settings;
    }

    @After
    public void unpay() {
        EgamePay.setPaying(false);
    }

    /** Lets the animations run: several stage steps of the given time. */
    static void act(float seconds) {
        // Three stage steps, e.g. act(0.3f) advances the stage by 0.9 seconds in all.
        for (int i = 0; i < 3; i++) {
            GameContext.resourceManager.getStage().act(seconds);
        }
    }

    /**
     * Shows the dialog, lets it animate in with act(0.3f) and returns its "main" child.
     */
    static CompositeItem open(String name) {
        GameContext.resourceManager.showDialog(name);
        act(0.3f);
        return find(GameContext.resourceManager.getScreen(name).getRootItem(), "main");
    }

    /**
     * A dialog counts as showing while its root item is attached to a stage.
     */
    static boolean showing(String name) {
        return GameContext.resourceManager.getScreen(name).getRootItem().getStage() != null;
    }

    /** The pay code the egame stand-in was last asked for: product index i pays TOOL(i+1). */
    static String lastPayCode() {
        // Keeps the text after the first ':' of the last matching log line, so it returns the
        // latest pay code asked for, or null if none was asked for.
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TwOfflineSDK")) {
            if (item.msg.startsWith("EgamePay 开始支付:")) {
                code = item.msg.substring(item.msg.indexOf(':') + 1);
            }
        }
        return code;
    }

    static CompositeItem onStage(String name) {
        return find(GameContext.resourceManager.getStage().getRoot(), name);
    }

    /**
     * Label of reward row n in the rewards overlay, e.g. "x5".
     */
    static String rewardCount(int row) {
        return GameRun.<Label>find(onStage("ui_rewards"), "reward" + row, "lb_count").getText().toString();
    }

    private static CompositeItem content(CompositeItem main, int tab) {
        return find(main, "content" + tab);
    }

    @Test
    public void opensOnThePresetTabOnceTabsSwitchAndTheCoinLabelFollowsTheSave() {
        GameConfig.initialTab = 2;
        CompositeItem main = open("Charge");
        // Opening consumes the preset, so the reopen at the end shows tab 0.
        assertEquals(-1, GameConfig.initialTab);
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 2, content(main, i).isVisible());
        }
        GameRun.tap(find(main, "bg", "tab1"));
        assertTrue(content(main, 1).isVisible());
        assertFalse(content(main, 2).isVisible());
        act(0.1f);
        LabelItem tab1 = find(main, "bg", "tab1", "text");
        assertEquals(Strings.get(148), tab1.getText().toString());
        // The selected tab's label turns black, while the unselected tab2 keeps a red component of
        // 0.392.
        assertEquals(Color.BLACK, tab1.getColor());
        assertEquals(0.392f, find(main, "bg", "tab2", "text").getColor().r, 0.001f);

        assertEquals("1,000", GameRun.<Label>find(main, "coin", "lb_coin").getText().toString());
        save.addCoins(11345);
        // The coin label follows the save live with thousands separators: 1000 + 11345 = 12345
        // shows "12,345".
        assertEquals("12,345", GameRun.<Label>find(main, "coin", "lb_coin").getText().toString());

        GameRun.tap(find(main, "btn_close"));
        act(0.2f);
        assertFalse(showing("Charge"));
        open("Charge");
        assertTrue(content(main, 0).isVisible());
        assertFalse(content(main, 1).isVisible());
    }

    @Test
    public void aPlayerWhoHasChargedAndRatedSeesOneChargeRowLessAndNoRateButton() {
        // Recording purchase 9, the one-time charge, adds its 3000 coins (1000 + 3000 = 4000) and
        // removes that row, leaving 5 of 6 buttons.
        SaveData.recordPurchase(9);
        save.setRated(true);
        assertEquals(4000, save.getCoins());
        CompositeItem main = open("Charge");
        assertEquals(5, ((ChargeDialog) GameContext.resourceManager.getScreen("Charge")).chargeButtons.length);
        assertFalse(find(main, "btn_rate").isVisible());
    }

    @Test
    public void propPackPaysIndexPlusTwoAndDeliversOnlyWhenPaid() {
        // The last child of tab 0 is the prop pack.
        CompositeItem pack = (CompositeItem) content(open("Charge"), 0).getChildren().peek();
        GameRun.tap(find(pack, "btn_buy"));
        assertEquals("TOOL4", lastPayCode());
        act(0.2f);
        assertFalse(showing("Charging"));
        // Unpaid, the overlay closes and coins stay at 1000.
        assertEquals(1000, save.getCoins());

        EgamePay.setPaying(true);
        GameRun.tap(find(pack, "btn_buy"));
        act(0.2f);
        assertFalse(showing("Charging"));
        // Paid, the pack gives 20000 coins and 30 each of props 0 and 3.
        assertEquals(1000 + 20000, save.getCoins());
        assertEquals(30, save.getItemCount(0));
        assertEquals(30, save.getItemCount(3));
    }

    @Test
    public void sidePackOfAnOwnedCarShowsHasGotAndTheOtherBuysItsPromotion() {
        // Owning car 7 marks the left side pack as got and hides its buy button.
        save.unlockCar(7, false, false);
        CompositeItem main = open("Charge");
        GameRun.tap(find(main, "bg", "tab1"));
        CompositeItem side = content(main, 1);
        CompositeItem left = find(side, "left");
        CompositeItem right = find(side, "right");
        assertTrue(find(left, "hasgot").isVisible());
        assertFalse(find(left, "btn_buy").isVisible());
        assertFalse(find(right, "hasgot").isVisible());

        EgamePay.setPaying(true);
        GameRun.tap(find(right, "btn_buy"));
        assertEquals("TOOL19", lastPayCode());
        // No act call is needed: the paid pack gives car 8 and 20 of prop 1 at once and switches
        // the right pack to "hasgot".
        assertTrue(save.isCarOwned(8));
        assertEquals(20, save.getItemCount(1));
        assertTrue(find(right, "hasgot").isVisible());
        assertFalse(find(right, "btn_buy").isVisible());
    }

    @Test
    public void coinGiftsCostTheVipPercentTooFewCoinsOpenTheCoinTabAndMoneyGiftsPay() {
        GameConfig.initialTab = 2;
        CompositeItem main = open("Charge");
        Table giftTable = (Table) content(main, 2).getChildren().peek();
        Group gifts = (Group) ((ScrollPane) giftTable.getChildren().first()).getActor();
        CompositeItem coinGift = (CompositeItem) gifts.getChild(2);
        assertEquals("g500", GameRun.<Label>find(coinGift, "bycoin", "lb_price").getText().toString());

        // A charge of 10 yuan reaches VIP 1: its prop percent is 95.
        EgamePay.setPaying(true);
        ((ChargeDialog) GameContext.resourceManager.getScreen("Charge")).purchase(3);
        // 1000 + 11500 + 1725 = 14225 coins, the base for the next assertion.
        assertEquals(1000 + 11500 + 1725, save.getCoins());
        // 95% of the 500 price is 475.
        assertEquals("g475", GameRun.<Label>find(coinGift, "bycoin", "lb_price").getText().toString());

        GameRun.tap(find(coinGift, "btn_buy"));
        // 14225 - 475 = 13750; the coin gift gives 5 of prop 2 and shows "x5".
        assertEquals(14225 - 475, save.getCoins());
        assertEquals(5, save.getItemCount(2));
        assertEquals("x5", rewardCount(0));

        GameRun.tap(find((CompositeItem) gifts.getChild(1), "btn_buy"));
        assertEquals("TOOL12", lastPayCode());
        assertEquals(10, save.getItemCount(1));
        // Gift 1 is paid with money through TOOL12: 10 of prop 1 and 1000 coins, 13750 + 1000 =
        // 14750.
        assertEquals(13750 + 1000, save.getCoins());

        save.spendCoins(save.getCoins());
        GameRun.tap(find((CompositeItem) gifts.getChild(3), "btn_buy"));
        assertEquals(0, save.getItemCount(3));
        // With zero coins, gift 3 gives nothing and shows toast string 20; after 0.3 seconds the
        // coin tab (content3) opens.
        assertEquals(Strings.get(20), GameRun.<Label>find(onStage("ui_toast"), "text").getText().toString());
        act(0.3f);
        assertTrue(content(main, 3).isVisible());
    }

    @Test
    public void chargeRowsPayIndexPlusFourAndTheOneTimeRowGoesOnceBought() {
        GameRun.tap(find(open("Charge"), "bg", "tab3"));
        ChargeDialog charge = (ChargeDialog) GameContext.resourceManager.getScreen("Charge");
        assertEquals(6, charge.chargeButtons.length);
        GameRun.tap(charge.chargeButtons[1]);
        assertEquals("TOOL6", lastPayCode());
        assertEquals(1000, save.getCoins());

        EgamePay.setPaying(true);
        GameRun.tap(charge.chargeButtons[1]);
        // Paid row 1 gives 4200 + 210 coins: 1000 + 4410 = 5410.
        assertEquals(1000 + 4200 + 210, save.getCoins());
        assertTrue(charge.chargeButtons[5].hasParent());
        GameRun.tap(charge.chargeButtons[5]);
        assertEquals("TOOL10", lastPayCode());
        assertEquals(5410 + 3000, save.getCoins());
        // The one-time row TOOL10 adds 3000 (8410 in all), leaves its parent and marks the save as
        // charged.
        assertFalse(charge.chargeButtons[5].hasParent());
        assertTrue(save.isCharged());
        act(0.2f);
        assertFalse(showing("Charging"));
    }

    @Test
    public void rateButtonOpensTheStorePageThenRewardsTenThousandCoins() throws InterruptedException {
        CompositeItem rate = find(open("Charge"), "btn_rate");
        assertTrue(rate.isVisible());
        GameRun.tap(rate);
        assertFalse(rate.isVisible());
        // The first tap hides the button and starts a store intent for the app's own package.
        Intent store = Shadows.shadowOf(run.launcher).getNextStartedActivity();
        assertEquals("market://details?id=" + run.launcher.getPackageName(), store.getDataString());
        // The reward arrives asynchronously, so the test polls the save every 50 ms of wall-clock
        // time for up to 6 seconds until coins reach 1000 + 10000.
        long end = System.currentTimeMillis() + 6000;
        while (save.getCoins() != 11000 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(11000, save.getCoins());
        assertTrue(save.isRated());
        assertEquals("x10000", rewardCount(0));
    }
}
