/*
 * Stand-in for vivo union SDK's version and vendor checks (not served to this build).
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;

public class e {
    public static final String SDK_VERSION = "1.0.0";

    public static String 驶(Context context) {
        return SDK_VERSION;
    }

    public static boolean 驶() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
