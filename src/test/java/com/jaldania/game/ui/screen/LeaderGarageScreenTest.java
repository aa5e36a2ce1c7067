/*
 * Drives the leader screen, opened from the garage, with GameRun's frames and direct taps. It
 * checks what the values panel shows, and what settings and a fresh read of the saved preferences
 * hold after buying, upgrading and using a leader. Each test starts a new game through toLeader,
 * which fills the shared run, ui and values fields. stat and visible read from values, so they
 * work only after toLeader. tearDown clears EgamePay's paying flag so that a test which sets it
 * does not carry it into the next one.
 */
package com.jaldania.game.ui.screen;

import static com.jaldania.game.ui.screen.GarageScreenTest.assertChargeOnCoinTab;
import static com.jaldania.game.ui.screen.GarageScreenTest.showing;
import static com.jaldania.game.GameContext.resourceManager;
import static com.jaldania.game.GameContext.settings;
import static com.jaldania.tw.GameRun.find;
import static com.jaldania.tw.GameRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaldania.game.GameContext;
import com.jaldania.game.SaveData;
import com.jaldania.game.data.Strings;
import com.jaldania.tw.GameRun;
import com.uwsoft.editor.renderer.actor.CompositeItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderGarageScreenTest {

    /**
     * Set by toLeader; each test has its own instance and its own started game.
     */
    GameRun run;
    CompositeItem ui, values;

    /**
     * Runs after every test, including failed ones, so the pay test's setPaying(true) never leaks
     * into other tests.
     */
    @After
    public void tearDown() {
        EgamePay.setPaying(false);
    }

    /** The Leader screen, opened from the garage's leader button. */
    void toLeader() {
        run = GameRun.start();
        settings.setTutorialStep(18);
        run.until(() -> "GarageScreen".equals(run.screenName()));
        // The sign gift is taken off before the tap, so the screen checked below is the one the
        // leader button opened.
        resourceManager.getScreen("FreeSignGift").removeUi(); // the daily sign gift
        tap(find(resourceManager.getCurrentScreen().getRootItem(), "btn_leader"));
        assertEquals("LeaderGarageScreen", run.screenName());
        // Read only after the assertion above confirms the leader screen is current.
        ui = resourceManager.getCurrentScreen().getRootItem();
        values = find(ui, "values");
    }

    /**
     * Follows the path values/value{i}/{label}; for example, stat(1, "lb_name") reads
     * values/value1/lb_name. find throws an AssertionError if any id on that path is absent.
     */
    String stat(int i, String label) {
        return GameRun.<Label>find(values, "value" + i, label).getText().toString();
    }

    /**
     * Checks only the actor's own visibility flag, not its parents', unlike tap.
     */
    boolean visible(String id) {
        return find(values, id).isVisible();
    }

    @Test
    public void browseWrapsAndShowsStatsAndBuyUseInUseStates() {
        toLeader();
        // no leader chosen yet: the first is shown, for sale
        assertEquals(Strings.get(185), stat(0, "lb_name"));
        assertEquals(Strings.get(187), stat(1, "lb_name"));
        // Before any upgrade, the first leader's first stat shows 6, and no next-level gain is
        // shown.
        assertEquals("6", stat(0, "lb_value"));
        assertFalse(find(values, "value0", "lb_next").isVisible());
        assertEquals("g2000", GameRun.<Label>find(values, "lb_price").getText().toString());
        assertTrue(visible("btn_buy"));
        assertFalse(visible("btn_use") || visible("lb_used") || visible("btn_upgrade"));

        // Browsing wraps: left from the first leader goes to leader 2. Two taps right then pass
        // leader 0 and land on leader 1.
        tap(find(ui, "btn_arrowleft"));
        assertEquals(Strings.get(190), stat(2, "lb_name")); // leader 2 (pay type 1), its third stat type 5
        assertEquals("y6.00", GameRun.<Label>find(values, "lb_price").getText().toString());
        tap(find(ui, "btn_arrowright"));
        tap(find(ui, "btn_arrowright"));
        assertEquals(Strings.get(186), stat(0, "lb_name")); // leader 1

        // Stepping away and back makes the panel redraw from the changed ownership.
        settings.setLeaderOwned(1, false, false);
        tap(find(ui, "btn_arrowleft"));
        tap(find(ui, "btn_arrowright"));
        assertTrue(visible("btn_use") && visible("btn_upgrade") && visible("lb_price_upgrade"));
        assertFalse(visible("btn_buy") || visible("lb_used"));
        // At level 0, owned leader 1 offers an upgrade for 800 that adds 5 to its second stat of
        // 10.
        assertEquals("g800", GameRun.<Label>find(values, "lb_price_upgrade").getText().toString());
        assertEquals("10", stat(1, "lb_value"));
        assertEquals("+5", stat(1, "lb_next"));
    }

    @Test
    public void buyACoinLeaderForItsPriceOrOpenChargeWhenShort() {
        toLeader();
        // The game starts with 1000 coins, below the 2000 price. Nothing is bought, no coins are
        // taken, and the charge screen opens on its coin tab.
        tap(find(values, "btn_buy"));
        assertFalse(settings.isLeaderOwned(0));
        assertEquals(1000, settings.getCoins());
        assertChargeOnCoinTab();

        // 1000 + 1500 = 2500 coins; buying takes 2000 and leaves 500. A bought coin leader also
        // becomes the current avatar, so lb_used shows.
        settings.addCoins(1500);
        tap(find(values, "btn_buy"));
        assertTrue(settings.isLeaderOwned(0));
        assertEquals(0, settings.getAvatarIndex());
        assertEquals(500, settings.getCoins());
        assertTrue(visible("lb_used"));
        assertFalse(visible("btn_buy") || visible("btn_use"));
        assertFalse(settings.isCarOwned(1)); // a leader, not a car
        SaveData saved = new SaveData(Gdx.app.getPreferences(SaveData.NAME));
        assertTrue(saved.isLeaderOwned(0));
        assertEquals(0, saved.getAvatarIndex());
    }

    @Test
    public void buyAPayLeaderPaysProduct20PlusItsIndexAndTouchesNoCar() {
        toLeader();
        tap(find(ui, "btn_arrowleft")); // leader 2, pay type 1
        // While EgamePay is not paying, the buy fails quietly: no ownership, no Charging screen
        // after 0.2 s of actions, and btn_buy stays.
        tap(find(values, "btn_buy"));
        assertFalse(settings.isLeaderOwned(2));
        GameRun.pass(0.2f);
        assertFalse(showing("Charging"));
        assertTrue(visible("btn_buy"));

        EgamePay.setPaying(true);
        // The payment completes within the tap and costs no coins. Unlike a coin leader, the
        // leader is not put in use, so btn_use shows.
        tap(find(values, "btn_buy"));
        assertTrue(settings.isLeaderOwned(2));
        assertFalse(settings.isCarOwned(2));
        assertEquals(1000, settings.getCoins());
        assertTrue(visible("btn_use"));
        GameRun.pass(0.2f);
        assertFalse(showing("Charging"));
        assertTrue(new SaveData(Gdx.app.getPreferences(SaveData.NAME)).isLeaderOwned(2));
    }

    @Test
    public void upgradeCostsTheTablePriceForTheLevelUpTo4() {
        toLeader();
        // 1000 + 7000 = 8000 coins. The arrows redraw the panel with leader 0 owned.
        settings.setLeaderOwned(0, false, true);
        settings.addCoins(7000);
        tap(find(ui, "btn_arrowright"));
        tap(find(ui, "btn_arrowleft"));
        int coins = 8000;
        // 500 + 1000 + 2000 + 4000 = 7500 coins, which leaves 500. After the fourth upgrade, level
        // 4 is the top: the first stat reads 30 and every upgrade control hides.
        for (int cost : new int[] {500, 1000, 2000, 4000}) {
            assertEquals("g" + cost, GameRun.<Label>find(values, "lb_price_upgrade").getText().toString());
            tap(find(values, "btn_upgrade"));
            coins -= cost;
            assertEquals(coins, settings.getCoins());
        }
        assertEquals(4, settings.getLeaderLevel(0));
        assertEquals("30", stat(0, "lb_value"));
        assertFalse(visible("btn_upgrade") || visible("lb_price_upgrade") || visible("lb_upgrade"));
        assertEquals(4, new SaveData(Gdx.app.getPreferences(SaveData.NAME)).getLeaderLevel(0));
    }

    @Test
    public void upgradeWithTooFewCoinsOpensCharge() {
        toLeader();
        settings.setLeaderOwned(1, false, false);
        // One tap right redraws the panel on leader 1, now owned.
        tap(find(ui, "btn_arrowright"));
        // 1000 − 500 leaves 500 coins, short of the 800 upgrade, so the level and coins stay as
        // they were.
        settings.spendCoins(500);
        tap(find(values, "btn_upgrade")); // costs 800
        assertEquals(0, settings.getLeaderLevel(1));
        assertEquals(500, settings.getCoins());
        assertChargeOnCoinTab();
    }

    @Test
    public void useMakesTheLeaderCurrentAndTheGaragesLeaderButtonShowsIt() {
        toLeader();
        // The garage's root is taken before leaving it, so the same icon actor is checked again
        // after BACK.
        CompositeItem garage = resourceManager.getScreen("Garage").getRootItem();
        assertSame(resourceManager.getDrawable("touxiang0"),
                GameRun.<Image>find(garage, "btn_leader", "icon").getDrawable());
        settings.setLeaderOwned(1, false, false);
        tap(find(ui, "btn_arrowright"));
        tap(find(values, "btn_use"));
        assertEquals(1, settings.getAvatarIndex());
        assertTrue(visible("lb_used"));
        assertFalse(visible("btn_use"));
        assertEquals(1, new SaveData(Gdx.app.getPreferences(SaveData.NAME)).getAvatarIndex());

        // A hardware BACK sent through the input processor returns to the garage. The garage's
        // leader button then shows a different drawable for the chosen avatar.
        Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
        assertEquals("GarageScreen", run.screenName());
        assertSame(resourceManager.getDrawable("touxiang2"),
                GameRun.<Image>find(garage, "btn_leader", "icon").getDrawable());
    }
}
