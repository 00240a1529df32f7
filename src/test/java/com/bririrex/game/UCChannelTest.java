/*
 * The jobs of the UC channel layer, each through the example game as a host calls it, with the UC
 * SDK and account server stand-ins; then the branches they rest on. Each test starts from fresh
 * singletons.
 */
package com.bririrex.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bririrex.game.model.SGMoney;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGRoleParam;
import com.bririrex.game.model.SGVar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import accountserver.AccountServer;
import cn.uc.gamesdk.UCGameSdk;

/**
 * Robolectric runs each test on a paused main looper, so delayed work such as the init posted at
 * launch runs only when a test idles the looper.
 */
@RunWith(RobolectricTestRunner.class)
public class UCChannelTest {
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void resetSingletons() throws Exception {
        // Started here, not in @BeforeClass, so that its TLS comes from the sandbox's provider.
        AccountServer.start();
        // Each listed class's static uniqueInstance is cleared by reflection so that no singleton
        // carries over between tests; each class must declare a field with exactly that name, or
        // getDeclaredField throws NoSuchFieldException.
        for (Class<?> type : new Class<?>[] {SGGameProxy.class, UCActivityStubImpl.class, UCWrapper.class,
                UCUserManagerImpl.class, UCGameSdk.class}) {
            Field field = type.getDeclaredField("uniqueInstance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // received is static on GameActivity, so it is cleared as well.
        GameActivity.received.clear();
    }

    /** Starts the game without letting its delayed init run. */
    private void create(Intent intent) {
        // setup drives create, start and resume without advancing the clock, so the init posted
        // with a delay has not run yet.
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        game = controller.get();
    }

    private void launch(Intent intent) {
        create(intent);
        // 400 ms of simulated time lets the delayed init fire; onInit appears only after this
        // idle.
        idle(400);
    }

    private static void idle(long millis) {
        // The simulated clock moves forward, running every main-looper task that falls due within
        // the span.
        shadowOf(getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    private void login() throws InterruptedException {
        // Login completes off the main thread, so this call alone does not produce onLogin, and
        // awaitResponse is needed.
        UCUserManagerImpl.instance().login(game, null);
        awaitResponse();
    }

    /** Waits until the account server's answer has reached UCWrapper. */
    static void awaitResponse() throws InterruptedException {
        // The loop polls up to 200 times, 25 ms apart (about 5 s), for the first log under the tag
        // the response is written with, and each round idles the main looper so that posted
        // callbacks run. If nothing arrives, it returns quietly and the later assertions fail.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("请求").isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Each callback the game received, in order, starting with the given texts. */
    private static void assertReceived(String... expected) {
        String received = GameActivity.received.toString();
        // The whole list is the failure message, so a mismatch shows every callback received;
        // because the count must match exactly, any extra callback also fails.
        assertEquals(received, expected.length, GameActivity.received.size());
        for (int i = 0; i < expected.length; i++) {
            // startsWith lets an expected entry leave out the message, so "onLogin succ" matches a
            // line that goes on with the login JSON.
            assertTrue(received, GameActivity.received.get(i).startsWith(expected[i]));
        }
    }

    /** What the UC SDK stand-in took, a line a call. */
    private static String sdkLog() {
        StringBuilder log = new StringBuilder();
        // Every message logged under the UCGameSdk tag is joined, one per line, so tests can
        // search the arguments of SDK calls by substring.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UCGameSdk")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    private static void assertContains(String text, String... parts) {
        for (String part : parts) {
            assertTrue(text, text.contains(part));
        }
    }

    /**
     * The role map is set first because roleUpgrade later takes roleCTime from it; the role is
     * then submitted in zone z1.
     */
    private void submitRole(String createTime) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("roleId", "r1");
        map.put("roleCreateTime", createTime);
        SGGameProxy.instance().setRoleMap(map);
        Bundle role = new Bundle();
        role.putString("zoneId", "z1");
        role.putString("zoneName", "Zone 1");
        role.putString("roleId", "r1");
        role.putString("roleName", "hero");
        role.putString("roleLevel", "35");
        UCUserManagerImpl.instance().submitExtendData(game, role);
    }

    private SGPayParam payParam(long fen, String otherInfo) {
        // Every order uses id order-1 and this notify URL, with the game as the pay callback, so
        // onPay lands in received.
        return new SGPayParam("order-1", "https://api.example/notify", new SGMoney(fen), otherInfo, game);
    }

    private static int splashImage() {
        // The background resource of the dialog's first content view tells which splash image is
        // shown.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return shadowOf(content.getChildAt(0).getBackground()).getCreatedFromResId();
    }

    // App start.
    @Test
    public void appStartLogsItsInitLineWithDebugOn() {
        // No launch is needed: SGLog writes only while isDebug is on, so this line also shows
        // debug was enabled at app start.
        assertEquals("初始化SGApplication", ShadowLog.getLogsForTag("SGLog").get(0).msg);
    }

    // Init at launch, and its branches.
    @Test
    public void initHandsConfigAndPullupInfoToTheSdk() {
        // The launch intent's data extra reaches the SDK as pullup_info, next to the gameId from
        // the config and landscape orientation.
        launch(new Intent().putExtra("data", "pull-1"));
        assertReceived("onInit succ");
        assertContains(sdkLog(), "gameId=100001", "LANDSCAPE", "pullup_info=pull-1");
    }

    @Test
    public void initWithoutAValidGameIdReportsUnknown() {
        create(null);
        // gameId is overwritten after create but before the delayed init reads it, and a gameId of
        // 0 makes the init report unknown.
        SGGameProxy.instance().mProperties.setProperty("gameId", "0");
        idle(400);
        assertReceived("onInit unknown");
    }

    @Test
    public void launchBroughtToFrontIsFinishedAndNeverInits() {
        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes itself and the game receives
        // no callback at all.
        launch(new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        assertTrue(game.isFinishing());
        assertReceived();
    }

    @Test
    public void pullupInfoIsKeptForFhjqElseReadAgainWithTheUriFirst() {
        // Plain activities are enough here, since only their intents are read.
        Activity first = Robolectric.buildActivity(Activity.class, new Intent().putExtra("data", "first")).get();
        Activity second = Robolectric.buildActivity(Activity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("game://second")).putExtra("data", "extra")).get();
        UCActivityStubImpl.instance().applicationInit(first);
        SGVar.productId = "fhjq";
        UCActivityStubImpl.instance().onCreate(second);
        // With productId fhjq, the info taken from the first activity at applicationInit is kept
        // through onCreate.
        assertEquals("first", UCActivityStubImpl.info);
        SGVar.productId = "other";
        UCActivityStubImpl.instance().onCreate(second);
        // For any other productId, onCreate reads the info again from the new intent, taking its
        // data URI before the data extra.
        assertEquals("game://second", UCActivityStubImpl.info);
    }

    // Splash.
    @Test
    public void fhjqShowsTheSplashThenFinishes() {
        create(null);
        // fhjq is set before the delayed init runs, which makes the init start SplashActivity.
        SGVar.productId = "fhjq";
        idle(400);
        Intent started = shadowOf(game).getNextStartedActivity();
        // Robolectric does not launch started activities, so the captured intent is built into one
        // by hand.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, started).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The config's orientation is 1 here, so the landscape image is shown.
        assertEquals(R.drawable.splash_lhh_landscape, splashImage());
        // 2600 ms of simulated time lets the dialog's timer run out, which dismisses the dialog
        // and finishes the activity.
        idle(2600);
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashIsPortraitUnlessOrientationIs1() {
        // Any orientation other than 1, such as 2, picks the portrait image.
        SGVar.orientation = 2;
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(R.drawable.splash_lhh_portrait, splashImage());
        // This lets the dialog's timer finish within this test.
        idle(2600);
    }

    // Login, and its branches.
    @Test
    public void loginEndsWithTheAccountServersId() throws Exception {
        launch(null);
        login();
        assertReceived("onInit succ", "onLogin succ");
        // The login data holds a sid and an accountId equal to UCWrapper.msid, and later pay
        // params carry that msid as the sid.
        assertContains(GameActivity.received.get(1), "\"sid\":\"", "\"accountId\":\"" + UCWrapper.msid + "\"");
        assertContains(UCCharger.instance().getChannelPayParams(payParam(600, null)), "\"sid\":\"" + UCWrapper.msid + "\"");
    }

    @Test
    public void loginBeforeInitGivesMinus990000() {
        create(null);
        // Without idling, the init has not run, so login reports -990000 at once with no onInit
        // before it.
        UCUserManagerImpl.instance().login(game, null);
        assertReceived("onLogin -990000");
    }

    @Test
    public void aWrongSignFailsTheLogin() throws Exception {
        launch(null);
        // A wrong signKey makes the server answer errno 1001, and the login reports -990000.
        SGVar.signKey = "wrong";
        login();
        assertContains(ShadowLog.getLogsForTag("请求").get(0).msg, "\"errno\":\"1001\"");
        assertReceived("onInit succ", "onLogin -990000");
    }

    @Test
    public void anErrorWithoutDataFailsTheLogin() throws Exception {
        launch(null);
        // Changing productId makes the server answer errno 1002 with no data, which also fails the
        // login.
        SGVar.productId = "other";
        login();
        assertContains(ShadowLog.getLogsForTag("请求").get(0).msg, "\"errno\":\"1002\"");
        assertReceived("onInit succ", "onLogin -990000");
    }

    // Logout.
    @Test
    public void logoutIsSuccWhenSignedInElseUnknown() throws Exception {
        launch(null);
        // A logout before any login gives unknown; the logout after the login gives succ.
        UCUserManagerImpl.instance().logout(game, null);
        login();
        UCUserManagerImpl.instance().logout(game, null);
        assertReceived("onInit succ", "onLogout unknown", "onLogin succ", "onLogout succ");
    }

    // Change account.
    @Test
    public void changeAccountLogsOutAndClearsTheUser() throws Exception {
        launch(null);
        login();
        assertNotNull(SGVar.meUser.getSid());
        UCUserManagerImpl.instance().changeAccount(game, null);
        // The SDK's logout event and changeAccount itself each report onLogout(succ).
        assertReceived("onInit succ", "onLogin succ", "onLogout succ", "onLogout succ");
        // changeAccount leaves meUser with a null sid, as SGUser.logout does.
        assertNull(SGVar.meUser.getSid());
    }

    // Role create.
    @Test
    public void roleCreateReportsSucc() {
        launch(null);
        // roleCreate answers on the SGRoleParam's callback, here the game, with onCreate.
        UCUserManagerImpl.instance().roleCreate(game, new SGRoleParam("hero", 1, game));
        assertReceived("onInit succ", "onCreate succ");
    }

    // Role report.
    @Test
    public void submitExtendDataSendsTheRoleWithTheMapsCreationTime() {
        launch(null);
        submitRole("12345");
        // roleCTime comes from the role map, because the Bundle carries no creation time.
        assertContains(sdkLog(), "submitRoleData", "roleId=r1", "roleName=hero", "roleLevel=35",
                "roleCTime=12345", "zoneId=z1", "zoneName=Zone 1");
    }

    // Role upgrade, and without a role map.
    @Test
    public void roleUpgradeSendsTheKeptCreationTimeAndTheZone() {
        launch(null);
        submitRole("777");
        // roleUpgrade takes its zone from SGVar.serverId and serverName rather than from the
        // submitted z1.
        SGVar.serverId = "s9";
        SGVar.serverName = "Server 9";
        UCUserManagerImpl.instance().roleUpgrade(game, new SGRoleParam("hero", 36, game));
        String log = sdkLog();
        // Only the last submitRoleData line, the one from the upgrade, is checked, since
        // submitRole logged one earlier.
        String upgrade = log.substring(log.lastIndexOf("submitRoleData"));
        assertContains(upgrade, "roleId=r1", "roleName=hero", "roleLevel=36", "roleCTime=777", "zoneId=s9",
                "zoneName=Server 9");
        assertReceived("onInit succ", "onUpgrade succ");
    }

    @Test
    public void roleUpgradeWithoutARoleMapDoesNothing() {
        launch(null);
        // With no role map set, roleUpgrade sends nothing and does not call onUpgrade either.
        UCUserManagerImpl.instance().roleUpgrade(game, new SGRoleParam("hero", 36, game));
        assertFalse(sdkLog().contains("submitRoleData"));
        assertReceived("onInit succ");
    }

    // Channel pay params.
    @Test
    public void channelPayParamsCarryTheOrderInWholeYuan() throws Exception {
        // getChannelPayParams reads the sid from UCWrapper.msid, so no launch is needed.
        UCWrapper.msid = "acc-1";
        JSONObject json = new JSONObject(UCCharger.instance().getChannelPayParams(payParam(650, null)));
        // 650 fen comes out as amount 6 in whole yuan, and both callbackInfo and cpOrderId carry
        // the order id.
        String[] expected = {"sid", "acc-1", "callbackInfo", "order-1", "notifyUrl", "https://api.example/notify",
                "amount", "6", "cpOrderId", "order-1", "signType", "MD5"};
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(expected[i + 1], json.getString(expected[i]));
        }
        // Exactly six keys must be present, so no extra field can slip in.
        assertEquals(6, json.length());
    }

    // Fixed payment, and an otherInfo without a sign.
    @Test
    public void payFixedSendsTheSignToTheSdk() {
        launch(null);
        UCWrapper.msid = "acc-1";
        // The sign is taken from the JSON in otherInfo; amount 6 is the 600 fen in yuan, and
        // accountId is the msid.
        UCCharger.instance().payFixed(game, payParam(600, "{\"sign\":\"s-1\"}"));
        assertContains(sdkLog(), "sign=s-1", "amount=6", "accountId=acc-1", "cpOrderId=order-1");
        assertReceived("onInit succ", "onPay succ");
    }

    @Test
    public void otherInfoWithoutASignReportsUnknownToThePayCallbackOnly() {
        launch(null);
        // With no sign in otherInfo, onPay gets unknown and no other callback fires.
        UCCharger.instance().payFixed(game, payParam(600, "{}"));
        assertReceived("onInit succ", "onPay unknown");
    }

    @Test
    public void payFixedBeforeInitReportsUnknown() {
        create(null);
        // Before the delayed init has run, the payment reports unknown.
        UCCharger.instance().payFixed(game, payParam(600, "{\"sign\":\"s-1\"}"));
        assertReceived("onPay unknown");
    }

    // Unfixed payment.
    @Test
    public void payUnFixedReportsUnknownAndChargesNothing() {
        launch(null);
        UCCharger.instance().payUnFixed(game, payParam(600, "{\"sign\":\"s-1\"}"));
        // No "pay {" line in the SDK log means no charge call reached the SDK.
        assertFalse(sdkLog().contains("pay {"));
        assertReceived("onInit succ", "onPay unknown");
    }

    // Exit.
    @Test
    public void exitCallsBackThroughTheSdk() {
        launch(null);
        UCExiter exiter = new UCExiter();
        exiter.exit(game, game);
        assertReceived("onInit succ", "onExit");
        // has3rdExitView reports that the channel provides its own exit view.
        assertTrue(exiter.has3rdExitView(game));
    }

    // Shutdown.
    @Test
    public void destroyUnregistersTheReceiver() {
        launch(null);
        // The activity is walked through pause, stop and destroy so that onDestroy reaches the
        // stub.
        controller.pause().stop().destroy();
        // After destroy, exit produces no onExit, which shows the receiver it relied on was
        // unregistered.
        new UCExiter().exit(game, game);
        assertReceived("onInit succ");
    }
}
