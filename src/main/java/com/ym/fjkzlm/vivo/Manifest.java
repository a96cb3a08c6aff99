/*
 * Holds the name of the app's own broadcast permission as a constant.
 */
package com.ym.fjkzlm.vivo;

public final class Manifest {
    public static final class permission {
        public static final String KW_SDK_BROADCAST = "com.ym.fjkzlm.vivo.permission.KW_SDK_BROADCAST";
    }
}
