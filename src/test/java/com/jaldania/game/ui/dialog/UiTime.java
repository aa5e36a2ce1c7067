package com.jaldania.game.ui.dialog;

import com.jaldania.game.GameContext;
import com.jaldania.game.ui.DialogBase;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Time on the stage (the stand-in's frames carry none); the game's log. */
public class UiTime {

    private static final PrintStream OUT = System.out;
    private static ByteArrayOutputStream log;

    public static void pass(float seconds) {
        for (float t = 0; t < seconds; t += 0.05f) {
            GameContext.resourceManager.getStage().act(0.05f);
        }
    }

    public static boolean showing(DialogBase dialog) {
        return dialog != null && dialog.getRootItem().getStage() != null;
    }

    /** What was printed since the last call (kept from the first call to stopLog). */
    public static String log() {
        String text = log == null ? "" : log.toString();
        OUT.print(text);
        log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        return text;
    }

    public static void stopLog() {
        System.setOut(OUT);
        log = null;
    }
}
