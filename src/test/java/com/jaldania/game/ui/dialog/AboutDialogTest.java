/*
 * Opens the About dialog from the garage and checks that its content label is two game strings
 * followed by the offline payment line. It then checks that tapping close, after the open
 * animation has had time to run, takes the dialog off screen.
 */
package com.jaldania.game.ui.dialog;

import static com.jaldania.tw.GameRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.tw.GameRun;
import com.uwsoft.editor.renderer.actor.CompositeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutDialogTest {

    @Test
    public void aboutShowsThePlatformDeclarationAndCloses() {
        GameRun.toGarage();
        GameContext.resourceManager.showDialog("About");
        DialogBase about = GameContext.resourceManager.getScreen("About");
        CompositeItem main = find(about.getRootItem(), "main");
        assertEquals(Strings.get(170) + Strings.get(176) + "Offline payment: charges are billed by your carrier.",
                GameRun.<Label>find(main, "lb_content").getText().toString());
        // Gives the opening animation 0.3 seconds before the close button is tapped; another 0.2
        // seconds lets the close finish before the check.
        GameRun.pass(0.3f);
        GameRun.tap(find(main, "btn_close"));
        GameRun.pass(0.2f);
        assertFalse(UiLog.showing(about));
    }
}
