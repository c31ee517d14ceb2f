// Stand-in for the ICC SDK's debug log settings.
package com.iccgame.sdk.util;

public class ICC_Logger {
    public static boolean DEBUGGABLE;
    public static String PATH;
}
