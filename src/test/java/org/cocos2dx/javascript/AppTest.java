package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.xiaomi")
public class AppTest {
    private static final String LOGIN = "window\\.adbridge\\.androidOnLogin\\(0,\"[0-9a-f-]{36}\"\\)";

    @Before
    public void newProcess() {
        // The sandbox keeps static fields from test to test; a new process starts with these.
        MinoAd.isInitOk = false;
        // A new MutableLiveData has no value and no observers, so nothing a previous test stored
        // in this field reaches the next one.
        ReflectionHelpers.setStaticField(MinoAd.class, "mAd", new MutableLiveData<>());
    }

    /**
     * Entries come back in the order they were logged, so index 0 is the first script handed over.
     */
    private static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds AppActivity, lets SDK init finish and returns the splash it asks for, not yet created. */
    private static ActivityController<MiSplashActivity> splash() {
        // setup runs onCreate, where the app inits Ad and MiPay and starts the ad SDK init.
        Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MiSplashActivity.class.getName(), intent.getComponent().getClassName());
        // Not yet created, so each test picks how far the splash gets before the splash ad's
        // posted show and dismiss arrive.
        return Robolectric.buildActivity(MiSplashActivity.class, intent);
    }

    @Test
    public void launchShowsSplashAdThenLogsIn() {
        AppHost.launch();
        // Exactly one splash load and one script: a second login or a repeated load would show up
        // as a count of 2.
        assertEquals(1, ShadowLog.getLogsForTag("MMAdSplash").size());
        assertEquals(1, scripts().size());
        assertTrue(scripts().get(0).matches(LOGIN));
    }

    @Test
    public void splashAdEndingWhilePausedLogsInOnlyOnResume() {
        // Paused before idle, so the splash ad is shown and dismissed while the activity is not in
        // front.
        ActivityController<MiSplashActivity> splash = splash().create().start().resume().pause();
        idle();
        // The dismissal alone sends no login while paused.
        assertEquals(List.of(), scripts());
        splash.resume();
        idle();
        assertTrue(scripts().get(0).matches(LOGIN));
        // After the login the splash finishes itself, which sends control back to AppActivity.
        assertTrue(splash.get().isFinishing());
    }

    @Implements(MMAdSplash.class)
    public static class FailingSplash {
        @Implementation
        protected void load(MMAdConfig config, MMAdSplash.SplashAdInteractionListener listener) {
            // Answers at once instead of posting, so the error lands while the splash is still
            // inside onCreate.
            listener.onError(new MMAdError(-1));
        }
    }

    @Test
    @Config(shadows = FailingSplash.class)
    public void splashLoadErrorLogsInAtOnce() {
        ActivityController<MiSplashActivity> splash = splash().create();
        // The login's own delivery may still be posted, so the looper is drained before reading
        // scripts.
        idle();
        assertTrue(scripts().get(0).matches(LOGIN));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void backKeyOnSplashExitsTheProcess() {
        MiSplashActivity splash = splash().setup().get();
        // Returning true means the splash consumed the key; the process kill is recorded by
        // ShadowProcess, not real.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Implements(MiMoNewSdk.class)
    public static class FailingSdk {
        @Implementation
        protected static void init(android.content.Context context, String appId, String appName,
                                   MIMOAdSdkConfig config, IMediationConfigInitListener listener) {
            listener.onFailed(-1);
        }
    }

    @Test
    @Config(shadows = FailingSdk.class)
    public void sdkInitFailureLogsInWithoutSplash() {
        AppHost.launch();
        assertEquals(List.of(), ShadowLog.getLogsForTag("MMAdSplash"));
        assertTrue(scripts().get(0).matches(LOGIN));
    }

    private static String last(String tag) {
        // Throws if nothing was logged under the tag, which fails the test.
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
        return items.get(items.size() - 1).msg;
    }

    private static String lastScript() {
        return last("Cocos2dxJavascriptJavaBridge");
    }

    @Test
    public void rewardVideoLoadsByOrientationAndRewardsThePlayer() throws Exception {
        AppHost.launch();
        AppHost.call("Ad.loadOrientationAd", "false");
        assertEquals("load YOUR_REWARD_AD_VERTICAL_TAG_ID", last("MMAdRewardVideo"));
        AppHost.call("Ad.loadOrientationAd", "true");
        assertEquals("load YOUR_REWARD_AD_HORIZONTAL_TAG_ID", last("MMAdRewardVideo"));
        AppHost.call("Ad.playAd", "5", "a", "b");
        assertEquals("window.adbridge.giveAdRwd(\"5\",\"a\",\"b\",1)", lastScript());
        // Two plays before the new load delivers: the ad shown first is not shown again.
        Ad.playAd("6", "a", "b");
        Ad.playAd("7", "a", "b");
        idle();
        // Only the first play reached an ad; the second gave no script, so the last script is
        // still play 6's reward.
        assertEquals("window.adbridge.giveAdRwd(\"6\",\"a\",\"b\",1)", lastScript());
        // The second play found no ad and told the player instead.
        assertEquals("没有视频可查看，请稍后再来哦！", ShadowToast.getTextOfLatestToast());
    }

    @Implements(MMRewardVideoAd.class)
    public static class ClosedRewardAd {
        @RealObject
        private MMRewardVideoAd real;
        private MMRewardVideoAd.RewardVideoAdInteractionListener listener;

        @Implementation
        protected void setInteractionListener(MMRewardVideoAd.RewardVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void showAd(Activity activity) {
            // Only closed is answered, with no reward, as when the player quits early.
            listener.onAdClosed(real);
        }
    }

    @Test
    @Config(shadows = ClosedRewardAd.class)
    public void rewardVideoClosedWithoutRewardGivesZero() throws Exception {
        AppHost.launch();
        AppHost.call("Ad.loadOrientationAd", "true");
        AppHost.call("Ad.playAd", "5", "a", "b");
        // The final 0 marks a close without reward.
        assertEquals("window.adbridge.giveAdRwd(\"5\",\"a\",\"b\",0)", lastScript());
    }

    @Test
    public void playAdWithNoAdLoadedShowsToast() throws Exception {
        AppHost.launch();
        AppHost.call("Ad.playAd", "5", "a", "b");
        // No load was asked for, so the play only shows the toast.
        assertEquals("没有视频可查看，请稍后再来哦！", ShadowToast.getTextOfLatestToast());
        // The last script is still the launch's login, so playAd handed the script no giveAdRwd.
        assertTrue(lastScript().matches(LOGIN));
    }

    @Test
    public void interstitialCloseTellsTheScript() throws Exception {
        AppHost.launch();
        AppHost.call("Ad.playInterstitialAd");
        assertEquals("showAd", last("MMFullScreenInterstitialAd"));
        assertEquals("window.adbridge.androidOnCloseInteractionAd();", lastScript());
    }

    private static String posId(int index) {
        // Read by reflection because the array is private; indexes are compared to it instead of
        // copying tag ids into the test.
        String[] posIds = ReflectionHelpers.getStaticField(NativeInterstitialBigAd.class, "PosID");
        return posIds[index];
    }

    /** Asserts that the last template ad loaded has the tag and that the overlay shows it. */
    private static void assertShown(String tag) {
        assertEquals("load " + tag, last("MMAdTemplate"));
        assertEquals(View.VISIBLE, NativeInterstitialBigAd.llContainer.getVisibility());
        assertTrue(NativeInterstitialBigAd.llContainer.getChildCount() > 0);
    }

    @Test
    public void templateAdShowsPosIdAndItsDismissTellsTheScript() throws Exception {
        AppHost.launch();
        AppHost.call("Ad.showNativeExpressAd", "8");
        // Express index 8 loads PosID[5].
        assertShown(posId(5));
        AppHost.call("Ad.closeNativeAd");
        AppHost.call("Ad.showNativeInterstitialAd", "2");
        // Interstitial type 2 loads the same PosID[5] as express index 8.
        assertShown(posId(5));
        // The placeholder's click answers onAdDismissed, the same path as the player closing the
        // ad.
        NativeInterstitialBigAd.llContainer.getChildAt(0).performClick();
        // The click is not made through AppHost.call, so the looper is run here to drain what the
        // dismissal posts.
        AppHost.run();
        assertEquals("window.adbridge.androidOnCloseInteractionAd();", lastScript());
    }

    @Test
    public void templateIndexPastTheEndUsesFirstPosId() throws Exception {
        AppHost.launch();
        AppHost.call("Ad.showNativeExpressAd", "11");
        // Index 11 falls back to PosID[0] instead of failing.
        assertShown(posId(0));
    }

    @Test
    public void smallNativeAdShowsInOverlayAndCloses() throws Exception {
        AppHost.launch();
        AppHost.call("Ad.showNativeAd");
        assertShown(NativeInterstitialBigAd.NATIVE_POSITION_ID);
        AppHost.call("Ad.closeNativeAd");
        assertEquals(0, NativeInterstitialBigAd.llContainer.getChildCount());
        // Closing empties the overlay and hides it with GONE, so it takes no space and draws
        // nothing.
        assertEquals(View.GONE, NativeInterstitialBigAd.llContainer.getVisibility());
        AppHost.call("Ad.showNativeInterstitialAd", "1");
        // Type 1 goes to the small native ad, so the same NATIVE_POSITION_ID is loaded again.
        assertShown(NativeInterstitialBigAd.NATIVE_POSITION_ID);
    }

    @Test
    public void payHandsTheOrderToTheSdkAndItsResultToTheScript() throws Exception {
        AppHost.launch();
        AppHost.call("MiPay.pay", "cb1", "u1", "3", "600", "Gold");
        // Traces pay("cb1","u1",3,600,"Gold"): the SDK gets purchase name Gold, amount 6 from 600,
        // user info "u1-3", and an order id the app makes, captured here.
        Matcher order = Pattern.compile("miUniPay Gold amount 6 order (\\S+) user u1-3").matcher(last("MiCommplatform"));
        assertTrue(order.matches());
        assertEquals("window.adbridge.payResultCB(2,\"cb1\",\"u1\",\"" + order.group(1) + "\")", lastScript());
    }

    @Implements(MiCommplatform.class)
    public static class PayingSdk {
        /**
         * Set before each pay; static so the test can change it between calls.
         */
        static int code;

        /** The stand-in's one instance may predate this shadow; one made now gets it. */
        @Implementation
        protected static MiCommplatform getInstance() {
            return new MiCommplatform();
        }

        @Implementation
        protected void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
            listener.finishPayProcess(code);
        }
    }

    @Test
    @Config(shadows = PayingSdk.class)
    public void paySdkCodesMapToResults() throws Exception {
        AppHost.launch();
        // Pairs of SDK code and script result: 0 gives 0, -18006 gives 1, -18004 gives 2 and -1
        // gives 3.
        int[][] codeToResult = {{0, 0}, {-18006, 1}, {-18004, 2}, {-1, 3}};
        for (int[] pair : codeToResult) {
            PayingSdk.code = pair[0];
            AppHost.call("MiPay.pay", "cb1", "u1", "3", "600", "Gold");
            // Only the result digit is checked; the order id differs on each call.
            assertTrue(lastScript().startsWith("window.adbridge.payResultCB(" + pair[1] + ","));
        }
    }
}
