/*
 * Shows template-layout native ads inside an overlay container placed on top of the activity's
 * content. create stores the activity and builds the overlay: a full-screen, centred LinearLayout
 * holding a FrameLayout at 40% of screen width and 70% of screen height. showNativeAd maps an
 * index to a tag id, and load requests an ad into that container. The first ad returned is shown
 * at once. When that ad is dismissed, the script layer is told on the GL thread.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NativeInterstitialBigAd {
    static final String NATIVE_POSITION_ID = "YOUR_TEMPLATE_AD_TAG_ID_6"; // 原生广告，模板布局
    private static final String[] PosID = {
            "YOUR_TEMPLATE_AD_TAG_ID_1"
            ,"YOUR_TEMPLATE_AD_TAG_ID_2"
            ,"YOUR_TEMPLATE_AD_TAG_ID_3"
            ,"YOUR_TEMPLATE_AD_TAG_ID_4"
            ,"YOUR_TEMPLATE_AD_TAG_ID_5"
            ,"YOUR_TEMPLATE_AD_TAG_ID_6"
            ,"YOUR_TEMPLATE_AD_TAG_ID_7"
    };

    private static String TAG = "NativeInterstitialBigAd";
    /**
     * Set by create; showNativeAd and initView need it to be non-null.
     */
    private static Activity mContext = null;
    private static MMTemplateAd templateAd = null;
    static FrameLayout llContainer = null; // 用于获取广告填充的容器
    private static LinearLayout linearLayout = null;

    static void create(Activity activity) {
        Log.d(TAG,"create!!");
        mContext = activity;
        initView();
    }

    public static int dp2px(Context context, float dpValue) {
        // Uses the display density, so 10 dp at density 3.0 gives 30 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpValue,context.getResources().getDisplayMetrics());
    }

    protected static void initView() {
        linearLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        llContainer = new FrameLayout(mContext);
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // On a 2400 by 1080 pixel screen the container is 960 by 756 pixels.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(screenWidth*40/100,screenHeight*70/100);
        linearLayout.addView(llContainer,params2);
        linearLayout.setGravity(Gravity.CENTER);
        // addContentView adds the overlay above the existing content instead of replacing it.
        mContext.addContentView(linearLayout, params);
    }

    /**
     * 加载和渲染广告
     *
     */
    public static void load(Context activity,ViewGroup container,String posid) {
        // 设置广告相关参数
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        // The SDK renders the ad into this container, which is normally llContainer.
        adConfig.setTemplateContainer(container);
        // 创建广告
        MMAdTemplate adTemplate = new MMAdTemplate(activity, posid);
        // 创建Template广告
        adTemplate.onCreate();
        // Each call builds and creates a new template loader. A successful result replaces the
        // shared templateAd and shows it right away.
        adTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                if (ads != null && ads.size() > 0) {
                    // Only the first returned ad is kept and shown; any others are ignored.
                    templateAd = ads.get(0);
                    showAd();
                }else{
                    Log.e(TAG, "加载广告失败，无广告填充");
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                // 加载错误回调
                Log.e(TAG, "加载广告失败, " + error.toString());
            }
        });
    }

    /**
     * 移除广告并隐藏容器
     *
     */
    public static void removeAd() {
        // The null check covers calls made before create has built the container.
        if (llContainer!=null) {
            llContainer.removeAllViews();
            llContainer.setVisibility(View.GONE);
        }
    }

    public static void showAd() {
        if (templateAd == null) {
            return;
        }

        // The container is made visible again because removeAd hides it with GONE.
        llContainer.setVisibility(View.VISIBLE);
        // 设置模板广告交互监听，并展示广告
        templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdDismissed() {
                // 模板广告点击关闭按钮的回调
                Log.d(TAG,"onAdDismissed!!");

                // The close is reported to the script engine on its GL thread.
                Cocos2dxHelper.runOnGLThread(new Runnable(){
                        public void run() {
                            //调用js接口
                            String callback = String.format("window.adbridge.androidOnCloseInteractionAd();");
                            Cocos2dxJavascriptJavaBridge.evalString(callback);
                        }
                    });
            }

            @Override
            public void onAdShow() {
                // 模板广告展现的回调
                Log.d(TAG,"onAdShow!!");
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG,"onAdLoaded!!");
            }

            @Override
            public void onAdRenderFailed() {
                Log.d(TAG,"onAdRenderFailed!!");
            }

            @Override
            public void onAdClicked() {
                // 模板广告点击的回调
                Log.d(TAG,"onAdClicked!!");
            }

            @Override
            public void onError(MMAdError error) {
                // 展示出错的回调
                Log.d(TAG,"onError!!");
            }
        });
    }

    public static void showNativeAd(int index) {
        // 传入的序号减3对应PosID下标，超出范围时取第一个
        index -= 3;
        // The index is reduced by 3 before lookup: 8 becomes 5 and picks PosID[5]. 11 becomes 8,
        // which is past the last index 6, so index 0 is used.
        if(index>PosID.length-1)index=0;
        // 请求Template广告，并展示
        load(mContext,llContainer,PosID[index]);
    }
}
