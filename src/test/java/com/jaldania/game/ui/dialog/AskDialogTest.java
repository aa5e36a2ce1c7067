/*
 * The test is its own DialogListener: ask() stores the prompt's name, shows a confirm prompt for
 * it and returns the dialog's main group after 0.3 seconds, so each answer records which prompt it
 * came from. The test checks that a confirm is delivered once and only after the close animation,
 * and that cancel closes the prompt without adding any answer.
 */
package com.jaldania.game.ui.dialog;

import static com.jaldania.tw.GameRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaldania.game.GameContext;
import com.jaldania.game.ui.listener.DialogListener;
import com.jaldania.tw.GameRun;
import com.uwsoft.editor.renderer.actor.CompositeItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AskDialogTest implements DialogListener {

    private final List<String> answers = new ArrayList<>();
    /**
     * Set before each prompt is shown, so onConfirm and onCancel record that prompt's name.
     */
    private String asked;

    public void onConfirm() {
        answers.add(asked);
    }

    public void onCancel() {
        answers.add(asked + " cancel");
    }

    private CompositeItem ask(String name) {
        asked = name;
        GameContext.resourceManager.showConfirm(name + "?", this);
        GameRun.pass(0.3f);
        return find(GameContext.resourceManager.getScreen("Ask").getRootItem(), "main");
    }

    @Test
    public void confirmAnswersOnceAfterTheCloseAndCancelClosesWithoutAnAnswer() {
        GameRun.toGarage();
        CompositeItem main = ask("a");
        GameRun.tap(find(main, "btn_confirm"));
        // The second tap lands while the dialog is closing and must not add a second answer.
        GameRun.tap(find(main, "btn_confirm"));
        // Nothing is recorded at tap time; the answer arrives only after the 0.3-second close
        // below.
        assertTrue(answers.isEmpty());
        GameRun.pass(0.3f);
        assertEquals(List.of("a"), answers);
        assertFalse(UiLog.showing(GameContext.resourceManager.getScreen("Ask")));

        // Cancelling "b" adds nothing, which is why the answers end as ["a", "c"] rather than
        // including "b cancel".
        GameRun.tap(find(ask("b"), "btn_cancel"));
        GameRun.pass(0.3f);
        assertFalse(UiLog.showing(GameContext.resourceManager.getScreen("Ask")));
        GameRun.tap(find(ask("c"), "btn_confirm"));
        GameRun.pass(0.3f);
        assertEquals(List.of("a", "c"), answers);
    }
}
