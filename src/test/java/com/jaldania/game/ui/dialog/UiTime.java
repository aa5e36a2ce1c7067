package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jaldania.game.GameContext;
import com.jaldania.game.ui.DialogBase;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Time passing on the game's stage (the GL stand-in's frames carry no time), and the game's log.
 */
public class UiTime {

    private static ByteArrayOutputStream log;
    private static PrintStream out;

    /** The stage acts for the given seconds, in steps of 1/20 s. */
    public static void pass(float seconds) {
        for (float t = 0; t < seconds; t += 0.05f) {
            GameContext.resourceManager.getStage().act(0.05f);
        }
    }

    public static boolean showing(DialogBase dialog) {
        return dialog != null && dialog.getRootItem().getStage() != null;
    }

    public static boolean showing(Actor actor) {
        return actor.getStage() != null;
    }

    /** Starts keeping what is printed (the game's log: sounds, music). */
    public static void startLog() {
        if (out == null) {
            out = System.out;
        }
        log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
    }

    /** What was printed since startLog, and prints it on. */
    public static String log() {
        System.setOut(out);
        String text = log.toString();
        out.print(text);
        startLog();
        return text;
    }

    public static void stopLog() {
        if (out != null) {
            System.setOut(out);
        }
    }
}
