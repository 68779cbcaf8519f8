/*
 * Stand-in for the ad-mediation SDK's splash ad: no ad service is reached. load logs the tag id
 * and, on the main looper, puts a plain placeholder view in the splash container, then answers
 * onAdShow and onAdDismissed.
 */
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    private final Activity activity;
    private final String tagId;

    public MMAdSplash(Activity activity, String tagId) {
        this.activity = activity;
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        Log.d("MMAdSplash", "load " + tagId);
        new Handler(Looper.getMainLooper()).post(() -> {
            View placeholder = new View(activity);
            placeholder.setBackgroundColor(0xFF3949AB);
            config.container.addView(placeholder);
            listener.onAdShow();
            listener.onAdDismissed();
        });
    }

    public interface SplashAdInteractionListener {
        void onAdDismissed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdSkip();
    }
}
