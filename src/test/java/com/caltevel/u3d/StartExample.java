/*
 * Runs the whole start-up and sign-in path once with live log output, reusing the static test
 * helpers in the order the app needs: launch, both prompts, idle, name the object, log in, idle
 * again.
 */
package com.caltevel.u3d;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example, not a test: launches the app as Android does, grants both permission prompts
 * as a user would, then makes the calls that the game's scripts make. Run it with the README's start
 * command; it prints what the app logs and, under the tag Unity, what reaches the game.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        // Prints each log line as it happens instead of only keeping it for asserts.
        ShadowLog.stream = System.out;
        MainActivity activity = MainActivityTest.launch().get();
        MainActivityTest.answer(activity, 0);
        MainActivityTest.answer(activity, 0);
        MainSDKHelperTest.idle();
        // The object is named before login so the login's answers reach SDKManager.
        MainSDKHelper.getInstance().SetGameObjectName("SDKManager");
        MainSDKHelper.getInstance().login();
        MainSDKHelperTest.idle();
        MainActivity.Vibrator(200);
        System.out.println("IsTaptapInstalled: " + activity.IsTaptapInstalled() + ", opened "
                + shadowOf(activity).getNextStartedActivity().getData());
        activity.QueryLebianUpdate();
    }
}
