// Stand-in for Unity's player: logs each message that it would hand to the engine's game object.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Unity calls the method on the named object; this only logs it, in the form the tests
        // match.
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }
}
