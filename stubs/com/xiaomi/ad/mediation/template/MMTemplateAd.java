/*
 * Stand-in for the ad-mediation SDK's template ad: showAd puts a placeholder (one solid colour,
 * the word "Ad" on it) in the config's template container and answers onAdLoaded and onAdShow; a
 * click on the placeholder answers onAdDismissed.
 */
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    private final MMAdConfig config;

    MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        Log.d("MMTemplateAd", "showAd");
        TextView placeholder = new TextView(config.container.getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(0xFF00897B);
        placeholder.setOnClickListener(view -> listener.onAdDismissed());
        config.container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public interface TemplateAdInteractionListener {
        void onAdDismissed();

        void onAdShow();

        void onAdLoaded();

        void onAdRenderFailed();

        void onAdClicked();

        void onError(MMAdError error);
    }
}
