// Stand-in for the ICC sign-in and payment SDK (a sign-in service, not rebuilt): it reports init and
// ready to its helper, signs nobody in, and logs the lifecycle calls that reach it.
package com.iccgame.sdk;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class ICC_SDK {
    private static final ICC_SDK INSTANCE = new ICC_SDK();
    private ICC_SDKHelper helper;

    public static ICC_SDK getInstance() {
        return INSTANCE;
    }

    void start(ICC_SDKHelper helper) {
        this.helper = helper;
        // Answered on the main thread once the helper's init has returned, as the SDK does.
        post(() -> {
            helper.onInit(0, "init ok");
            helper.onReady(0, "ready");
        });
    }

    void stop() {
        helper = null;
        arrived("helper destroyed");
    }

    public void login(ICC_Callback callback) {
        ICC_SDKHelper helper = this.helper;
        post(() -> helper.onLoginFail("no sign-in service here", 1, "login failed"));
    }

    private void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private void arrived(String call) {
        Log.i("ICC_SDK", call);
    }

    public void onStart() {
        arrived("onStart");
    }

    public void onRestart() {
        arrived("onRestart");
    }

    public void onResume() {
        arrived("onResume");
    }

    public void onPause() {
        arrived("onPause");
    }

    public void onStop() {
        arrived("onStop");
    }

    public void onNewIntent(Intent intent) {
        arrived("onNewIntent");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        arrived("onActivityResult " + requestCode);
    }

    public void destroy() {
        arrived("destroy");
    }
}
