/*
 * Loads and shows a full-screen interstitial through the ad mediation SDK, keeping one loader and
 * the latest loaded ad in static state. create must run first: it stores the activity, builds the
 * loader and starts a first load. Each playAd call starts a new load and shows whatever ad an
 * earlier load has already delivered, if any. When the user closes that ad, the script layer is
 * told on the GL thread.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class InterstitialAd {

    /**
     * Holds the last ad delivered by the load listener; playAd reads it only while adIsOk is true.
     */
    private static MutableLiveData<MMFullScreenInterstitialAd> mAd = new MutableLiveData<>();
    private static MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private static MMAdFullScreenInterstitial mHorFullScreenInterstitialAd;
    private static Activity mContext = null;

    /** 广告是否准备好 */
    private static boolean adIsOk = false;

    static void create(Activity activity) {
        Log.d("InterstitialAd","create!!");
        mContext = activity;
        mHorFullScreenInterstitialAd = new MMAdFullScreenInterstitial(activity.getApplication(), "YOUR_INTERSTITIAL_AD_TAG_ID");
        // The loader's onCreate runs before its first load.
        mHorFullScreenInterstitialAd.onCreate();
        requestAd();
    }

    static void playAd() {

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The new load's result arrives through the listener. The check below sees only
                // what earlier loads have already reported, so the ad shown is one loaded before
                // this call.
                requestAd();
                // adIsOk is true only after a non-null ad was stored, so mAd.getValue() is
                // non-null here.
                if(adIsOk){
                    mAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdShown(@NonNull MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        }

                        @Override
                        public void onAdClosed(@NonNull MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            // The script engine is called on its GL thread, not on the SDK's
                            // callback thread.
                            Cocos2dxHelper.runOnGLThread(new Runnable(){
                                public void run() {
                                    //调用js接口
                                    String callback = String.format("window.adbridge.androidOnCloseInteractionAd();");
                                    Cocos2dxJavascriptJavaBridge.evalString(callback);
                                }
                            });
                        }

                        @Override
                        public void onAdClicked(@NonNull MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                        }

                        @Override
                        public void onAdVideoSkipped(@NonNull MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                        }

                        @Override
                        public void onAdVideoComplete(@NonNull MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                        }

                        @Override
                        public void onAdRenderFail(@NonNull MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errorCode, @NonNull String errorMessage) {

                        }
                    });
                    mAd.getValue().showAd(mContext);
                    adIsOk = false;
                }
            }
        });
    }

    static void requestAd() {
        MMAdFullScreenInterstitial.FullScreenInterstitialAdListener listener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(@Nullable MMFullScreenInterstitialAd ad) {
                // For a null ad, mAd keeps its previous value but adIsOk becomes false, so playAd
                // will not show that stale ad. The error is recorded with code -100.
                if (ad != null) {
                    adIsOk = true;
                    mAd.setValue(ad);
                } else {
                    adIsOk = false;
                    mAdError.setValue(new MMAdError(-100));
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(@NonNull MMAdError error) {
                // A load error also clears adIsOk, which blocks playAd until a later load
                // succeeds.
                adIsOk = false;
                mAdError.setValue(error);
            }
        };

        MMAdConfig adConfig = new MMAdConfig();
        /**
         * 1.允许应用内嵌浏览器打开目标落地页
         */
        adConfig.supportDeeplink = true;

        /**
         * 2.广告素材的宽、高(单位:px)
         */
        adConfig.imageWidth = 1080;
        // Material size is fixed at 1080 by 1920 pixels, whatever the device screen is.
        adConfig.imageHeight = 1920;

        /**
         * 3.广告视图的宽、高，单位与上面一致
         */
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

        // The interstitial is requested in horizontal orientation.
        adConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        // The activity stored by create hosts the ad, so create must have run before any load.
        adConfig.setInsertActivity(mContext);
        mHorFullScreenInterstitialAd.load(adConfig, listener);
    }
}
