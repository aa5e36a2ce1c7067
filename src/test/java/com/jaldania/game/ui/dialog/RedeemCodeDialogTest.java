/*
 * Drives the redeem code dialog end to end, including the Android text input it opens. enter taps
 * the input field, waits for the AlertDialog, types the code or cancels, then runs a game frame.
 * It reads the code label before submitting and returns that text. One test redeems a good code
 * and checks the coin gain in stored preferences. The other checks three things: cancel keeps the
 * earlier text, an unknown code grants nothing and leaves the dialog open, and a code redeemed
 * once grants nothing on a second submit.
 */
package com.jaldania.game.ui.dialog;

import static com.jaldania.tw.GameRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.tw.GameRun;
import com.uwsoft.editor.renderer.actor.CompositeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RedeemCodeDialogTest {

    private GameRun run;
    private DialogBase redeem;
    private CompositeItem main;

    private void open() {
        GameContext.resourceManager.showDialog("RedeemCode");
        GameRun.pass(0.3f);
        redeem = GameContext.resourceManager.getScreen("RedeemCode");
        main = find(redeem.getRootItem(), "main");
    }

    /** Input: the user types a code and OK, or (null) cancels; then submit. */
    private String enter(String code) {
        GameRun.tap(find(main, "input"));
        // The input dialog is created through the main looper, so the looper must be idled before
        // the latest AlertDialog can be fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        if (code != null) {
            ((EditText) shadowOf(input).getView()).setText(code);
        }
        // OK is clicked for a typed code and Cancel for null, so null exercises the dialog's
        // cancel path rather than an empty code.
        input.getButton(code != null ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling again runs the button's callback, and the frame after it lets the game side take
        // the result before lb_code is read.
        shadowOf(Looper.getMainLooper()).idle();
        run.frame();
        String shown = GameRun.<Label>find(main, "lb_code").getText().toString();
        GameRun.tap(find(main, "btn_submit"));
        GameRun.pass(0.2f);
        return shown;
    }

    @Test
    public void aGoodCodeTypedInGrantsItsRewardsSavesAndCloses() {
        run = GameRun.toGarage();
        open();
        int coins = GameContext.settings.getCoins();
        assertEquals("TWGIFT2026", enter("TWGIFT2026"));
        // The grant is checked in stored preferences, not just in memory, so submit must also
        // save.
        assertEquals(coins + 5000, Gdx.app.getPreferences("jaldania_cargame").getInteger("coins"));
        assertFalse(UiLog.showing(redeem));
    }

    @Test
    public void cancelKeepsTheCodeAndAnUnknownOrUsedCodeGrantsNothing() {
        run = GameRun.toGarage();
        open();
        int coins = GameContext.settings.getCoins();
        // With nothing entered yet, cancel leaves the label on its default Strings 198 text.
        assertEquals(Strings.get(198), enter(null));
        assertEquals("NOSUCHCODE", enter("NOSUCHCODE"));
        assertEquals(coins, GameContext.settings.getCoins());
        assertTrue(UiLog.showing(redeem));

        assertEquals("REDEEM_CODE_PLACEHOLDER", enter("REDEEM_CODE_PLACEHOLDER"));
        // The first submit of this code grants 5 of item 0 and, as the checks below show, 2000
        // coins.
        assertEquals(5, GameContext.settings.getItemCount(0));
        open();
        // After reopening, cancel keeps the code entered last, so submitting again offers the used
        // code once more.
        assertEquals("REDEEM_CODE_PLACEHOLDER", enter(null));
        // The totals still reflect a single grant: 2000 coins and 5 of item 0.
        assertEquals(coins + 2000, GameContext.settings.getCoins());
        assertEquals(5, GameContext.settings.getItemCount(0));
    }
}
