package com.jaldania.tw;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;
import com.jaldania.game.Config;
import com.jaldania.game.GameContext;
import com.jaldania.game.ui.DialogBase;

import java.io.IOException;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.GlStandIn;
import standin.SwitchServer;

/**
 * The game as Launcher joins it, with the device's part played here: the GL stand-in, create(),
 * then frames. The switch check goes to the switch server's stand-in.
 */
public class GameRun {

    public static SwitchServer switchServer;

    public final ActivityController<Launcher> controller;
    public final Launcher launcher;
    public final ApplicationListener game;

    private static SwitchServer switchServer() {
        try {
            if (switchServer == null) {
                switchServer = new SwitchServer();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return switchServer;
    }

    /** While held, the switch server's answers wait. */
    public static void switchServerHold(boolean hold) {
        switchServer().hold = hold;
    }

    private GameRun() {
        Config.switchUrl = switchServer().url();
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
        GlStandIn.install();
        game = launcher.getApplicationListener();
        game.create();
    }

    /** Launcher started and the game created, at the Loading screen. */
    public static GameRun start() {
        return new GameRun();
    }

    /** Launcher started and frames run until the main menu (the Garage) shows. */
    public static GameRun toGarage() {
        GameRun run = start();
        run.until(() -> "GarageScreen".equals(run.screenName()));
        return run;
    }

    /** One frame as libGDX's render thread runs it: the runnables posted to Gdx.app, then render. */
    public void frame() {
        Array<Runnable> posted;
        synchronized (launcher.getRunnables()) {
            posted = new Array<>(launcher.getRunnables());
            launcher.getRunnables().clear();
        }
        for (Runnable runnable : posted) {
            runnable.run();
        }
        game.render();
    }

    /** Runs frames until the condition holds; fails after 10 seconds. */
    public void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out at " + screenName());
            }
            frame();
            Thread.yield();
        }
    }

    public String screenName() {
        DialogBase screen = GameContext.resourceManager.getCurrentScreen();
        return screen == null ? null : screen.getClass().getSimpleName();
    }

    /** The item at the path of ids, each found under the one before with findActor; fails when one is absent. */
    @SuppressWarnings("unchecked")
    public static <T extends Actor> T find(Group root, String... ids) {
        Actor item = root;
        for (String id : ids) {
            item = ((Group) item).findActor(id);
            if (item == null) {
                throw new AssertionError(id + " is absent on the path " + String.join("/", ids));
            }
        }
        return (T) item;
    }

    /** A user's tap on a showing actor: touch down and up at its centre. */
    public static void tap(Actor actor) {
        for (Actor a = actor; a != null; a = a.getParent()) {
            if (!a.isVisible()) {
                throw new AssertionError(actor.getName() + " is not showing");
            }
        }
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(centre.x);
            event.setStageY(centre.y);
            actor.fire(event);
        }
    }

    /** Time passes for the UI's actions: the frames here carry none. */
    public static void pass(float seconds) {
        for (float t = 0; t < seconds; t += 0.05f) {
            GameContext.resourceManager.getStage().act(0.05f);
        }
    }

    /** Runs what ends the process (System.exit(0)) and catches the exit. */
    public static void expectExit(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            action.run();
            throw new AssertionError("the process should end");
        } catch (SecurityException e) {
            if (!e.getMessage().equals("exit 0")) {
                throw e;
            }
        } finally {
            System.setSecurityManager(before);
        }
    }
}
