/*
 * Taps the buttons of a second demo MainActivity and checks each toast. The view ids do not match
 * the actions they trigger: textView1 inits, startGameBtn logs in, accountView pays, popupImg
 * declares, userIdTxt exits, pay sets a value, getDeclareMsg gets it and exit redeems a code.
 * Because EgamePay keeps paying in a static field, it is cleared both before and after each test.
 */
package com.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import cn.egame.terminal.paysdk.EgamePay;

import com.jaldania.tw.GameRun;
import com.popcap.pvz2cthd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void open() {
        // It is also cleared before the activity is built, so a flag left set elsewhere cannot
        // change what setup sees.
        EgamePay.setPaying(false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void unpaid() {
        EgamePay.setPaying(false);
    }

    private String tap(int id) {
        activity.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Puts the key into the EditText with id init and the value into the one with id login; the
     * set and get buttons read these two fields.
     */
    private void type(String key, String value) {
        ((EditText) activity.findViewById(R.id.init)).setText(key);
        ((EditText) activity.findViewById(R.id.login)).setText(value);
    }

    @Test
    public void initSucceeds() {
        assertEquals("Init game successful", tap(R.id.textView1));
    }

    @Test
    public void loginKeepsTheUserIdOfThisDevice() {
        String first = tap(R.id.startGameBtn);
        // The user id must be 32 word characters, and a second tap must give the same text, so the
        // id is kept for the device rather than made new at each login.
        assertTrue(first, first.matches("login success--uid===\\w{32}"));
        assertEquals(first, tap(R.id.startGameBtn));
    }

    @Test
    public void payIsUnpaidUnlessTheBillingStandInPays() {
        assertEquals("failed error msg is 支付失败 ", tap(R.id.accountView));
        EgamePay.setPaying(true);
        // With paying on, the order number comes in hex groups of 8, 4 and 3 joined by dashes.
        assertTrue(tap(R.id.accountView).matches("successful orderNumber is [0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{3}"));
    }

    @Test
    public void declarationToastsTheNotices() {
        assertEquals("declareMsg is Offline payment: charges are billed by your carrier.", tap(R.id.popupImg));
    }

    @Test
    public void exitCancelKeepsTheScreenAndExitEndsTheProcess() {
        tap(R.id.userIdTxt);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("User canceled exit ", ShadowToast.getTextOfLatestToast());
        // Cancelling leaves the activity running.
        assertTrue(!activity.isFinishing());

        tap(R.id.userIdTxt);
        // The dialog is held in a local so the lambda clicks the one this second tap opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        GameRun.expectExit(() -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
        // Once expectExit returns, the exit toast has shown and the activity is finishing.
        assertEquals("User exited games", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setThenGetKeepsTheValueAndAnEmptyKeyIsAnError() {
        // For example, setting speed to 12 succeeds, and a get with an empty value field reads
        // back 12. An empty key fails with errorCode 1 for both set and get, and an unknown key
        // fails get with errorCode 2.
        type("speed", "12");
        assertEquals("onSuccess key is speed", tap(R.id.pay));
        type("speed", "");
        assertEquals("onSuccess key is speed value is 12", tap(R.id.getDeclareMsg));
        type("", "12");
        assertEquals("onError key is  errorCode is 1", tap(R.id.pay));
        assertEquals("onError key is  errorCode is 1", tap(R.id.getDeclareMsg));
        type("missing", "");
        assertEquals("onError key is missing errorCode is 2", tap(R.id.getDeclareMsg));
    }

    @Test
    public void redeemCodeWorksOnce() {
        // The first redeem succeeds with a product list in JSON.
        assertEquals("onSuccess code REDEEM_CODE_PLACEHOLDER product is [{\"type\":4,\"count\":2000},{\"type\":0,\"count\":5}]",
                tap(R.id.exit));
        // Using the same code a second time fails with errorCode 2.
        assertTrue(tap(R.id.exit).endsWith(" errorCode is 2 errorMsg:code already used"));
    }
}
