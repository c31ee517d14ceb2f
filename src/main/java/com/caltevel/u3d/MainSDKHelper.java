/*
 * Relays ICC SDK callbacks to the Unity object named through SetGameObjectName and tracks the
 * init, ready and login state. Each callback logs a tip and forwards its fields to Unity joined by
 * "^". Login is allowed only after onReady has reported code 0. onReady also starts a login on its
 * own when the Unity target is known and no login is under way. The static iccLogs string collects
 * notes from here and from MainActivity, and it is sent to Unity on every login call.
 */
package com.caltevel.u3d;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.iccgame.sdk.ICC_AcctData;
import com.iccgame.sdk.ICC_Callback;
import com.iccgame.sdk.ICC_SDK;
import com.iccgame.sdk.ICC_SDKHelper;
import com.iccgame.sdk.util.ICC_Logger;
import com.unity3d.player.UnityPlayer;

public class MainSDKHelper extends ICC_SDKHelper {
    /**
     * Holds the most recently constructed helper; getInstance returns null until the constructor
     * has run once.
     */
    private static MainSDKHelper instance;
    private Context _context;
    private TextView _logView;
    Activity mActivity;
    /**
     * Empty means no Unity target yet. onInit and onReady skip their messages while it is empty,
     * but the login, pay, logout and exit callbacks send regardless.
     */
    private String gameObjectName = "";
    /**
     * Set only by onReady with code 0 and never cleared; login refuses to run until it is true.
     */
    public boolean boolReady = false;
    /**
     * Set by onInit for any code other than -1; nothing in this class reads it.
     */
    public boolean boolInit = false;
    /**
     * Append-only with no separators, so entries run together, as in
     * "onInit,okICC_Logger.Path=...". It is never cleared, so each login sends the whole history.
     */
    public static String iccLogs = "";
    /**
     * True from the moment a login request is issued until a login failure, a login cancel or a
     * logout success resets it. It keeps onReady from starting a second login.
     */
    boolean boolLogin = false;

    public static MainSDKHelper getInstance() {
        return instance;
    }

    public MainSDKHelper() {
        instance = this;
    }

    public void SetGameObjectName(String gameObjectName) {
        this.gameObjectName = gameObjectName;
    }

    public ICC_AcctData NewAcctData() {
        return new ICC_AcctData();
    }

    /**
     * super.init runs first. The debug log is then enabled and pointed at iccdebuglog.txt in the
     * app's external files directory.
     */
    @Override
    public void init(Activity activity) {
        super.init(activity);
        this.mActivity = activity;
        ICC_Logger.DEBUGGABLE = true;
        ICC_Logger.PATH = this.mActivity.getExternalFilesDir(null) + "/iccdebuglog.txt";
    }

    @Override
    public void onInit(int code, String msg) {
        setTip("onInit, %s", msg);
        iccLogs += "onInit," + msg;
        iccLogs += "ICC_Logger.Path=" + ICC_Logger.PATH;
        // The path is set again once init reports back, and the values before and after are both
        // recorded in iccLogs.
        ICC_Logger.PATH = this.mActivity.getExternalFilesDir(null) + "/iccdebuglog.txt";
        iccLogs += "ICC_Logger.new Path=" + ICC_Logger.PATH;
        if (!this.boolInit && code != -1) {
            this.boolInit = true;
        }
        if (!"".equals(this.gameObjectName)) {
            UnityPlayer.UnitySendMessage(this.gameObjectName, "onInitICC", msg + "^" + code);
        }
    }

    @Override
    public void onReady(int code, String msg) {
        setTip("onReady, %s", msg);
        iccLogs += "onReady," + msg;
        // Only the first onReady with code 0 changes state; later calls just forward to Unity.
        if (!this.boolReady && code == 0) {
            this.boolReady = true;
            // If Unity has not set its object name yet, no automatic login happens, and Unity must
            // call login itself.
            if (!this.boolLogin && !"".equals(this.gameObjectName)) {
                setTip("onReady 完成发现还没login并且unity已经启动，主动login一次");
                login();
            }
        }
        if (!"".equals(this.gameObjectName)) {
            UnityPlayer.UnitySendMessage(this.gameObjectName, "onReadyICC", msg + "^" + code);
        }
    }

    @Override
    public void login() {
        // The accumulated log is sent before the ready check, so Unity receives it even when the
        // login is refused.
        UnityPlayer.UnitySendMessage(this.gameObjectName, "onICCLogs", iccLogs);
        if (!this.boolReady) {
            Log.i("ICC", "h5没有ready，放弃登录");
            iccLogs += "login():h5没有ready，放弃登录";
            return;
        }
        // The callback passed to ICC_SDK.login ignores its json. Results reach Unity only through
        // the onLogin overrides below.
        this.boolLogin = true;
        ICC_SDK.getInstance().login(new ICC_Callback() {
            @Override
            public void result(String json) {
            }
        });
    }

    @Override
    public void onLoginSuccess(String data, String accountId) {
        setTip("登录成功, %s", accountId);
        // Success sends "accountId^data"; the failure and cancel callbacks send a single field.
        UnityPlayer.UnitySendMessage(this.gameObjectName, "onLoginSuccess", accountId + "^" + data);
    }

    @Override
    public void onLoginFail(String msg, int code, String data) {
        setTip("登录失败, %s", msg);
        this.boolLogin = false;
        UnityPlayer.UnitySendMessage(this.gameObjectName, "onLoginFail", data);
    }

    @Override
    public void onLoginCancel(String msg) {
        setTip("登录取消, %s", msg);
        this.boolLogin = false;
        UnityPlayer.UnitySendMessage(this.gameObjectName, "onLoginCancel", msg);
    }

    @Override
    public void onPaySuccess(String orderId, String productId, String orderInfo) {
        setTip("支付成功, %s, %s", orderId, productId);
        UnityPlayer.UnitySendMessage(this.gameObjectName, "onPaySuccess", orderId + "^" + productId + "^" + orderInfo);
    }

    @Override
    public void onPayFail(String msg, int code, String data) {
        setTip("支付失败, %s", msg);
        UnityPlayer.UnitySendMessage(this.gameObjectName, "onPayFail", data);
    }

    @Override
    public void onLogoutSuccess(String msg) {
        setTip("注销成功");
        this.boolLogin = false;
        UnityPlayer.UnitySendMessage(this.gameObjectName, "onLogoutSuccess", msg);
    }

    @Override
    public void onLogoutFail(String msg, int code, String data) {
        setTip("注销失败, %s", msg);
        UnityPlayer.UnitySendMessage(this.gameObjectName, "onLogoutFail", data);
    }

    @Override
    public void onLogoutCancel(String msg) {
        setTip("注销取消, %s", msg);
        UnityPlayer.UnitySendMessage(this.gameObjectName, "onLogoutCancel", msg);
    }

    /**
     * Sends onExitCallBack and then ends the process with System.exit(0).
     */
    @Override
    public void onExitSuccess(String msg) {
        setTip("退出成功");
        UnityPlayer.UnitySendMessage(this.gameObjectName, "onExitCallBack", msg);
        System.exit(0);
    }

    @Override
    public void onExitFail(String msg, int code, String data) {
        setTip("退出失败, %s", msg);
        UnityPlayer.UnitySendMessage(this.gameObjectName, "onExitFailCallBack", data);
    }

    /**
     * setContext and setLogView only store values for the getters; nothing else in this class
     * reads them.
     */
    public MainSDKHelper setContext(Context ctx) {
        this._context = ctx;
        return this;
    }

    public ICC_SDKHelper setLogView(TextView textView) {
        this._logView = textView;
        return this;
    }

    public TextView getLogView() {
        return this._logView;
    }

    public Context getContext() {
        return this._context;
    }

    /**
     * Formats only when arguments are given; for example, ("onInit, %s", "ok") logs "onInit, ok".
     * A call with no arguments logs the pattern unchanged, so String.format never sees it.
     */
    public void setTip(String tip, String... formatArgs) {
        if (formatArgs.length > 0) {
            tip = String.format(tip, (Object[]) formatArgs);
        }
        Log.d("ICC", tip);
    }
}
