/*
 * Static bridge that the game's script layer calls to drive ads. It stores the activity context,
 * sends reward-video requests to MinoAd and interstitial and native requests to the other ad
 * classes, and reports rewards back into the script engine. playAd keeps two caller parameters in
 * shared fields so that giveReward, which the reward listener calls later, can send them back with
 * the ad id.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Ad {

	/**
	 * Written by playAd and read by giveReward, so a newer playAd before the reward arrives
	 * replaces them.
	 */
	static String jsparam1 = "0";
	static String jsparam2 = "0";

	static Context mContext =null;

	static void init(Context value){
		mContext =  value;
		
		MinoAd.init(mContext);
	}

    static void initAd(){
        MinoAd.initAd();
    }

	static boolean isCreatedNewActivity = false;

    static void loadOrientationAd(boolean isLandscape){
        MinoAd.adLand = isLandscape;
        MinoAd.requestAd("0");
    }

    /** 展示广告界面*/
    static void playAd(String  AdId,String param1,String param2){
        jsparam1 = param1;
        jsparam2 = param2;
        MinoAd.playAd(AdId);
    }

    /** 领取奖励*/
    static void giveReward(String adId,int isEnd){
	    // For adId "5", params "a" and "b", and isEnd 1, the queued script is
	    // window.adbridge.giveAdRwd("5","a","b",1).
	    Cocos2dxHelper.runOnGLThread(new Runnable(){
            public void run() {
                //调用js接口
				String callback = String.format("window.adbridge.giveAdRwd(\"%s\",\"%s\",\"%s\",%d)",adId,jsparam1,jsparam2,isEnd);
			 	Cocos2dxJavascriptJavaBridge.evalString(callback); 
            }
        });
    }

	public static void playInterstitialAd(){
        InterstitialAd.playAd();
    }

    public static void showNativeAd(){
        NativeInterstitialAd.showNativeAd();
    }

	public static void closeNativeAd(){
		((Activity) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				NativeInterstitialBigAd.removeAd();
			}
		});
	}

    public static void showNativeInterstitialAd(String type){
    	Log.d("Ad","showNativeInterstitialAd:"+type);
		// Type "1" shows the small native interstitial and "2" shows template slot 8; any other
		// value is only logged.
		if(type.equals("1")){
			NativeInterstitialAd.showNativeAd();
		}else if(type.equals("2")){
			NativeInterstitialBigAd.showNativeAd(8);
		}
    }

    public static void showNativeExpressAd(final String index){
		((Activity) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Throws NumberFormatException on the UI thread if index is not a decimal integer.
				NativeInterstitialBigAd.showNativeAd(Integer.parseInt(index));
			}
		});
	}
}
