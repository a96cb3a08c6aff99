/*
 * Stand-in for vivo's ad SDK banner (not served to this build): a solid placeholder view when the ad
 * may load, else none; the listener hears on the main looper.
 */
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {
    private View adView;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        String refusal = VivoAdManager.getInstance().refusal(params.positionId);
        if (refusal != null) {
            VivoAdManager.answer(() -> listener.onAdFailed(new VivoAdError(refusal)));
            return;
        }
        adView = new View(activity);
        adView.setBackgroundColor(0xFF6A1B9A);
        adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        adView.setOnClickListener(v -> listener.onAdClick());
        VivoAdManager.answer(() -> {
            listener.onAdReady();
            listener.onAdShow();
        });
    }

    public View getAdView() {
        return adView;
    }
}
