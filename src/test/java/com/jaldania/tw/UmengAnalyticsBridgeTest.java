/*
 * Checks that each UmengAnalyticsBridge call reaches the analytics class a, which records calls in
 * its static events list. The list is cleared first, then compared in order, starting with the
 * debug-off and init calls made during GameRun.start, and ending with the pause and resume the
 * game forwards.
 */
package com.jaldania.tw;

import static org.junit.Assert.assertEquals;

import com.jaldania.game.GameContext;
import com.umeng.analytics.game.a;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UmengAnalyticsBridgeTest {

    @Test
    public void everyCallReachesTheSdkAndTheGameForwardsPauseAndResume() {
        a.events.clear();
        GameRun run = GameRun.start();
        // The first argument, 6, is recorded as a double, hence "6.0" in the expected list; the
        // fourth becomes "6.0" in the same way.
        GameContext.analytics.pay(6, "order1", 5, 6, 1);
        GameContext.analytics.startLevel("L1");
        GameContext.analytics.finishLevel("L1");
        GameContext.analytics.failLevel("L2");
        GameContext.analytics.onEvent("rate");
        run.game.pause();
        run.game.resume();
        assertEquals(List.of("debug false", "init", "pay 6.0 order1 5 6.0 1", "startLevel L1", "finishLevel L1",
                "failLevel L2", "event rate", "onPause", "onResume"), a.events);
    }
}
