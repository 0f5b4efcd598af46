package com.valdaza.academy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.api.service.ContentService;
import com.valdaza.academy.backend.BackendServer;
import com.valdaza.academy.db.DatabaseManager;
import com.valdaza.academy.db.UserProfile;
import com.valdaza.academy.utils.LoginUtils;
import com.valdaza.academy.utils.PreferenceUtils;

import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Does the host's part for the app under Robolectric: runs the backend stand-in, points the app's
 * BASE_URL setting at it, starts activities as Android would, lets the main looper run, and lets a
 * user read the screen and tap, type or go back.
 */
public class AppDriver {

    /** A base URL on this machine where nothing answers: the app's requests fail as offline. */
    public static final String OFFLINE = "http://127.0.0.1:1/app/";
    private static BackendServer backend;
    /** An error that reaches RxJava's global handler ends an Android app; here it fails the next settle. */
    private static final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    static {
        RxJavaPlugins.setErrorHandler(crashes::add);
    }
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** The backend stand-in of this JVM, started on a free port on first use. */
    public static BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        return backend;
    }

    /** A new app state: empty settings (the app keeps them in a static), BASE_URL on the stand-in. */
    public AppDriver() {
        crashes.clear();
        try {
            Field prefs = PreferenceUtils.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            ((SharedPreferences) prefs.get(null)).edit().clear().commit();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        PreferenceUtils.putString("BASE_URL", backend().baseUrl());
        RetrofitClient.baseUrl = backend().baseUrl();
    }

    /** Starts an activity as the launcher does, and lets it settle. */
    public <T extends Activity> T launch(Class<T> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity an intent names; like Android, CLEAR_TOP or singleTask reuse one below. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            boolean reuse = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    || RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
            ActivityController<? extends Activity> below = null;
            for (ActivityController<? extends Activity> controller : stack) {
                if (reuse && type.isInstance(controller.get()) && !controller.get().isFinishing()) {
                    below = controller;
                }
            }
            while (below != null && stack.peek() != below) {
                stack.pop().pause().stop().destroy();
            }
            if (below != null) {
                below.newIntent(intent).resume();
            } else {
                if (!stack.isEmpty()) {
                    if (current().isFinishing()) {
                        stack.pop().pause().stop().destroy();
                    } else {
                        stack.peek().pause().stop();
                    }
                }
                stack.push(Robolectric.buildActivity(type, intent).setup());
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
        return (T) current();
    }

    public Activity current() {
        return stack.peek().get();
    }

    /** Runs the main looper until the app waits for nothing (network answers included). */
    public void settle() {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 8 && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle() && !backgroundBusy()) {
                quiet++;
                sleep(15);
            } else {
                quiet = 0;
                sleep(1);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (!crashes.isEmpty()) {
                throw new AssertionError("the app crashed", crashes.get(0));
            }
            follow();
        }
    }

    /** Whether a worker thread of RxJava or Glide is running (a request or a decode on its way). */
    private static boolean backgroundBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            String name = thread.getKey().getName();
            if ((name.startsWith("Rx") || name.startsWith("glide")) && thread.getKey().getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** Lets time pass on the app's clock (timers, delayed posts), then settles. */
    public void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** Starts the activity that the app asked for, and drops the ones that finished. */
    private void follow() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!stack.isEmpty() && current().isFinishing() && next == null) {
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty()) {
                stack.peek().restart().resume();
            }
        }
        if (next != null && next.getComponent() != null) {
            start(next);
        }
    }

    public void back() {
        current().onBackPressed();
        settle();
    }

    /** The view that shows this text or has this id name, on the top dialog or the screen. */
    public View find(String textOrId) {
        for (View root : roots()) {
            View found = find(root, textOrId);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no \"" + textOrId + "\" on " + screen());
    }

    public void tap(String textOrId) {
        View view = find(textOrId);
        while (!view.performClick() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        settle();
    }

    /** Types into a text field, or one character a box into a row of boxes (a code input). */
    public void type(String id, String text) {
        View view = find(id);
        if (view instanceof EditText) {
            ((EditText) view).setText(text);
        } else {
            for (int i = 0; i < text.length(); i++) {
                ((EditText) ((ViewGroup) view).getChildAt(i)).setText(text.substring(i, i + 1));
            }
        }
        settle();
    }

    /** What a user sees: the screen's name, then each shown text, dialogs first. */
    public String screen() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) {
            collect(root, texts);
        }
        return current().getClass().getSimpleName() + " " + texts;
    }

    /** Signs a phone in on the stand-in as the SMS-code login does, and stores the user as it does. */
    public static UserProfile signIn(String phone) {
        String imageCodeId = String.valueOf(System.currentTimeMillis());
        RetrofitClient.getInstance().createService(ApiService.class).sendVerifyCodeSms("loginVerify", "86", phone,
                imageCodeId, backend().captchaText(imageCodeId)).blockingFirst();
        UserProfile user = RetrofitClient.getInstance().createService(ContentService.class)
                .loginWithMobileCode(backend().lastSms(phone), phone).blockingFirst().getData();
        DatabaseManager.getInstance().getUserDao().insert(user);
        return user;
    }

    /** A request to the stand-in as the app makes it for the stored user (GET, or POST with a JSON body). */
    public static JsonObject call(String path, String json) {
        UserProfile user = LoginUtils.getCurrentUser();
        String url = backend().baseUrl() + path + (user == null ? "" : (path.contains("?") ? "&" : "?") + "LOGIN_TOKEN=" + user.getLoginToken());
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            if (json != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            return new JsonParser().parse(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** WeChat's payment notice, which the stand-in never gives: only tests mark an order paid. */
    public static void markOrderPaid(String orderId) {
        JsonObject order = backend().store().order(orderId);
        order.addProperty("status", 1);
        order.addProperty("payTime", order.get("createTime").getAsString());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(current().getWindow().getDecorView());
        return roots;
    }

    private static View find(View view, String textOrId) {
        if (!view.isShown()) {
            return null;
        }
        if (textOrId.equals(idName(view))
                || view instanceof TextView && textOrId.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean stacked = view instanceof FrameLayout;
            for (int i = 0; i < group.getChildCount(); i++) {
                // In a frame the last child is drawn on top: a screen added over another is found first.
                View found = find(group.getChildAt(stacked ? group.getChildCount() - 1 - i : i), textOrId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
