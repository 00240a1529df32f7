/*
 * Debug log of the SDK: writes through android.util.Log under one tag, only while isDebug is on.
 */
package com.bririrex.game.utils;

import android.util.Log;

public class SGLog {
    public static boolean isDebug = false;
    private static final String TAG = "SGLog";

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }
}
