/*
 * The launcher activity: the game's engine activity, which hands itself to the ad and pay
 * bridges, starts the ad SDK, opens the splash and signs the player in for the script layer.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ad.init(this);
        MiPay.init(this);
        Ad.initAd();
    }

    static void goToSplashActivity() {
        Ad.mContext.startActivity(new Intent(Ad.mContext, MiSplashActivity.class));
    }

    static void miLogin() {
        MiCommplatform.getInstance().miLogin((Activity) Ad.mContext, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo account) {
                final String uid = account == null ? "" : account.getUid();
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    public void run() {
                        String callback = String.format("window.adbridge.androidOnLogin(%d,\"%s\")", code, uid);
                        Cocos2dxJavascriptJavaBridge.evalString(callback);
                    }
                });
            }
        });
    }
}
