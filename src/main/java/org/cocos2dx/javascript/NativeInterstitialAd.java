/*
 * The small native interstitial (Ad's type "1"): the NATIVE_POSITION_ID template ad, loaded into
 * NativeInterstitialBigAd's overlay container on the UI thread.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

public class NativeInterstitialAd {

    static void showNativeAd() {
        ((Activity) Ad.mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeInterstitialBigAd.load(Ad.mContext, NativeInterstitialBigAd.llContainer, NativeInterstitialBigAd.NATIVE_POSITION_ID);
            }
        });
    }
}
