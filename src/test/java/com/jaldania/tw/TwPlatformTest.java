/*
 * Drives GameContext.PlatformSdk, set up by GameRun.start before each test, through pay,
 * activation, charge, exit and its informational getters, checking what each reports. EgamePay's
 * static paying flag decides whether a payment succeeds; tests switch it on partway, and unpaid
 * clears it afterwards so no paid state leaks into the next test. Callbacks append "index ok"
 * style strings to results, so the list also checks the order of the calls.
 */
package com.jaldania.tw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;

import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TwPlatformTest {

    private GameRun run;
    private final List<String> results = new ArrayList<>();

    @Before
    public void start() {
        run = GameRun.start();
    }

    @After
    public void unpaid() {
        // The flag is static and outlives this test in the same JVM, so it is reset after each
        // one.
        EgamePay.setPaying(false);
    }

    @Test
    public void theGaragesFirstShowInitsTheSdkThenLogsIn() {
        // Before the game reaches the garage, no userId is stored in the tw_account preferences;
        // after GarageScreen shows, one must be, which shows that init and login ran on that first
        // show.
        assertEquals(null, run.launcher.getSharedPreferences("tw_account", Context.MODE_PRIVATE).getString("userId", null));
        run.until(() -> "GarageScreen".equals(run.screenName()));
        assertNotNull(run.launcher.getSharedPreferences("tw_account", Context.MODE_PRIVATE).getString("userId", null));
    }

    @Test
    public void payReportsSuccessOnlyWhenPaidAndFailsOutsideTheProducts() {
        // System.out is swapped for a buffer to catch the order number the pay path prints, and
        // put back in finally even if a pay call throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // Paying is still off here, so index 3 reports false; index 4 then succeeds once
            // paying is on, while index 25 fails even with paying on because it lies outside the
            // products.
            GameContext.PlatformSdk.pay(3, "tag", (index, ok) -> results.add(index + " " + ok));
            EgamePay.setPaying(true);
            GameContext.PlatformSdk.pay(4, "tag", (index, ok) -> results.add(index + " " + ok));
            GameContext.PlatformSdk.pay(25, "tag", (index, ok) -> results.add(index + " " + ok));
        } finally {
            System.setOut(out);
        }
        assertEquals(List.of("3 false", "4 true", "25 false"), results);
        // The printed order number must be exactly 17 characters of lowercase hex digits and
        // dashes, followed by a line break; (?s) lets the dots span the other printed lines.
        assertTrue(printed.toString().matches("(?s).*orderNumber is [0-9a-f-]{17}\\R.*"));
    }

    @Test
    public void activationAndChargeRunThroughTheSdk() {
        // Activation is requested while paying is off, so it reports false; the charge comes after
        // setPaying(true), so it reports true and echoes its price "6".
        GameContext.PlatformSdk.requestActivation("A1", (order, ok) -> results.add(order + " " + ok));
        EgamePay.setPaying(true);
        GameContext.PlatformSdk.charge("6", "C1", (order, price, ok) -> results.add(order + " " + price + " " + ok));
        assertEquals(List.of("A1 false", "C1 6 true"), results);
    }

    @Test
    public void exitCancelKeepsTheGameAndExitEndsTheProcess() {
        GameContext.PlatformSdk.exit();
        // The negative button cancels; idling the main looper runs any work the click posted
        // before the check that the launcher is not finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(run.launcher.isFinishing());

        GameContext.PlatformSdk.exit();
        // The confirming click and the looper idle that delivers it both run inside
        // GameRun.expectExit, because this path ends the process.
        GameRun.expectExit(() -> {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
    }

    @Test
    public void declarationPhoneAndTheAnswersFromWhatTwHas() {
        // The declaration is game strings 170 and 176, followed by the offline billing notice,
        // joined with no separator.
        assertEquals(Strings.get(170) + Strings.get(176) + "Offline payment: charges are billed by your carrier.",
                GameContext.PlatformSdk.getDeclaration());
        assertEquals("", GameContext.PlatformSdk.getPriceLabel(0));
        assertFalse(GameContext.PlatformSdk.isPriceLabelMode());
        assertFalse(GameContext.PlatformSdk.isServiceEnabled());
        assertFalse(GameContext.PlatformSdk.isEgameChannel() || GameContext.PlatformSdk.isMmChannel()
                || GameContext.PlatformSdk.isCuChannel() || GameContext.PlatformSdk.isCmChannel());
        // No channel flag is set, and the channel type is 0.
        assertEquals(0, GameContext.PlatformSdk.getChannelType());

        // callPhone starts a dial intent, not a call, so the number is only filled in; it arrives
        // as a tel: URI.
        GameContext.PlatformSdk.callPhone("4001234567");
        Intent dial = shadowOf(run.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }
}
