/*
 * Stand-in for the game-center SDK: no account or billing service is reached. miLogin answers 0
 * with an account whose uid is generated once per process, miUniPay logs the purchase and answers
 * unpaid (-18004, cancelled by the user), and miAppExit answers 10001 (exit confirmed).
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform instance = new MiCommplatform();
    private final String uid = UUID.randomUUID().toString();

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        Log.d(TAG, "miLogin " + uid);
        listener.finishLoginProcess(0, new MiAccountInfo(uid));
    }

    public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
        Log.d(TAG, "miUniPay " + info.getPurchaseName() + " amount " + info.getAmount() + " order " + info.getCpOrderId()
                + " user " + info.getCpUserInfo());
        listener.finishPayProcess(-18004);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        Log.d(TAG, "miAppExit");
        listener.onExit(10001);
    }
}
