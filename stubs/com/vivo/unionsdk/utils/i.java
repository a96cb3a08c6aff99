/*
 * Stand-in for vivo union SDK's logger (not served to this build).
 */
package com.vivo.unionsdk.utils;

import android.util.Log;

public class i {
    public static void 始(String tag, String msg) {
        Log.i(tag, msg);
    }
}
