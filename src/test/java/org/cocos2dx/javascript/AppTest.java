package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.xiaomi")
public class AppTest {
    private static final String LOGIN = "window\\.adbridge\\.androidOnLogin\\(0,\"[0-9a-f-]{36}\"\\)";

    @Before
    public void newProcess() {
        // The sandbox keeps static fields from test to test; a new process starts with these.
        MinoAd.iInitOk = false;
        ReflectionHelpers.setStaticField(MinoAd.class, "mAd", new MutableLiveData<>());
    }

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
        Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MiSplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MiSplashActivity.class, intent);
    }

    @Test
    public void launchShowsSplashAdThenLogsIn() {
        AppHost.launch();
        assertEquals(1, ShadowLog.getLogsForTag("MMAdSplash").size());
        assertEquals(1, scripts().size());
        assertTrue(scripts().get(0).matches(LOGIN));
    }

    @Test
    public void splashAdEndingWhilePausedLogsInOnlyOnResume() {
        ActivityController<MiSplashActivity> splash = splash().create().start().resume().pause();
        idle();
        assertEquals(List.of(), scripts());
        splash.resume();
        idle();
        assertTrue(scripts().get(0).matches(LOGIN));
        assertTrue(splash.get().isFinishing());
    }

    @Implements(MMAdSplash.class)
    public static class FailingSplash {
        @Implementation
        protected void load(MMAdConfig config, MMAdSplash.SplashAdInteractionListener listener) {
            listener.onError(new MMAdError(-1));
        }
    }

    @Test
    @Config(shadows = FailingSplash.class)
    public void splashLoadErrorLogsInAtOnce() {
        ActivityController<MiSplashActivity> splash = splash().create();
        idle();
        assertTrue(scripts().get(0).matches(LOGIN));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void backKeyOnSplashExitsTheProcess() {
        MiSplashActivity splash = splash().setup().get();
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
}
