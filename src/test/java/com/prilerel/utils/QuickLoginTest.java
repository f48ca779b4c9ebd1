/*
 * Runs the quick login end to end against an SdkServer on a local port. The quick-login classes on
 * the test classpath answer from the device's SIM state and line-1 number, so the telephony shadow
 * steers the outcome. Answers arrive through HttpRequestClient threads, so await polls while
 * idling the main looper. Each test starts a fresh server, so user ids and recorded events begin
 * empty.
 */
package com.prilerel.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.prilerel.KLSDK;
import com.prilerel.config.SdkConstants;
import com.prilerel.manager.AccountManager;
import com.prilerel.model.protocol.bean.LoginMessage;
import com.prilerel.ui.activity.KLLoginActivity;
import com.prilerel.ui.activity.KLRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {
    private final List<LoginMessage> logins = new ArrayList<>();
    private SdkServer server;
    private Activity game;

    @Before
    public void setUp() throws Exception {
        server = new SdkServer();
        SdkConstants.baseUrl = server.baseUrl();
        game = Robolectric.setupActivity(Activity.class);
        KLSDK.getInstance().init(game);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private KLLoginActivity login() {
        KLSDK.getInstance().login(logins::add);
        // KLSDK.login only starts an intent from game; building and setting up the activity from
        // that intent runs its onCreate, which starts the quick login.
        return Robolectric.buildActivity(KLLoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Waits up to 10 s: each round sleeps 20 ms for the request thread, then idles the main
        // looper so that posted callbacks run.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean adLogged(String text) {
        return ShadowLog.getLogsForTag("AdManager").stream().anyMatch(item -> item.msg.contains(text));
    }

    private static void assertRegisterScreen(Intent intent) {
        assertEquals(KLRegisterActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from type 0.
        assertEquals(0, intent.getIntExtra(KLRegisterActivity.EXTRA_TYPE, -1));
    }

    @Test
    public void wholeFlowRegistersThenSignsInAgain() throws Exception {
        shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000001");
        KLLoginActivity first = login();
        // The callback and event 11 reach the test separately, so both are awaited.
        await(() -> logins.size() == 1 && server.events().contains("11"));
        LoginMessage user = logins.get(0);
        // On the first login of this number, the test expects a new user, the login screen
        // finishing, its uid heading the history and a register report in the log.
        assertEquals("1", user.getRepregister());
        assertEquals("13800000001", user.getMobile());
        assertTrue(first.isFinishing());
        assertEquals(user.getUid(), AccountManager.getInstance(game).getHistoryUserList().get(0).getUid());
        assertTrue(adLogged("register "));

        login();
        await(() -> logins.size() == 2);
        // With the same number again, the test expects the same uid with repregister "0", and the
        // history stays at one entry because addHistoryUserData drops the old one.
        assertEquals("0", logins.get(1).getRepregister());
        assertEquals(user.getUid(), logins.get(1).getUid());
        assertEquals(1, AccountManager.getInstance(game).getHistoryUserList().size());
        assertTrue(adLogged("code=2 msg=error"));
    }

    @Test
    public void noNumberOpensRegisterScreen() {
        KLLoginActivity loginActivity = login();
        assertRegisterScreen(shadowOf(loginActivity).getNextStartedActivity());

        // Called directly on game, doLogin is expected to open the same register screen from game
        // and to deliver no login.
        PermissionUtils.doLogin(new PermissionUtils(loginActivity, logins::add), game);
        assertRegisterScreen(shadowOf(game).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logins.isEmpty());
    }

    @Test
    public void refusedTokenOrServerDownReportsError() throws Exception {
        // A token without the "mobile:" prefix makes the server answer result false; later, with
        // the server stopped, the post fails. Both must log the same error report and deliver no
        // login, and a null activity is enough on this path.
        PermissionUtils.doActreg(new PermissionUtils(null, logins::add), game, "unreadable", "code");
        await(() -> adLogged("code=2 msg=error"));
        // Cleared so that the second await cannot match the first report.
        ShadowLog.clear();
        server.stop();
        PermissionUtils.doActreg(new PermissionUtils(null, logins::add), game, "mobile:13800000002", "code");
        await(() -> adLogged("code=2 msg=error"));
        assertTrue(logins.isEmpty());
    }
}
