/*
 * Logging wrapper with one fixed tag. Info, debug and verbose messages are written only when the
 * system build type is not "user", while errors are always written.
 */
package com.tornelio.userbase.utils;

import android.util.Log;

public class LogUtil {
    /**
     * Evaluated once when the class loads; it is public and not final, so other code can change it
     * at runtime.
     */
    public static boolean DEBUG_BUILD = DeviceUtil.isBuildDebug();
    public static String TAG = "UserBase-LogUtil";

    public static void i(String msg) {
        if (DEBUG_BUILD) {
            Log.i(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (DEBUG_BUILD) {
            Log.d(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (DEBUG_BUILD) {
            Log.v(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
