/*
 * Starts the example game under Robolectric, with the account server stand-in, and drives login,
 * a fixed payment and exit; GameActivity prints what each callback received. Run it as the README
 * says: surefire's default includes leave it out of the tests.
 */
package com.bririrex.game;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.bririrex.game.model.SGMoney;
import com.bririrex.game.model.SGPayParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import accountserver.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {

    @Test
    public void run() throws Exception {
        AccountServer.start();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(400, TimeUnit.MILLISECONDS);
        UCUserManagerImpl.instance().login(game, null);
        UCChannelTest.awaitResponse();
        UCCharger.instance().payFixed(game, new SGPayParam("order-1", "https://api.example/notify",
                new SGMoney(600), "{\"sign\":\"demo-sign\"}", game));
        new UCExiter().exit(game, game);
    }
}
