/*
 * Drives the garage screen from a fresh game start: browsing cars, reading stat rows, buying with
 * coins or money, upgrading, side buttons and the tutorial steps that run there. toGarage starts a
 * run, sets the tutorial step before the garage shows and waits for it. It then keeps garage, ui
 * and bottom for lookups. select changes the chosen car and refreshes the view. showing,
 * lastToast, overlay and guideText read dialogs and overlays straight from the stage. Game state
 * lives in GameContext statics, so tearDown resets the paying flag and Config.reviewBuild that
 * some tests change.
 */
package com.jaldania.game.ui.screen;

import static com.jaldania.game.GameContext.resourceManager;
import static com.jaldania.game.GameContext.settings;
import static com.jaldania.game.GameContext.tutorial;
import static com.jaldania.tw.GameRun.find;
import static com.jaldania.tw.GameRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaldania.game.Config;
import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;
import com.jaldania.game.GamePlatform;
import com.jaldania.game.SaveData;
import com.jaldania.game.data.Strings;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.tw.GameRun;
import com.uwsoft.editor.renderer.actor.CompositeItem;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GarageScreenTest {

    GameRun run;
    GarageScreen garage;
    CompositeItem ui, bottom;

    @After
    public void tearDown() {
        EgamePay.setPaying(false);
        Config.reviewBuild = false;
    }

    /** The Garage shown at the given tutorial step (18 or more: the tutorial is done). */
    void toGarage(int tutorialStep) {
        // Each call starts a new run, so the step is set on the fresh save before run.until lets
        // the garage appear.
        run = GameRun.start();
        settings.setTutorialStep(tutorialStep);
        run.until(() -> "GarageScreen".equals(run.screenName()));
        garage = (GarageScreen) resourceManager.getCurrentScreen();
        ui = garage.getRootItem();
        bottom = find(ui, "bottom");
        if (showing("FreeSignGift")) { // the daily sign gift opens on the first show of a day
            resourceManager.getScreen("FreeSignGift").removeUi();
        }
    }

    void select(int car) {
        settings.setSelectedCar(car);
        // Changing the saved selection alone does not redraw; refreshCarView(true) updates the
        // rows, badges and buttons the tests read.
        garage.refreshCarView(true);
    }

    static boolean showing(String name) {
        DialogBase dialog = resourceManager.getScreen(name);
        return dialog != null && dialog.getRootItem().getStage() != null;
    }

    static String lastToast() {
        String text = null;
        // Stage actors are scanned in order and the last ui_toast wins, so the newest toast is
        // returned; null means none is on the stage.
        for (Actor actor : resourceManager.getStage().getActors()) {
            if ("ui_toast".equals(actor.getName())) {
                text = GameRun.<Label>find((CompositeItem) actor, "text").getText().toString();
            }
        }
        return text;
    }

    static Actor overlay(String name) {
        for (Actor actor : resourceManager.getStage().getActors()) {
            // Returns the first direct stage child with that name, or null; nested actors are not
            // searched.
            if (name.equals(actor.getName())) {
                return actor;
            }
        }
        return null;
    }

    static String guideText() {
        return GameRun.<Label>find((CompositeItem) overlay("ui_guide"), "lb_text").getText().toString();
    }

    String row(int i, String label) {
        return GameRun.<Label>find(ui, "upgradevalue" + i, label).getText().toString();
    }

    /**
     * The coin shortage path: the Strings 20 toast, plus the Charge dialog open on its content3
     * tab.
     */
    static void assertChargeOnCoinTab() {
        assertEquals(Strings.get(20), lastToast());
        assertTrue(showing("Charge"));
        assertTrue(find(resourceManager.getScreen("Charge").getRootItem(), "main", "content3").isVisible());
    }

    @Test
    public void browseWrapsAndShowsEachCarsRowsBadgesAndName() {
        toGarage(18);
        assertEquals(0, settings.getSelectedCar());
        // Left from car 0 wraps to car 10, and right from 10 wraps back to 0, so two rights end on
        // car 1.
        tap(find(ui, "btn_arrowleft"));
        assertEquals(10, settings.getSelectedCar());
        tap(find(ui, "btn_arrowright"));
        tap(find(ui, "btn_arrowright"));
        assertEquals(1, settings.getSelectedCar());
        assertEquals(Strings.get(17), row(0, "lb_name"));
        assertEquals("190km/h", row(0, "lb_value"));
        assertEquals("9m/s2", row(1, "lb_value"));
        assertEquals("220", row(2, "lb_value"));
        // Car 1 is unowned, so the rows show values but no next-level value.
        assertFalse(find(ui, "upgradevalue0", "lb_next").isVisible());
        assertSame(resourceManager.getDrawable("cji"), GameRun.<Image>find(ui, "class").getDrawable());
        // Name drawables are numbered one above the car index: car 1 uses mingzi2.
        assertSame(resourceManager.getDrawable("mingzi2"), GameRun.<Image>find(ui, "name").getDrawable());
        assertFalse(find(ui, "skill").isVisible());
        select(6);
        // Only some cars carry a skill badge: car 1 none, car 6 baozou, car 7 youling.
        assertTrue(find(ui, "skill").isVisible());
        assertSame(resourceManager.getDrawable("baozou"), GameRun.<Image>find(ui, "skill").getDrawable());
        select(7);
        assertSame(resourceManager.getDrawable("youling"), GameRun.<Image>find(ui, "skill").getDrawable());
    }

    @Test
    public void ownedCarRowsShowNextValuesAndBarsWithinTheSharedBounds() {
        toGarage(18);
        settings.unlockCar(0, false, false);
        settings.setUpgradeLevel(0, 0, 1);
        settings.setUpgradeLevel(0, 1, 1);
        settings.setUpgradeLevel(0, 2, 1);
        select(0);
        // car 0: top gear 180, acceleration 8, torque 200; level 1 x1.05/1.1/1.1, level 2 x1.1/1.2/1.2
        assertEquals("188km/h", row(0, "lb_value")); // ratios are truncated to fixed point
        // The next-level value is truncated too: 180 × 1.1 = 198 shows as 197.
        assertEquals("197", row(0, "lb_next"));
        assertEquals("8m/s2", row(1, "lb_value"));
        // Torque 200 × 1.1 = 220 shows as 219 after the same truncation, and acceleration 8 × 1.1
        // = 8.8 is shown whole as 8.
        assertEquals("219", row(2, "lb_value"));
        assertEquals("20", row(2, "lb_next"));
        CompositeItem bar = find(ui, "upgradevalue0");
        float full = find(bar, "bg").getWidth();
        float current = find(bar, "fg").getWidth(), next = find(bar, "mg").getWidth();
        // fg shows the current level and mg the next, both inside the bg width that bounds the
        // bar.
        assertTrue(current > 0 && current < next && next < full);
    }

    @Test
    public void firstShowChoosesCar7ThenCar6ThenTheHighestOwned() {
        // Each pair is unlocked on a new run before the garage first shows: {4, 2} picks the
        // higher owned car 4, {6, 9} picks 6 over the higher 9, and {7, 6} picks 7 over 6.
        int[][] owned = {{4, 2}, {6, 9}, {7, 6}};
        int[] chosen = {4, 6, 7};
        for (int i = 0; i < owned.length; i++) {
            run = GameRun.start();
            settings.setTutorialStep(18);
            for (int car : owned[i]) {
                settings.unlockCar(car, false, false);
            }
            run.until(() -> "GarageScreen".equals(run.screenName()));
            assertEquals(chosen[i], settings.getSelectedCar());
        }
    }

    @Test
    public void buyWithCoinsPaysTheShownPriceOwnsSelectsAndSaves() {
        toGarage(18);
        // 5000 on top of the starting 1000 gives 6000; the 3000 price leaves 3000.
        settings.addCoins(5000);
        select(1);
        assertEquals("g3000", GameRun.<Label>find(bottom, "lb_carprice").getText().toString());
        tap(find(bottom, "btn_buy"));
        assertTrue(settings.isCarOwned(1));
        assertEquals(1, settings.getSelectedCar());
        assertEquals(3000, settings.getCoins());
        assertTrue(find(bottom, "btn_start").isVisible());
        // A fresh SaveData over the stored preferences confirms the purchase was written, not only
        // held in settings.
        SaveData saved = new SaveData(Gdx.app.getPreferences(SaveData.NAME));
        assertTrue(saved.isCarOwned(1));
        assertEquals(3000, saved.getCoins());
    }

    @Test
    public void coinCarPriceFollowsTheVipPercentShownAndChargedAlike() {
        toGarage(18);
        SaveData.recordPurchase(4 + 3); // 10 yuan: VIP 1, car price 95 percent
        // Spending down to exactly 2850 means the buy succeeds only if the 95 percent price, 3000
        // × 0.95 = 2850, is what gets charged.
        settings.spendCoins(settings.getCoins() - 2850); // enough for the shown price, not the list price
        select(1);
        assertEquals("g2850", GameRun.<Label>find(bottom, "lb_carprice").getText().toString());
        tap(find(bottom, "btn_buy"));
        assertTrue(settings.isCarOwned(1));
        assertEquals(0, settings.getCoins());
    }

    @Test
    public void tooFewCoinsOrALockedChapterBuysNothing() {
        // The stored unlockedStage is written before the run starts so the save loads with chapter
        // 1 reached.
        RuntimeEnvironment.getApplication().getSharedPreferences(SaveData.NAME, 0).edit()
                .putInt("unlockedStage", 6).commit(); // chapter 1 reached
        toGarage(18);
        select(1);
        tap(find(bottom, "btn_buy"));
        assertFalse(settings.isCarOwned(1));
        // Car 1 costs 3000 and the player has 1000, so nothing changes and the coin tab opens.
        assertEquals(1000, settings.getCoins());
        assertChargeOnCoinTab();

        select(2); // chapter 1
        assertTrue(find(bottom, "btn_buy").isVisible());
        assertFalse(find(bottom, "btn_buy_locked").isVisible());
        select(4); // chapter 2
        assertFalse(find(bottom, "btn_buy").isVisible());
        assertTrue(find(bottom, "btn_buy_locked").isVisible());
        // Car 4 is out of reach: the coin buy button is swapped for the locked one, whose
        // condition label reads 3.
        assertEquals("3", GameRun.<Label>find(bottom, "btn_buy_locked", "lb_condition").getText().toString());
    }

    @Test
    public void buyWithMoneyPaysProduct14PlusTheCarsPromotionRow() {
        toGarage(18);
        select(5); // product 1: pay index 15
        CompositeItem buyRmb = find(bottom, "btn_buy_rmb");
        assertTrue(buyRmb.isVisible());
        assertFalse(find(bottom, "btn_buy").isVisible());
        tap(buyRmb);
        // With paying off, the money buy grants nothing and leaves coins alone; the charging
        // overlay is gone 0.2 s later.
        assertFalse(settings.isCarOwned(5));
        GameRun.pass(0.2f);
        assertFalse(showing("Charging")); // the waiting overlay has shrunk away
        assertEquals(1000, settings.getCoins());

        EgamePay.setPaying(true);
        tap(buyRmb);
        // With paying on, ownership is granted within the tap itself, before any time passes.
        assertTrue(settings.isCarOwned(5));
        GameRun.pass(0.2f);
        assertFalse(showing("Charging"));
        assertTrue(find(bottom, "btn_start").isVisible());
        assertTrue(new SaveData(Gdx.app.getPreferences(SaveData.NAME)).isCarOwned(5));
    }

    @Test
    public void buyWithMoneyWithPaymentOffOpensThePromotionInstead() {
        toGarage(18);
        GamePlatform tw = GameContext.PlatformSdk; // the next start puts a new one in
        // A proxy over GamePlatform answers false to canPay and forwards every other call to the
        // instance kept in tw.
        GameContext.PlatformSdk = (GamePlatform) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {
            GamePlatform.class}, (proxy, method, args) -> method.getName().equals("canPay") ? false : method.invoke(tw, args));
        select(7);
        tap(find(bottom, "btn_buy_rmb"));
        assertTrue(showing("Promotion"));
        // With payment off, buying car 7 opens the promotion on row 3 instead of charging, and the
        // car stays unowned.
        assertEquals(3, GameConfig.promotionIndex);
        assertFalse(showing("Charging"));
        assertFalse(settings.isCarOwned(7));
    }

    @Test
    public void upgradeChargesTheShownPriceRaisesAllRowsAndStopsAtLevel4() {
        toGarage(18);
        settings.unlockCar(0, false, true);
        settings.addCoins(10000);
        select(0);
        CompositeItem upgrade = find(ui, "btn_upgrade");
        // car 0 base 200: level 0 ratios 0.5 + 0.25 + 0.25, then 1 + 0.5 + 0.5, 1.5 + .75 + .75, 2 + 1 + 1
        int[] prices = {200, 400, 600, 800};
        // The starting 1000 coins plus the 10000 added.
        int coins = 11000;
        for (int level = 0; level < 4; level++) {
            assertEquals("g" + prices[level], GameRun.<Label>find(ui, "lb_upgradeprice").getText().toString());
            tap(upgrade);
            coins -= prices[level];
            assertEquals(coins, settings.getCoins());
            for (int r = 0; r < 3; r++) {
                // Each upgrade raises all three rows together, so after the loop every row is at
                // level 4.
                assertEquals(level + 1, settings.getUpgradeLevel(0, r));
            }
        }
        // At level 4 the upgrade button and price hide and lb_max shows; the completion dialog
        // opens, and a tap on its root closes it.
        assertFalse(upgrade.isVisible());
        assertTrue(find(ui, "lb_max").isVisible());
        assertFalse(find(ui, "lb_upgradeprice").isVisible());
        assertEquals(4, new SaveData(Gdx.app.getPreferences(SaveData.NAME)).getUpgradeLevel(0, 2));
        assertTrue(showing("UpgradeComplete"));
        tap(resourceManager.getScreen("UpgradeComplete").getRootItem());
        GameRun.pass(0.2f);
        assertFalse(showing("UpgradeComplete"));
    }

    @Test
    public void upgradePriceFollowsTheVipPercentAndTooFewCoinsOpensCharge() {
        toGarage(18);
        settings.unlockCar(0, false, true);
        SaveData.recordPurchase(4 + 3); // VIP 1: upgrades at 95 percent
        select(0);
        // 200 × 0.95 = 190.
        assertEquals("g190", GameRun.<Label>find(ui, "lb_upgradeprice").getText().toString());
        int coins = settings.getCoins();
        tap(find(ui, "btn_upgrade"));
        assertEquals(coins - 190, settings.getCoins());

        settings.spendCoins(settings.getCoins());
        // With 0 coins the upgrade is refused: the level stays at 1 and Charge opens on the coin
        // tab.
        tap(find(ui, "btn_upgrade"));
        assertEquals(1, settings.getUpgradeLevel(0, 0));
        assertEquals(0, settings.getCoins());
        assertChargeOnCoinTab();
    }

    @Test
    public void startOpensTheRaceScreen() {
        toGarage(18);
        settings.unlockCar(0, false, true);
        select(0);
        tap(find(bottom, "btn_start"));
        assertEquals("GameScreen", run.screenName());
    }

    @Test
    public void sideButtonsOpenTheirDialogsAndScreens() {
        toGarage(18);
        tap(find(ui, "btn_libao"));
        assertTrue(showing("Charge"));
        // The gift button opens Charge on its content0 tab, unlike the coin shortage path, which
        // opens content3.
        assertTrue(find(resourceManager.getScreen("Charge").getRootItem(), "main", "content0").isVisible());
        tap(find(ui, "btn_xinshou"));
        assertTrue(showing("FreeFreshGift"));
        tap(find(ui, "btn_sign"));
        assertTrue(showing("FreeSignGift"));
        tap(find(ui, "btn_redeem"));
        assertTrue(showing("RedeemCode"));
        // These side buttons stay hidden in the garage.
        for (String hidden : new String[] {"btn_kefu", "btn_video", "btn_social", "btn_rank", "btn_friend"}) {
            assertFalse(hidden, find(ui, hidden).isVisible());
        }
        tap(find(ui, "btn_leader"));
        assertEquals("LeaderGarageScreen", run.screenName());
    }

    @Test
    public void newbieHidesOnceItsPackIsBoughtAndReviewModeHidesRedeemAndLeader() {
        toGarage(18);
        float signX = find(ui, "btn_sign").getX();
        SaveData.savePromotion(SaveData.NEWBIE_PROMOTION);
        // Once the newbie pack is recorded the button hides at once, and the sign button moves 100
        // left into its place.
        assertFalse(find(ui, "btn_xinshou").isVisible());
        assertEquals(signX - 100, find(ui, "btn_sign").getX(), 0.01f);

        Config.reviewBuild = true;
        toGarage(18);
        // With reviewBuild set, a fresh garage hides the redeem and leader buttons; tearDown
        // clears the flag again.
        assertFalse(find(ui, "btn_redeem").isVisible());
        assertFalse(find(ui, "btn_leader").isVisible());
    }

    @Test
    public void browsingToAnUnownedPromotedCarOffersItsPromotionAbout3TimesIn10() {
        toGarage(18);
        // The seed makes the 200 draws repeatable; at about 3 in 10 some 60 offers are expected,
        // and the check allows 41 to 79.
        MathUtils.random.setSeed(4);
        DialogBase promotion = null;
        int offers = 0;
        for (int i = 0; i < 200; i++) {
            select(2);
            tap(find(ui, "btn_arrowright"));
            if (showing("Promotion")) {
                offers++;
                assertEquals(0, GameConfig.promotionIndex); // car 3's row
                promotion = resourceManager.getScreen("Promotion");
                // Removing the dialog after each offer means the next pass only sees an offer made
                // on that pass.
                promotion.removeUi();
            }
        }
        assertTrue(String.valueOf(offers), offers > 40 && offers < 80);

        settings.unlockCar(3, false, false);
        // Once car 3 is owned, its promotion is never offered.
        for (int i = 0; i < 50; i++) {
            select(2);
            tap(find(ui, "btn_arrowright"));
            assertFalse(showing("Promotion"));
        }
        select(1);
        tap(find(ui, "btn_arrowright"));
        tap(find(ui, "btn_arrowleft")); // cars 1 and 2 have no promotion row
        assertFalse(showing("Promotion"));
    }

    @Test
    public void tutorialGuidesFromTheFirstTextToTheStartButton() {
        toGarage(1);
        // Step 1 shows the first guide text. Tapping it moves to step 2, and one frame later step
        // 3 grants car 0, selected, with every row at level 1.
        assertTrue(resourceManager.isGuideShowing());
        assertEquals(Strings.get(131), guideText());
        tap(overlay("ui_guide"));
        assertFalse(resourceManager.isGuideShowing());
        assertEquals(2, tutorial.getStep());
        run.frame();
        assertEquals(3, tutorial.getStep());
        assertTrue(settings.isCarOwned(0));
        assertEquals(0, settings.getSelectedCar());
        for (int r = 0; r < 3; r++) {
            assertEquals(1, settings.getUpgradeLevel(0, r));
        }
        // Tapping the rewards overlay moves to step 4; the next frame shows the second guide text,
        // and its tap moves to step 5.
        tap(overlay("ui_rewards"));
        assertEquals(4, tutorial.getStep());
        run.frame();
        assertEquals(Strings.get(132), guideText());
        tap(overlay("ui_guide"));
        assertEquals(5, tutorial.getStep());
        run.frame();
        // Step 5 highlights the start button; tapping it ends the highlight at step 6 and opens
        // the race.
        assertTrue(resourceManager.isHighlightShowing());
        tap(find(bottom, "btn_start"));
        assertEquals(6, tutorial.getStep());
        assertFalse(resourceManager.isHighlightShowing());
        assertEquals("GameScreen", run.screenName());
    }

    @Test
    public void tutorialSteps15To17GuideToTheUpgradeButton() {
        toGarage(15);
        // Car 0 is owned and selected so the upgrade the guide leads to can be bought.
        settings.unlockCar(0, false, true);
        select(0);
        assertEquals(Strings.get(138), guideText());
        tap(overlay("ui_guide"));
        run.frame();
        assertEquals(16, tutorial.getStep());
        assertEquals(Strings.get(139), guideText());
        tap(overlay("ui_guide"));
        run.frame();
        assertTrue(resourceManager.isHighlightShowing());
        // The highlighted upgrade tap finishes the tutorial at step 18, leaves the resource
        // manager not busy and raises row 0 to level 1.
        tap(find(ui, "btn_upgrade"));
        assertEquals(18, tutorial.getStep());
        assertFalse(resourceManager.isBusy());
        assertEquals(1, settings.getUpgradeLevel(0, 0));
    }
}
