package com.jaldania.game.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaldania.game.GameContext;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.game.ui.listener.DialogListener;
import com.jaldania.tw.GameRun;
import com.uwsoft.editor.renderer.actor.CompositeItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AskDialogTest {

    private final List<String> answers = new ArrayList<>();

    private DialogListener listener(String name) {
        return new DialogListener() {
            @Override
            public void onConfirm() {
                answers.add(name);
            }

            @Override
            public void onCancel() {
                answers.add(name + " cancel");
            }
        };
    }

    private CompositeItem ask(String text, String name) {
        GameContext.resourceManager.showConfirm(text, listener(name));
        UiTime.pass(0.3f);
        return GameContext.resourceManager.getScreen("Ask").getRootItem().getCompositeById("main");
    }

    @Test
    public void confirmAnswersOnceAfterTheCloseAndCancelClosesWithoutAnAnswer() {
        GameRun.toGarage();
        CompositeItem main = ask("Sure?", "a");
        DialogBase dialog = GameContext.resourceManager.getScreen("Ask");
        assertEquals("Sure?", main.getLabelById("lb_text").getText().toString());
        GameRun.tap(main.getCompositeById("btn_confirm"));
        GameRun.tap(main.getCompositeById("btn_confirm"));
        assertTrue(answers.isEmpty());
        assertTrue(UiTime.showing(dialog));
        UiTime.pass(0.3f);
        assertEquals(List.of("a"), answers);
        assertFalse(UiTime.showing(dialog));

        main = ask("Again?", "b");
        GameRun.tap(main.getCompositeById("btn_cancel"));
        UiTime.pass(0.3f);
        assertFalse(UiTime.showing(dialog));

        main = ask("Last?", "c");
        GameRun.tap(main.getCompositeById("btn_confirm"));
        UiTime.pass(0.3f);
        assertEquals(List.of("a", "c"), answers);
    }
}
