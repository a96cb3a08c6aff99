/*
 * Stand-in for vivo's ad SDK (not served to this build): records the app and its id, and tells the ads below
 * whether they may load.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class VivoAdManager {
    /** How long an ad takes to answer on the main looper. */
    public static final long ANSWER_MS = 100;
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private Application app;
    private String appId;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app, String appId) {
        this.app = app;
        this.appId = appId;
    }

    public Application getApp() {
        return app;
    }

    public String getAppId() {
        return appId;
    }

    /** Why an ad at this position can't load, or null when it can. */
    public String refusal(String positionId) {
        if (appId == null) {
            return "ad SDK not initialised";
        }
        return TextUtils.isEmpty(positionId) ? "empty position id" : null;
    }

    /** Runs the ad's answer on the main looper after ANSWER_MS, never inside the call. */
    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, ANSWER_MS);
    }
}
