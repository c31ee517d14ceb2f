/*
 * Robolectric tests of MainSDKHelper, which turns ICC SDK callbacks into messages for a Unity game
 * object and keeps login state between them. Each test launches MainActivity with both permissions
 * granted, so its helper is already initialised and ready. Messages to the game show up under the
 * Unity tag as object.method: message. Answers that ICC_SDK posts arrive only when idle runs the
 * main looper.
 */
package com.caltevel.u3d;

import static com.caltevel.u3d.MainActivityTest.PHONE;
import static com.caltevel.u3d.MainActivityTest.STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.iccgame.sdk.util.ICC_Logger;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainSDKHelperTest {
    MainActivity activity;
    MainSDKHelper helper;

    @Before
    public void launch() {
        activity = MainActivityTest.launch(STORAGE, PHONE).get();
        // This is the activity's helper until a test builds a newer one; each new MainSDKHelper
        // becomes the instance returned here.
        helper = MainSDKHelper.getInstance();
    }

    static List<String> sent() {
        return MainActivityTest.logs("Unity");
    }

    static void idle() {
        // Runs every waiting main-looper task, including ones posted meanwhile, so a login started
        // by a ready answer also gets its refusal.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A helper started on the running activity, its SDK answers still queued. */
    MainSDKHelper started(String gameObject) {
        // Constructing it makes it the current instance, and init hands it to the ICC_SDK
        // singleton in place of the activity's helper.
        MainSDKHelper started = new MainSDKHelper();
        started.init(activity);
        started.SetGameObjectName(gameObject);
        return started;
    }

    @Test
    public void initHandsItselfToTheSdkAndSetsTheDebugLog() {
        // Both settings are reset first so the asserts show that init, not the launch, set them.
        ICC_Logger.DEBUGGABLE = false;
        ICC_Logger.PATH = null;
        MainSDKHelper fresh = started("");
        assertTrue(ICC_Logger.DEBUGGABLE);
        assertEquals(activity.getExternalFilesDir(null) + "/iccdebuglog.txt", ICC_Logger.PATH);
        idle();
        // boolInit turns true only when the posted init answer is delivered.
        assertTrue(fresh.boolInit);
    }

    @Test
    public void initAndReadyAreRecordedAndSentOnlyOnceTheObjectIsNamed() {
        assertTrue(helper.boolInit);
        assertTrue(helper.boolReady);
        assertTrue(MainSDKHelper.iccLogs.contains("onInit,init ok"));
        assertTrue(MainSDKHelper.iccLogs.contains("onReady,ready"));
        // Launch recorded init and ready in iccLogs as callback,message, yet nothing reached the
        // game because no object was named.
        assertEquals(List.of(), sent());
        helper.SetGameObjectName("Game");
        helper.onInit(0, "again");
        helper.onReady(0, "again");
        // Once an object is named, each answer is sent as message^code.
        assertEquals(List.of("Game.onInitICC: again^0", "Game.onReadyICC: again^0"), sent());
    }

    @Test
    public void firstReadyLogsInOnlyWhenNamedAndNoLoginIsUnderWay() {
        MainSDKHelper busy = started("Game");
        busy.onInit(-1, "failed");
        busy.onReady(1, "not ready");
        assertFalse(busy.boolInit);
        assertFalse(busy.boolReady);
        // Failed codes leave both flags false; a login already under way makes the posted ready
        // answer skip the automatic login, so no log dump is sent.
        busy.boolLogin = true;
        idle();
        assertTrue(busy.boolReady);
        assertFalse(String.join("\n", sent()).contains("onICCLogs"));
        ShadowLog.clear();
        started("Game");
        idle();
        // A named helper with no login under way logs in on its first ready: the log dump is the
        // second message and ICC_SDK's posted refusal is the fourth.
        assertTrue(sent().get(1).startsWith("Game.onICCLogs: "));
        assertEquals("Game.onLoginFail: login failed", sent().get(3));
    }

    @Test
    public void loginSendsTheLogsAndAsksTheSdkOnlyOnceReady() {
        // This helper was never initialised, so login only sends the log dump, which is not null
        // because launch filled iccLogs, and the login flag stays unset.
        MainSDKHelper unready = new MainSDKHelper();
        unready.SetGameObjectName("Game");
        unready.login();
        idle();
        assertFalse(unready.boolLogin);
        assertEquals(1, sent().size());
        assertTrue(sent().get(0).startsWith("Game.onICCLogs: "));
        assertFalse(sent().get(0).startsWith("Game.onICCLogs: null"));
        helper.SetGameObjectName("Game");
        helper.login();
        // A ready helper marks the login at once; ICC_SDK's posted refusal clears the flag and is
        // sent after the dump.
        assertTrue(helper.boolLogin);
        idle();
        assertFalse(helper.boolLogin);
        assertEquals("Game.onLoginFail: login failed", sent().get(2));
    }

    @Test
    public void loginResultsReachTheGameAndEndTheLogin() {
        helper.SetGameObjectName("Game");
        // Success sends the account and then the data; failure sends only its data argument and,
        // like cancel, ends the login.
        helper.onLoginSuccess("data", "account");
        helper.boolLogin = true;
        helper.onLoginFail("msg", 1, "data");
        assertFalse(helper.boolLogin);
        helper.boolLogin = true;
        helper.onLoginCancel("msg");
        assertFalse(helper.boolLogin);
        assertEquals(List.of("Game.onLoginSuccess: account^data", "Game.onLoginFail: data", "Game.onLoginCancel: msg"),
                sent());
    }

    @Test
    public void payResultsReachTheGame() {
        helper.SetGameObjectName("Game");
        // Success joins order, product and info with ^; failure sends only its data argument.
        helper.onPaySuccess("order", "product", "info");
        helper.onPayFail("msg", 1, "data");
        assertEquals(List.of("Game.onPaySuccess: order^product^info", "Game.onPayFail: data"), sent());
    }

    @Test
    public void logoutResultsReachTheGameAndSuccessEndsTheLogin() {
        helper.SetGameObjectName("Game");
        helper.boolLogin = true;
        // Only logout success ends the login; failure sends its data and cancel sends its message.
        helper.onLogoutSuccess("msg");
        assertFalse(helper.boolLogin);
        helper.onLogoutFail("msg", 1, "data");
        helper.onLogoutCancel("cancel");
        assertEquals(List.of("Game.onLogoutSuccess: msg", "Game.onLogoutFail: data", "Game.onLogoutCancel: cancel"),
                sent());
    }

    @Test
    public void exitSuccessTellsTheGameThenExits() {
        helper.SetGameObjectName("Game");
        helper.onExitFail("msg", 1, "data");
        // The exit message reaches the game before the process exits with status 0.
        assertEquals(0, MainActivityTest.exitStatus(() -> helper.onExitSuccess("bye")));
        assertEquals(List.of("Game.onExitFailCallBack: data", "Game.onExitCallBack: bye"), sent());
    }

    @Test
    public void theGameHandlesTheNewestHelper() {
        MainSDKHelper newest = new MainSDKHelper();
        assertSame(newest, MainSDKHelper.getInstance());
        newest.SetGameObjectName("Other");
        newest.onPayFail("msg", 1, "data");
        assertEquals(List.of("Other.onPayFail: data"), sent());
    }

    @Test
    public void newAcctDataIsNewEachTime() {
        assertNotNull(helper.NewAcctData());
        // Every call builds a fresh account object.
        assertNotSame(helper.NewAcctData(), helper.NewAcctData());
    }

    @Test
    public void tipsAreFormattedOnlyWithArguments() {
        // Drops the ICC messages logged during launch.
        ShadowLog.clear();
        helper.setTip("paid %s", "10");
        // Without arguments the text is logged as given, so "100% done" comes out unchanged.
        helper.setTip("100% done");
        assertEquals(List.of("paid 10", "100% done"), MainActivityTest.logs("ICC"));
    }
}
