package com.lorratia.hfc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test harness: the stand-in server, and the app started and driven as Android and a user would. */
public final class GameApp {
    private static StubServer server;

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer();
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Runs the main looper (and its clock) until the condition holds; network answers arrive through it. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the manifest's launcher activity, granting the permissions it asks for, as a user would. */
    public static MainActivity launch() {
        server();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final MainActivity activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor("the permission request", () -> activity.getFragmentManager().findFragmentByTag("RxPermissions") != null);
        Fragment asking = activity.getFragmentManager().findFragmentByTag("RxPermissions");
        // Android asks the user through its permission activity; the user allows each permission
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        String[] permissions = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(app).grantPermissions(permissions);
        int[] results = new int[permissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        asking.onRequestPermissionsResult(request.requestCode, permissions, results);
        return activity;
    }

    /** Waits for the app to start an activity of this type, then creates and shows it. */
    public static <T extends Activity> T next(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        final Intent[] started = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) started[0] = i;
            return started[0] != null;
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The views of every window, topmost last. */
    public static List<View> windows() {
        return new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
    }

    /** The texts a user sees in a view tree. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
