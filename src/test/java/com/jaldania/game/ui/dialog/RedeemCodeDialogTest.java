package com.jaldania.game.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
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
    private CompositeItem main;

    /** A tap on the input, then the user answers the text dialog: a code and OK, or null and cancel. */
    private void type(String code) {
        GameRun.tap(main.getImageById("input"));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(input.isShowing());
        if (code != null) {
            ((EditText) shadowOf(input).getView()).setText(code);
            input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            input.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        run.frame();
    }

    private String shownCode() {
        return main.getLabelById("lb_code").getText().toString();
    }

    private DialogBase open() {
        GameContext.resourceManager.showDialog("RedeemCode");
        UiTime.pass(0.3f);
        DialogBase redeem = GameContext.resourceManager.getScreen("RedeemCode");
        main = redeem.getRootItem().getCompositeById("main");
        return redeem;
    }

    @Test
    public void aGoodCodeTypedInGrantsItsRewardsOnce() {
        run = GameRun.toGarage();
        DialogBase redeem = open();
        assertEquals(Strings.get(198), shownCode());
        type("TWGIFT2026");
        assertEquals("TWGIFT2026", shownCode());
        type(null);
        assertEquals("TWGIFT2026", shownCode());

        int coins = GameContext.settings.getCoins();
        GameRun.tap(main.getCompositeById("btn_submit"));
        assertEquals(coins + 5000, GameContext.settings.getCoins());
        assertEquals(coins + 5000, Gdx.app.getPreferences("jaldania_cargame").getInteger("coins"));
        UiTime.pass(0.2f);
        assertFalse(UiTime.showing(redeem));
    }

    @Test
    public void anUnknownOrUsedCodeGrantsNothingAndKeepsTheDialog() {
        run = GameRun.toGarage();
        DialogBase redeem = open();
        int coins = GameContext.settings.getCoins();
        GameRun.tap(main.getCompositeById("btn_submit"));
        type("NOSUCHCODE");
        GameRun.tap(main.getCompositeById("btn_submit"));
        UiTime.pass(0.2f);
        assertEquals(coins, GameContext.settings.getCoins());
        assertTrue(UiTime.showing(redeem));

        type("REDEEM_CODE_PLACEHOLDER");
        GameRun.tap(main.getCompositeById("btn_submit"));
        assertEquals(coins + 2000, GameContext.settings.getCoins());
        assertEquals(5, GameContext.settings.getItemCount(0));
        UiTime.pass(0.2f);
        redeem = open();
        type("REDEEM_CODE_PLACEHOLDER");
        GameRun.tap(main.getCompositeById("btn_submit"));
        UiTime.pass(0.2f);
        assertEquals(coins + 2000, GameContext.settings.getCoins());
        assertEquals(5, GameContext.settings.getItemCount(0));
        assertTrue(UiTime.showing(redeem));
    }
}
