// Stand-in for the Lebian update SDK: there is no update service here, so every query is answered
// with the code for no update.
package com.excelliance.lbsdk;

import android.content.Context;

public class LebianSdk {
    static final int NO_UPDATE = 0;

    public static void queryUpdate(Context context, IQueryUpdateCallback callback, String extra) {
        callback.onUpdateResult(NO_UPDATE);
    }
}
