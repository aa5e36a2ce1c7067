/*
 * Taps each button of the demo MainActivity and reads the toast it leaves, so every check is on
 * toast text. EgamePay's static paying flag sets whether pay succeeds, and unpaid clears it after
 * each test because it outlives the activity.
 */
package com.qualatec.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;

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
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void unpaid() {
        EgamePay.setPaying(false);
    }

    /**
     * Returns the newest toast shown so far; it is the click's own only if the click shows one.
     */
    private String tap(int id) {
        activity.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void initAndLogin() {
        assertEquals("Init game successful", tap(R.id.init));
        assertTrue(tap(R.id.login).startsWith("login success--uid==="));
    }

    @Test
    public void payGoesThroughTheSameSdk() {
        // With paying off, the reply is the failure message, and it ends with a space.
        assertEquals("failed error msg is 支付失败 ", tap(R.id.pay));
        EgamePay.setPaying(true);
        // Only the prefix is checked, because the order number differs from run to run.
        assertTrue(tap(R.id.pay).startsWith("successful orderNumber is "));
    }

    @Test
    public void declarationAndExitCancel() {
        assertEquals("declareMsg is Offline payment: charges are billed by your carrier.", tap(R.id.getDeclareMsg));
        tap(R.id.exit);
        // The cancel callback's toast is read only after idling the main looper, which runs what
        // the click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("User canceled exit ", ShadowToast.getTextOfLatestToast());
    }
}
