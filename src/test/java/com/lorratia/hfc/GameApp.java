package com.lorratia.hfc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dc.sdk.DCSDK;
import com.sdk.game.LoginDialogActivity;
import com.sdk.game.Ry;
import com.sdk.game.SDKManager;
import com.sdk.game.SDKService;
import com.sdk.game.buoy.FloatViewImp;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.Dialogs;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test harness: the stand-in server, and the app started and driven as Android and a user would. */
public final class GameApp {
    private static StubServer server;
    private static Runnable stop;
    private static final List<ActivityController<?>> started = new ArrayList<>();

    public static synchronized StubServer server() {
        if (server == null || System.getProperties().get("stubserver.stop") != stop) { // or another sandbox's took the port since
            try {
                // a test class of another Robolectric sandbox (another class loader) may have started one
                Runnable earlier = (Runnable) System.getProperties().get("stubserver.stop");
                if (earlier != null) earlier.run();
                server = new StubServer();
                server.start();
                System.getProperties().put("stubserver.stop", stop = server::stop);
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

    /** Starts the manifest's launcher activity, granting the permissions it asks for, as a user would, and waits for the start's init to answer. */
    public static MainActivity launch() {
        server();
        // a new start is a new process: the activities of an earlier test are gone (and off the event bus),
        // and so is what the app kept in statics
        for (ActivityController<?> earlier : started) {
            try {
                earlier.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the app itself
            }
        }
        started.clear();
        SDKService.mUserInfoBean = null;
        SDKService.isSDKLogon = false;
        DCSDK.getInstance().setUToken(null);
        SDKManager.mOnPayListener = null;
        ReflectionHelpers.setField(SDKManager.getInstance(), "mActivity", null);
        ReflectionHelpers.setStaticField(FloatViewImp.class, "instance", null);
        ReflectionHelpers.setStaticField(Dialogs.class, "lastTime", 0L);
        ReflectionHelpers.setStaticField(Dialogs.class, "mProgressDialog", null);
        ReflectionHelpers.setStaticField(NetworkManager.class, "lastTime", 0L);
        Map<String, ScheduledThreadPoolExecutor> polls = ReflectionHelpers.getStaticField(NetworkManager.class, "orderMap");
        for (ScheduledThreadPoolExecutor poll : polls.values()) poll.shutdownNow();
        polls.clear();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final MainActivity activity = track(Robolectric.buildActivity(MainActivity.class, intent)).setup().get();
        waitFor("the permission request", () -> activity.getFragmentManager().findFragmentByTag("RxPermissions") != null);
        Fragment asking = activity.getFragmentManager().findFragmentByTag("RxPermissions");
        // Android asks the user through its permission activity; the user allows each permission
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(app).getNextStartedActivity(); // the same request, off the app's list of started activities
        String[] permissions = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(app).grantPermissions(permissions);
        int[] results = new int[permissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        asking.onRequestPermissionsResult(request.requestCode, permissions, results);
        // the start's init answers the game before the test goes on, so that its answer reaches no later test
        waitFor("the init's answer", () -> ReflectionHelpers.<Boolean>getField(activity, "isInit") || ShadowToast.showedToast("初始化失败"));
        return activity;
    }

    /** Waits for the app to start an activity of this type, then creates and shows it. */
    public static <T extends Activity> T next(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        final Intent[] intents = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) intents[0] = i;
            return intents[0] != null;
        });
        return track(Robolectric.buildActivity(type, intents[0])).setup().get();
    }

    /** From the start: logs in with an account and password on tab 2 (a new name registers), and enters with the first sub-account. */
    public static MainActivity login(String account, String password) {
        MainActivity game = launch();
        LoginDialogActivity login = next(LoginDialogActivity.class);
        ((EditText) login.findViewById(Ry.id.sdkn_account_and_pwd_login_et_account)).setText(account);
        ((EditText) login.findViewById(Ry.id.sdkn_account_and_pwd_login_et_password)).setText(password);
        login.findViewById(Ry.id.sdkn_account_and_pwd_login_btn).performClick();
        waitFor("the sub-account dialog", () -> dialogView(Ry.id.sdkn_dialog_select_trumpet_lv) != null);
        ListView subAccounts = (ListView) dialogView(Ry.id.sdkn_dialog_select_trumpet_lv);
        subAccounts.performItemClick(subAccounts.getChildAt(0), 0, 0);
        waitFor("the DC token", () -> DCSDK.getInstance().getUToken() != null);
        return game;
    }

    /** A view of the latest dialog shown, or null. */
    public static View dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }

    private static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        started.add(controller);
        return controller;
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
