/*
 * Stand-in for vivo's ad SDK splash ad (not served to this build): answers on the main looper; a
 * refused load calls onNoAD, else a solid placeholder covers the activity until it is dismissed.
 */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoSplashAd {
    public static final long DISPLAY_MS = 2000;
    private final Activity activity;
    private final SplashAdListener listener;
    public final SplashAdParams params;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        String refusal = VivoAdManager.getInstance().refusal(params.positionId);
        VivoAdManager.answer(() -> {
            if (refusal != null) {
                listener.onNoAD(new AdError(refusal));
                return;
            }
            View ad = new View(activity);
            ad.setBackgroundColor(0xFFFFA000);
            ad.setOnClickListener(v -> listener.onADClicked());
            activity.addContentView(ad, new ViewGroup.LayoutParams(-1, -1));
            listener.onADPresent();
            new Handler(Looper.getMainLooper()).postDelayed(listener::onADDismissed, DISPLAY_MS);
        });
    }
}
