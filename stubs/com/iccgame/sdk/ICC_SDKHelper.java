// Stand-in for the ICC SDK's helper base: init hands the helper to ICC_SDK, destroy takes it back.
package com.iccgame.sdk;

import android.app.Activity;

public abstract class ICC_SDKHelper {
    public void init(Activity activity) {
        ICC_SDK.getInstance().start(this);
    }

    public void destroy() {
        ICC_SDK.getInstance().stop();
    }

    public abstract void onInit(int code, String msg);

    public abstract void onReady(int code, String msg);

    public abstract void login();

    public abstract void onLoginSuccess(String data, String accountId);

    public abstract void onLoginFail(String msg, int code, String data);

    public abstract void onLoginCancel(String msg);

    public abstract void onPaySuccess(String orderId, String productId, String orderInfo);

    public abstract void onPayFail(String msg, int code, String data);

    public abstract void onLogoutSuccess(String msg);

    public abstract void onLogoutFail(String msg, int code, String data);

    public abstract void onLogoutCancel(String msg);

    public abstract void onExitSuccess(String msg);

    public abstract void onExitFail(String msg, int code, String data);
}
