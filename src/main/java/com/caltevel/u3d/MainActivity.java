/*
 * Hosts the Unity player and starts the ICC SDK only after the storage and phone-state permissions
 * have been settled, then forwards activity lifecycle events to that SDK. On API 23 and later,
 * onCreate checks storage first, and onRequestPermissionsResult chains into the phone-state check.
 * Init runs whether each permission is granted or denied. Older versions init at once. boolInitICC
 * records that helper.init has run, and every SDK forward checks it. Progress notes are appended
 * to MainSDKHelper.iccLogs so the helper can later pass them to Unity.
 */
package com.caltevel.u3d;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import com.excelliance.lbsdk.IQueryUpdateCallback;
import com.excelliance.lbsdk.LebianSdk;
import com.iccgame.sdk.ICC_SDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Static so the static Vibrator method can reach it. That method relies on onCreate having
     * already assigned it.
     */
    private static Vibrator vibrator;
    public MainSDKHelper helper;
    public Activity testA;
    /**
     * Becomes true right after helper.init is called. Every lifecycle override checks it, so no
     * ICC_SDK call is made before init.
     */
    boolean boolInitICC = false;
    /**
     * Only logs the integer result of LebianSdk.queryUpdate; nothing else acts on it.
     */
    final IQueryUpdateCallback callBack = new IQueryUpdateCallback() {
        @Override
        public void onUpdateResult(int result) {
            Log.d("lebian", "result=" + result);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so reporting is already in place while the Unity player
        // starts.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        super.onCreate(savedInstanceState);
        // The helper exists on every path, but init waits for the permission flow. Request code 1
        // is storage and code 2 is phone state.
        this.helper = new MainSDKHelper();
        // Runtime permission checks apply only from API 23 (M); below that, init is called
        // immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.i("ICCGAME", "具有WRITE_EXTERNAL_STORAGE权限，继续检查READ_PHONE_STATE权限");
                MainSDKHelper.iccLogs += "具有WRITE_EXTERNAL_STORAGE权限，继续检查READ_PHONE_STATE权限";
                CheckPhoneStatePermission();
            } else {
                Log.i("ICCGAME", "不具WRITE_EXTERNAL_STORAGE有权限，需要进行权限申请!");
                MainSDKHelper.iccLogs += "不具WRITE_EXTERNAL_STORAGE有权限，需要进行权限申请!";
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {
            this.helper.init(this);
            this.boolInitICC = true;
        }
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Second step of the chain. It is reached only on API 23+ paths: from onCreate or from a
     * code-1 result. If granted, init runs now; otherwise the code-2 request finishes in
     * onRequestPermissionsResult.
     */
    void CheckPhoneStatePermission() {
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            Log.i("ICCGAME", "具有READ_PHONE_STATE权限，直接调用!");
            MainSDKHelper.iccLogs += "具有READ_PHONE_STATE权限，直接调用!";
            this.helper.init(this);
            this.boolInitICC = true;
            return;
        }
        Log.i("ICCGAME", "不具READ_PHONE_STATE有权限，需要进行权限申请!");
        MainSDKHelper.iccLogs += "不具READ_PHONE_STATE有权限，需要进行权限申请!";
        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
    }

    /**
     * Only logs. Initialisation happens through the permission flow instead.
     */
    public void InitICC() {
        Log.i("ICC", "InitICC");
    }

    /**
     * Every outcome moves the chain on. Code 1 always leads to the phone-state check, and any
     * other code leads to init, so the SDK starts even when both permissions are denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as when the prompt is dismissed, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.i("ICCGAME", "权限获取到了!" + requestCode);
            MainSDKHelper.iccLogs += "权限获取到了" + requestCode;
            if (requestCode == 1) {
                CheckPhoneStatePermission();
            } else if (requestCode == 2) {
                this.helper.init(this);
                this.boolInitICC = true;
            }
            return;
        }
        // A denied storage request does not stop the flow; phone state is still checked.
        if (requestCode == 1) {
            Log.i("ICCGAME", "权限获取失败" + requestCode);
            CheckPhoneStatePermission();
            return;
        }
        // Reached for a denied code 2, or any code other than 1: init proceeds without the
        // phone-state permission.
        this.helper.init(this);
        this.boolInitICC = true;
    }

    /**
     * Helper teardown runs before super.onDestroy and the SDK destroy after it. System.exit(0)
     * then ends the whole process.
     */
    @Override
    protected void onDestroy() {
        if (this.boolInitICC) {
            this.helper.destroy();
        }
        super.onDestroy();
        if (this.boolInitICC) {
            ICC_SDK.getInstance().destroy();
        }
        System.exit(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.boolInitICC) {
            ICC_SDK.getInstance().onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (this.boolInitICC) {
            ICC_SDK.getInstance().onRestart();
        }
    }

    /**
     * Unlike the other forwards, the SDK is told about onResume before super.onResume.
     */
    @Override
    protected void onResume() {
        if (this.boolInitICC) {
            ICC_SDK.getInstance().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.boolInitICC) {
            ICC_SDK.getInstance().onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.boolInitICC) {
            ICC_SDK.getInstance().onStop();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (this.boolInitICC) {
            ICC_SDK.getInstance().onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.boolInitICC) {
            ICC_SDK.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void TestCrash() {
        Log.i("FIR", "TestCrash");
        this.testA.closeContextMenu();
    }

    public void QueryLebianUpdate() {
        LebianSdk.queryUpdate(this, this.callBack, null);
    }

    public boolean IsTaptapInstalled() {
        boolean installed = false;
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo("com.taptap", 0);
            if (packageInfo != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url;
        if (installed) {
            url = "taptap://taptap.com/app?app_id=YOUR_TAPTAP_APP_ID&source=outer|update";
        } else {
            url = "http://www.taptap.com/app/YOUR_TAPTAP_APP_ID";
        }
        intent.setData(Uri.parse(url));
        startActivity(intent);
        return installed;
    }

    /**
     * Static entry point that vibrates for the given number of milliseconds, using the Vibrator
     * fetched in onCreate.
     */
    public static void Vibrator(long milliseconds) {
        vibrator.vibrate(milliseconds);
    }
}
