package com.jaldania.game.ui.dialog;

import com.jaldania.game.ui.DialogBase;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The game's log, and whether a dialog shows. */
public class UiLog {

    private static final PrintStream OUT = System.out;
    private static ByteArrayOutputStream log;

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
