/*
 * Checks how SwitchCheckListener turns the switch server's answer into three flags. fetch starts
 * the request and isFinished reports when it has settled, so two of the tests poll until then.
 * GameRun.start sets up the launcher and the shared switch server, whose table maps a package name
 * to flag strings. Each test steers the outcome through static state: the server table,
 * Config.switchUrl or GameContext.PlatformSdk.
 */
package com.jaldania.tw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaldania.game.Config;
import com.jaldania.game.GameContext;
import com.jaldania.game.GamePlatform;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchCheckListenerTest {

    /**
     * Polls for up to ten seconds, yielding the thread between checks, because the answer arrives
     * asynchronously; the final assert fails the test rather than handing back an unfinished
     * listener.
     */
    private static SwitchCheckListener fetch(GameRun run) {
        SwitchCheckListener switches = new SwitchCheckListener(run.launcher);
        switches.fetch();
        long end = System.currentTimeMillis() + 10000;
        while (!switches.isFinished() && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        assertTrue(switches.isFinished());
        return switches;
    }

    @Test
    public void theServersFlagsForThisPackageBecomeTheSwitches() {
        GameRun run = GameRun.start();
        // The entry is keyed by the launcher's own package name, so it is the one the request for
        // this app is answered with.
        GameRun.switchServer.table.put(run.launcher.getPackageName(), new String[] {"1", "1", "2", "0", "1"});
        SwitchCheckListener switches = fetch(run);
        assertTrue(switches.isLbjmEnabled());
        assertFalse(switches.isZfsxEnabled());
        assertTrue(switches.isDctcEnabled());
    }

    @Test
    public void aFailedRequestFinishesWithEverySwitchOff() throws Exception {
        GameRun run = GameRun.start();
        try (ServerSocket closed = new ServerSocket(0)) {
            // The socket is closed when the try block ends, so the URL points at a port that was
            // just freed and has nothing listening on it, and the request fails.
            Config.switchUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/switch?package=";
        }
        SwitchCheckListener switches = fetch(run);
        assertFalse(switches.isLbjmEnabled() || switches.isZfsxEnabled() || switches.isDctcEnabled());
    }

    @Test
    public void aCarrierBuildFinishesAtOnceWithoutARequest() {
        GameRun run = GameRun.start();
        // The proxy answers every method by whether its name is isCmChannel, so the platform
        // reports only the carrier channel as true.
        GameContext.PlatformSdk = (GamePlatform) Proxy.newProxyInstance(GamePlatform.class.getClassLoader(),
                new Class<?>[] {GamePlatform.class}, (proxy, method, args) -> method.getName().equals("isCmChannel"));
        SwitchCheckListener switches = new SwitchCheckListener(run.launcher);
        switches.fetch();
        // There is no polling here: isFinished is already true when fetch returns, so this path
        // does not wait on a request.
        assertTrue(switches.isFinished());
    }
}
