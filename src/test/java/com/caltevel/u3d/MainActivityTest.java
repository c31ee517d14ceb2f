/*
 * Robolectric tests of MainActivity's start-up gate and its calls into the ICC SDK. launch
 * pre-grants chosen runtime permissions and builds the activity. With both granted, the SDK starts
 * during setup; otherwise the activity prompts first with request code 1 and then with code 2, and
 * answer replies to one prompt at a time. What reaches ICC_SDK, UnityPlayer and the app's own
 * logging is read back through logs, and exitStatus traps System.exit so the exit paths can be
 * asserted. The helpers are static so that MainSDKHelperTest and StartExample can reuse them.
 */
package com.caltevel.u3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Vibrator;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Package-visible so MainSDKHelperTest can import them statically for its own launches.
     */
    static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    static final String PHONE = Manifest.permission.READ_PHONE_STATE;

    /**
     * Grants go on the application's shadow before the activity exists, because the permission
     * check happens during setup; with no names nothing is granted and the prompts open. setup
     * drives create, start and resume in order, and the main-thread tasks they post have run by
     * the time it returns.
     */
    static ActivityController<MainActivity> launch(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Answers the open permission prompt as the framework does and returns its request code. */
    static int answer(Activity activity, int result) {
        // Takes the oldest prompt not yet answered and removes it from the queue, so two calls
        // answer the first prompt and then the second.
        IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        // The names are copied from the prompt so the reply matches what was asked; every name
        // gets the single result, 0 being PackageManager.PERMISSION_GRANTED and -1
        // PERMISSION_DENIED.
        String[] names = prompt.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        // Delivering the reply as an activity result with these extras makes Android route it to
        // onRequestPermissionsResult with the prompt's request code.
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, data);
        return prompt.requestCode;
    }

    /**
     * Messages only, in the order they were logged during the current test.
     */
    static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    /** Runs the call with System.exit trapped and returns the exit status. */
    static int exitStatus(Runnable call) {
        // checkPermission is left empty so every other check passes; the default would refuse
        // ordinary actions, among them the reset to null in the finally block.
        SecurityManager trap = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The status rides in the exception message, so System.exit(0) surfaces here as
                // "0" and comes back from this method as 0.
                throw new SecurityException(Integer.toString(status));
            }
        };
        System.setSecurityManager(trap);
        try {
            call.run();
        } catch (SecurityException e) {
            return Integer.parseInt(e.getMessage());
        } finally {
            // Removed on every path, so neither a trapped exit nor a failure in the call leaves
            // the manager in place for later tests.
            System.setSecurityManager(null);
        }
        // Reached only when the call returned normally without calling System.exit.
        throw new AssertionError("the process did not exit");
    }

    @Test
    public void startsBuglyAndTheSdkWithBothPermissionsGranted() {
        MainActivity activity = launch(STORAGE, PHONE).get();
        assertEquals("com.caltevel.mechtest", activity.getPackageName());
        // Bugly counts as started when the process-wide default uncaught exception handler is a
        // class from the com.tencent.bugly package.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith("com.tencent.bugly"));
        assertTrue(activity.boolInitICC);
        // Ready already holds because the SDK's posted init and ready answers ran during setup.
        assertTrue(activity.helper.boolReady);
    }

    @Test
    public void startsAtOnceBelowApi23() {
        // Pretends to run below API 23, where runtime prompts do not exist, so a launch with
        // nothing granted must start the SDK at once.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            assertTrue(launch().get().boolInitICC);
        } finally {
            // Restored in finally so that later tests in the same process see API 35 again rather
            // than 22.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void asksForStorageThenPhoneStateAndStartsOnceBothAreGranted() {
        MainActivity activity = launch().get();
        // The first prompt uses request code 1 and, once granted, does not start the SDK yet; only
        // the answer to the second prompt, code 2, does.
        assertEquals(1, answer(activity, 0));
        assertFalse(activity.boolInitICC);
        assertEquals(2, answer(activity, 0));
        assertTrue(activity.boolInitICC);
    }

    @Test
    public void denialsStillMoveOnAndStartTheSdk() {
        MainActivity activity = launch().get();
        // -1 is a denial; the activity still moves on to the next prompt and starts the SDK after
        // the last one, so a denial never blocks start-up.
        assertEquals(1, answer(activity, -1));
        assertFalse(activity.boolInitICC);
        assertEquals(2, answer(activity, -1));
        assertTrue(activity.boolInitICC);
    }

    @Test
    public void unknownGrantDoesNothingAndEmptyResultCountsAsDenied() {
        MainActivity activity = launch(STORAGE).get();
        // No request was made with code 3, so this answer is ignored even though it grants phone
        // state.
        activity.onRequestPermissionsResult(3, new String[]{PHONE}, new int[]{0});
        assertFalse(activity.boolInitICC);
        // An answer for code 2 with empty arrays, as Android sends when a prompt is interrupted,
        // counts as a denial and still starts the SDK.
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertTrue(activity.boolInitICC);
    }

    @Test
    public void lifecycleReachesTheSdkOnlyOnceItIsStarted() {
        // Only storage is granted, so the activity waits on the phone prompt and the SDK has not
        // started yet.
        ActivityController<MainActivity> controller = launch(STORAGE);
        controller.pause().stop().restart().resume().newIntent(new Intent());
        controller.get().onActivityResult(5, Activity.RESULT_OK, null);
        // Nothing is forwarded to ICC_SDK before start-up, not even the lifecycle steps that ran.
        assertEquals(List.of(), logs("ICC_SDK"));
        // Granting the pending prompt starts the SDK; the same steps then reach ICC_SDK in order,
        // with restart giving onRestart and then onStart, and the result carrying its request
        // code.
        answer(controller.get(), 0);
        controller.pause().stop().restart().resume().newIntent(new Intent());
        controller.get().onActivityResult(5, Activity.RESULT_OK, null);
        assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onActivityResult 5"), logs("ICC_SDK"));
    }

    @Test
    public void destroyTearsDownTheSdkThenExits() {
        ActivityController<MainActivity> pending = launch();
        // Destroy exits with status 0 even when the SDK never started, and in that case nothing
        // reaches ICC_SDK.
        assertEquals(0, exitStatus(() -> pending.pause().stop().destroy()));
        assertEquals(List.of(), logs("ICC_SDK"));
        ActivityController<MainActivity> started = launch(STORAGE, PHONE);
        // Drops what this launch logged, so only the calls made during teardown are compared.
        ShadowLog.clear();
        assertEquals(0, exitStatus(() -> started.pause().stop().destroy()));
        // The helper is destroyed before ICC_SDK.destroy, and both come after pause and stop and
        // before the exit.
        assertEquals(List.of("onPause", "onStop", "helper destroyed", "destroy"), logs("ICC_SDK"));
    }

    @Test
    public void vibratesForTheGivenTime() {
        MainActivity activity = launch(STORAGE, PHONE).get();
        // The call is static, yet the duration lands on the launched activity's vibrator, whose
        // shadow records the last requested length in milliseconds.
        MainActivity.Vibrator(250);
        assertEquals(250, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void opensTaptapAppWhenInstalledElseTheWebPage() {
        MainActivity activity = launch(STORAGE, PHONE).get();
        // IsTaptapInstalled also opens a page: with no com.taptap package installed, it answers
        // false and starts an http intent.
        assertFalse(activity.IsTaptapInstalled());
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("http://www.taptap.com/app/"));
        PackageInfo taptap = new PackageInfo();
        taptap.packageName = "com.taptap";
        // Installing a package named com.taptap in the shadow package manager flips the answer,
        // and the launch switches to the taptap scheme.
        shadowOf(activity.getPackageManager()).installPackage(taptap);
        assertTrue(activity.IsTaptapInstalled());
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("taptap://taptap.com/app?"));
    }

    @Test
    public void logsTheUpdateAnswer() {
        // LebianSdk answers every query with 0 before queryUpdate returns, so the logged result is
        // there as soon as the call ends.
        launch(STORAGE, PHONE).get().QueryLebianUpdate();
        assertEquals(List.of("result=0"), logs("lebian"));
    }

    @Test
    public void testCrashLogsThenThrows() {
        MainActivity activity = launch(STORAGE, PHONE).get();
        try {
            // TestCrash logs its line under FIR before throwing NullPointerException, so the log
            // survives the crash.
            activity.TestCrash();
            fail();
        } catch (NullPointerException expected) {
            assertEquals(List.of("TestCrash"), logs("FIR"));
        }
    }

    @Test
    public void initIccLogs() {
        // InitICC can be called again after launch; contains is used because the ICC tag carries
        // other messages as well.
        launch(STORAGE, PHONE).get().InitICC();
        assertTrue(logs("ICC").contains("InitICC"));
    }
}
