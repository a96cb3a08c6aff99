/*
 * Stand-in for vivo union SDK's device info (not served to this build).
 */
package com.vivo.unionsdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class d {
    private static final String PROCESS_ID = UUID.randomUUID().toString();

    /** One random id, kept for the process. */
    public static String 始() {
        return PROCESS_ID;
    }

    public static String 驶() {
        return Build.MODEL;
    }

    /** The IMEI where the phone permission and the device give one, else "". */
    public static String 驶(Context context) {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The device's MIIT ids, or null when the device id service has none. */
    public static MiitHelper.b 始(Context context) {
        return MiitHelper.deviceIds;
    }
}
