/*
 * Stand-in for the ad-mediation SDK's entry point: no ad service is reached. init logs the app it
 * is given and answers onSuccess on the main looper.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.d("MiMoNewSdk", "init " + appId + " " + appName + " debug " + config.debug);
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }
}
