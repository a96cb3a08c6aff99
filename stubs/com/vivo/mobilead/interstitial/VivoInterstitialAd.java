/*
 * Stand-in for vivo's ad SDK interstitial (not served to this build): load answers on the main looper,
 * and showAd opens a plain dialog with a close button.
 */
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {
    private final Activity activity;
    private final InterstitialAdParams params;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        String refusal = VivoAdManager.getInstance().refusal(params.positionId);
        VivoAdManager.answer(() -> {
            if (refusal != null) {
                listener.onAdFailed(new VivoAdError(refusal));
            } else {
                listener.onAdReady();
            }
        });
    }

    public void showAd() {
        View ad = new View(activity);
        ad.setBackgroundColor(0xFF0277BD);
        ad.setMinimumHeight(400);
        ad.setOnClickListener(v -> listener.onAdClick());
        new AlertDialog.Builder(activity)
                .setView(ad)
                .setPositiveButton("Close", (dialog, which) -> listener.onAdClosed())
                .show();
        listener.onAdShow();
    }
}
