/*
 * Starts the app as Android and the script engine would: builds the launcher AppActivity and each
 * activity the app asks for, runs the main looper until idle, and prints the log and each toast.
 * Each call in -Dcalls ("Ad.playAd 5 a b;MiPay.pay cb1 u1 3 600 Gold") is then made on the static
 * method of that name in org.cocos2dx.javascript, as the engine's reflection bridge makes it.
 * With -Dback, the back key is pressed on each activity started.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private static int toasts;
    private static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        launch();
        if (ShadowProcess.wasKilled(Process.myPid())) {
            System.out.println("Process killed");
            return;
        }
        for (String call : System.getProperty("calls", "").split(";")) {
            if (!call.isBlank()) {
                System.out.println("> " + call.trim());
                call(call.trim().split("\\s+"));
            }
        }
    }

    /** Builds AppActivity and runs the app until it is idle. */
    static void launch() {
        toasts = ShadowToast.shownToastCount();
        activities.clear();
        activities.add(Robolectric.buildActivity(AppActivity.class).setup());
        run();
    }

    /**
     * Runs the main looper until idle, printing toasts, building each activity started and taking
     * each finishing one through pause, stop and destroy.
     */
    static void run() {
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            while (toasts < ShadowToast.shownToastCount()) {
                toasts++;
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                ActivityController<? extends Activity> started = start(intent);
                activities.add(started);
                if (System.getProperty("back") != null) {
                    System.out.println("> back");
                    started.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    if (ShadowProcess.wasKilled(Process.myPid())) {
                        return;
                    }
                }
            }
            List<ActivityController<? extends Activity>> finishing = new ArrayList<>();
            for (ActivityController<? extends Activity> activity : activities) {
                if (activity.get().isFinishing()) {
                    finishing.add(activity.pause().stop().destroy());
                }
            }
            activities.removeAll(finishing);
            if (intent == null && finishing.isEmpty()) {
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls "Class.method" with the given strings turned into its parameter types. */
    static void call(String... words) throws Exception {
        String[] name = words[0].split("\\.");
        for (Method method : Class.forName("org.cocos2dx.javascript." + name[0]).getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(name[1]) && types.length == words.length - 1) {
                Object[] args = new Object[types.length];
                for (int i = 0; i < args.length; i++) {
                    String word = words[i + 1];
                    args[i] = types[i] == boolean.class ? Boolean.parseBoolean(word)
                            : types[i] == int.class ? Integer.parseInt(word) : word;
                }
                method.setAccessible(true);
                method.invoke(null, args);
                run();
                View screen = activities.get(activities.size() - 1).get().getWindow().getDecorView();
                System.out.println("Screen: " + shown(screen, new ArrayList<>()));
                return;
            }
        }
        throw new NoSuchMethodException(words[0]);
    }

    /** The words on the views that show, such as the "Ad" of a placeholder ad. */
    private static List<String> shown(View view, List<String> words) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                words.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    shown(((ViewGroup) view).getChildAt(i), words);
                }
            }
        }
        return words;
    }
}
