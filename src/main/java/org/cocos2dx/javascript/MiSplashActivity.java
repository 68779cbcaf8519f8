/*
 * Shows a splash ad at launch, then starts the game's login and finishes itself. The canJump flag
 * delays that handoff until the ad has ended (dismissed or skipped) and the activity is in the
 * foreground; whichever of the two happens second triggers goGameActivity. A load error goes
 * straight to login. Ad.isCreatedNewActivity stays true while this activity lives, and the back
 * key asks the SDK to exit the app.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.yxhc.djddz.mi.R;

public class MiSplashActivity extends Activity {
    private static String AD_TAG_ID = "YOUR_SPLASH_AD_TAG_ID";  // 开屏tagid
    private boolean canJump = false;
    private MMAdSplash mAdSplash;
    /**
     * Splash load timeout of 1000 ms.
     */
    private int timeout = 1 * 1000;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
		Log.d("MiSplashActivity","MiSplashActivity!!");

        // Set before super.onCreate and cleared in onDestroy.
        Ad.isCreatedNewActivity = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mAdSplash = new MMAdSplash(this, AD_TAG_ID);
        mAdSplash.onCreate();
        requestAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Ad.isCreatedNewActivity = false;
    }

    private void goGameActivity() {
		AppActivity.miLogin();
        finish();
    }

    private void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;                                                            // 允许应用内打开落地页
        adConfig.imageHeight = 1080;                                                                // 获取的开屏广告素材高度
        adConfig.imageWidth = 1920;
        adConfig.viewHeight = 1080;
        adConfig.viewWidth = 2400;
        adConfig.splashAdTimeOut = timeout;
        adConfig.setSplashActivity(this);                                                           // 开屏广告跳转页面
        adConfig.setSplashContainer(findViewById(R.id.splash_container));                           // 开屏广告容器
        // The slogan area's background must be a ColorDrawable, or this cast throws
        // ClassCastException.
        adConfig.sloganColor =                                                                      // 设置传入的颜色值为开屏广告默认底部的slogan区域背景颜色
                ((ColorDrawable) findViewById(R.id.slogan_view_group).getBackground()).getColor();
        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdDismissed() {
                // If the activity is resumed, canJump is already true and login starts now. If it
                // is paused, this only sets the flag, and onResume then performs the handoff.
                if (canJump) {
                    goGameActivity();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onError(@Nullable MMAdError mmAdError) {
                // A failed load skips the ad and goes straight to login.
                goGameActivity();
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdSkip() {
                // Same two-step rule as onAdDismissed.
                if (canJump) {
                    goGameActivity();
                } else {
                    canJump = true;
                }
            }
        });
    }

    public void exit(){
        MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {

            @Override
            public void onExit(int code) {
                // Only code 10001 ends the process; any other code leaves the app running.
                if(code == 10001) {//退出SDK框架
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exit();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag while paused means an ad-end callback will not start login in the
        // background. The handoff waits for onResume instead.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume canJump is still false, so nothing happens here. The flag then
        // becomes true, so a later ad end jumps at once.
        if (canJump) {
           goGameActivity();
        }
        canJump = true;
    }
}
