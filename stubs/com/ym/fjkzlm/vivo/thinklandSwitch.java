/*
 * Stand-in for the remote ad switch service (the service is not part of this build): initSdk records
 * the key and answers on the main looper; the settings are plain fields that a test may change.
 */
package com.ym.fjkzlm.vivo;

import android.os.Handler;
import android.os.Looper;

public class thinklandSwitch {
    private static final thinklandSwitch INSTANCE = new thinklandSwitch();
    public boolean isOpen = true;
    public int showDelay = 5;
    public int adDelay = 30;
    public int adMax = 3;
    private String key;

    public static thinklandSwitch getInstance() {
        return INSTANCE;
    }

    public void initSdk(String key, String channel, thinklandSwitchCallBack callBack) {
        this.key = key;
        new Handler(Looper.getMainLooper()).post(callBack::result);
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    public int getShowDelay() {
        return showDelay;
    }

    public int getAdDelay() {
        return adDelay;
    }

    public int getAdMax() {
        return adMax;
    }
}
