/*
 * Walks the view tree of each opened screen and collects its visible text: Android views for
 * activities, scene2d actors for the game. A node that is not visible is skipped along with
 * everything under it. For activities, the test fails if a screen shows no text at all.
 */
package start;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaldania.game.GameContext;
import com.jaldania.tw.GameRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start of a screen under Robolectric: `-Dstart=` names the activity class, or `game` for the
 * game through Launcher until its main menu (the Garage) shows; without it both demo screens open.
 * It prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Without the property, both demo activities open, in this order.
        String names = System.getProperty("start", "com.test.MainActivity,com.qualatec.test.MainActivity");
        if (names.equals("game")) {
            startGame();
            return;
        }
        for (String name : names.split(",")) {
            // forName throws if the class does not exist, and asSubclass throws ClassCastException
            // if it is not an Activity.
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type).setup().get();
            List<String> texts = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println(name + " shows " + texts);
            assertFalse(texts.isEmpty());
        }
    }

    /**
     * Steps one frame at a time until screenName is GarageScreen, printing a screen's labels only
     * when the name changes, so each screen is listed once on arrival; there is no frame limit.
     */
    private static void startGame() {
        GameRun run = GameRun.start();
        String shown = null;
        while (!"GarageScreen".equals(shown)) {
            run.frame();
            if (!run.screenName().equals(shown)) {
                shown = run.screenName();
                List<String> texts = new ArrayList<>();
                collect(GameContext.resourceManager.getStage().getRoot(), texts);
                System.out.println(shown + " shows " + texts);
            }
        }
    }

    private static void collect(Actor actor, List<String> texts) {
        if (!actor.isVisible()) {
            return;
        }
        // Labels with empty text are left out.
        if (actor instanceof Label && ((Label) actor).getText().length > 0) {
            texts.add(((Label) actor).getText().toString());
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, texts);
            }
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty TextView is listed as its hint in brackets: an empty field hinted "key"
            // gives "[key]", and one with no hint gives "[null]".
            texts.add(text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
