/*
 * Initialises the ad mediation SDK once and runs reward-video ads. On the first successful init,
 * initAd creates a horizontal and a vertical reward loader plus the interstitial and template ad
 * helpers, then opens the splash activity. On failure, or when init is already done, it goes to
 * login. playAd starts a load in the orientation chosen by adLand and shows the ad already held in
 * mAd. The reward listener reports through Ad.giveReward with isEnd 1 when the reward is earned,
 * or 0 when the ad closes without a reward. init must first receive an Activity.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.yxhc.djddz.mi.R;

public class MinoAd {

    private static final String AD_APPID = "YOUR_MIMO_APP_ID";
    private static Context mContext = null;

    /**
     * Last reward ad delivered by the shared listener, cleared once playAd shows it. A null result
     * or a load error leaves it unchanged.
     */
    private static MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    private static MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    private static MMAdRewardVideo mAdHorRewardVideo = null;
    private static MMAdRewardVideo mAdVerRewardVideo = null;

    /**广告固定方向*/
    public static boolean adLand = true;
    /** 完成播放可领奖*/
    private static boolean adIsFinish = false;
    /** ad的tag*/
    private static String RWD_AD_HORIZONTAL_TAG_ID = "YOUR_REWARD_AD_HORIZONTAL_TAG_ID";
    /**
     * One tag per orientation; requestAd picks between them with adLand.
     */
    private static String RWD_AD_VERTICAL_TAG_ID = "YOUR_REWARD_AD_VERTICAL_TAG_ID";

    static void init(Context value) {
        mContext = value;
    }

    /**
     * Both loaders use the application context, while the interstitial and template helpers get
     * the Activity itself. This is why mContext must be an Activity.
     */
    static void createAdVideo(){
        mAdHorRewardVideo = new MMAdRewardVideo(mContext.getApplicationContext(), RWD_AD_HORIZONTAL_TAG_ID);
        mAdVerRewardVideo = new MMAdRewardVideo(mContext.getApplicationContext(), RWD_AD_VERTICAL_TAG_ID);
        mAdHorRewardVideo.onCreate();
        mAdVerRewardVideo.onCreate();

        InterstitialAd.create((Activity)mContext);
        NativeInterstitialBigAd.create((Activity) mContext);
    }

    /**
     * Stops the success branch from running twice if onSuccess fires again, and makes a later
     * initAd go straight to login.
     */
    static boolean isInitOk = false;

    static void initAd() {
        if(isInitOk){
            AppActivity.miLogin();
        }else{
			Log.d("MinoAd","MiMoNewSdk.init!!");

            MiMoNewSdk.init(mContext.getApplicationContext(),AD_APPID, mContext.getString(R.string.app_name), new MIMOAdSdkConfig.Builder()
                    .setDebug(false)
                    .build(),new IMediationConfigInitListener(){

                @Override
                public void onSuccess() {
                    if(!isInitOk){
                        createAdVideo();
						Log.d("MinoAd","MiMoNewSdk.init.onSuccess!!");						
						AppActivity.goToSplashActivity();						
                        // Set only after the loaders exist and the splash activity has been
                        // requested.
                        isInitOk = true;
                    }
					
                }

                @Override
                public void onFailed(int i) {
                    // isInitOk stays false after a failure, so a later initAd call retries SDK
                    // init.
                    isInitOk = false;
                    AppActivity.miLogin();
                }
                });
        }
    }

    protected static final int REQUEST_CODE = 100;

    private static void requestPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE);
            }
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                ActivityCompat.requestPermissions((Activity) mContext, permissions, 1);
            }

            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
                ActivityCompat.requestPermissions((Activity) mContext, permissions, 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    static void playAd(final String  adId) {
        // Reset on each show so onAdClosed can tell whether this show already paid the reward.
        adIsFinish = false;
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The new load reports asynchronously through mRewardVideoAdListener. The null
                // check below sees an ad from an earlier load, and shows a toast when no load has
                // delivered one yet.
                requestAd(adId);
                if(mAd.getValue()!=null){
                    Ad.isCreatedNewActivity = true;
                    mAd.getValue().setInteractionListener(new
                            MMRewardVideoAd.RewardVideoAdInteractionListener() {
                                @Override
                                public void onAdShown(@NonNull MMRewardVideoAd mmRewardVideoAd) {

                                }
                                @Override
                                public void onAdVideoComplete(@NonNull MMRewardVideoAd mmRewardVideoAd) {

                                }
                                @Override
                                public void onAdReward(@NonNull MMRewardVideoAd mmRewardVideoAd, @Nullable MMAdReward mmAdReward) {
                                    // Set before giveReward, so the onAdClosed that follows does
                                    // not also send isEnd 0 for the same show.
                                    adIsFinish = true;
                                    Ad.giveReward(adId,1);// 可以领奖
                                }
                                @Override
                                public void onAdVideoSkipped(@NonNull MMRewardVideoAd mmRewardVideoAd) {

                                }
                                @Override
                                public void onAdClicked(@NonNull MMRewardVideoAd mmRewardVideoAd) {

                                }
                                @Override
                                public void onAdClosed(@NonNull MMRewardVideoAd mmRewardVideoAd) {
                                    // Closing without earning the reward reports isEnd 0 for this
                                    // ad id.
                                    if(!adIsFinish){
                                        Ad.giveReward(adId,0);// 关闭广告界面
                                    }
                                }
                                @Override
                                public void onAdError(@NonNull MMRewardVideoAd mmRewardVideoAd, @NonNull MMAdError mmAdError) {
                                    Toast.makeText(mContext, "没有视频可查看，请稍后再来哦！",
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                    );
                    mAd.getValue().showAd((Activity)mContext);
                    // A shown ad is used up; the load started above fills mAd again.
                    mAd.setValue(null);
                }else{
                    Toast.makeText(mContext, "没有视频可查看，请稍后再来哦！",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public static void requestAd(String adId) {
        MMAdConfig adConfig = new MMAdConfig();
        /**
         * 1.允许应用内嵌浏览器打开目标落地页
         */
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        //激励回调设置rewardCount及rewardName
        adConfig.rewardCount = 1;
        // For adId "3" the reward name is "ad3".
        adConfig.rewardName = "ad"+adId;
        adConfig.setRewardVideoActivity((Activity) mContext);

        // Nothing loads until createAdVideo has run after a successful SDK init. When adLand is
        // true the horizontal loader is used, otherwise the vertical one.
        if (mAdHorRewardVideo!=null) {
            if(adLand){
                mAdHorRewardVideo.load(adConfig, mRewardVideoAdListener);
            }else{
                mAdVerRewardVideo.load(adConfig, mRewardVideoAdListener);
            }
        }
    }

    /**
     * Shared by both loaders, so whichever orientation loaded last fills mAd.
     */
    private static MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(@Nullable MMRewardVideoAd ad) {
            if (ad != null) {
                mAd.setValue(ad);
            } else {
                // A null ad is recorded as error code -100 and leaves mAd unchanged.
                mAdError.setValue(new MMAdError(-100));
            }
        }

        @Override
        public void onRewardVideoAdLoadError(@NonNull MMAdError error) {
            mAdError.setValue(error);
        }
    };
}
