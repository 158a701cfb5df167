/*
 * Drives whole user journeys against GameApp's server to check anti-addiction: the real-name
 * prompt after a phone or visitor login, and the real-name form with refused and accepted id
 * cards. It also covers adult and minor outcomes at pay, the back office's review flags and tip
 * list, and play-time reporting with the exit dialog. Tests change the server's shared office JSON
 * through office() and restore it in finally blocks so later tests see the usual settings. Helpers
 * log in (phoneLogin or guestLogin, then enter), wait for dialogs through prompt and
 * GameApp.dialogView, and build id cards of a given age and the pay JSON the page sends.
 */
package com.lorratia.hfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dc.sdk.DCSDK;
import com.dc.sdk.platform.DCPlatform;
import com.sdk.game.LoginDialogActivity;
import com.sdk.game.Ry;
import com.sdk.game.SDKActivity;
import com.test.dc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Anti-addiction at login and pay (the type-8 plugin against the stand-in's /dc/fcm), play time, and exit. */
@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {

    @Test
    public void aPhoneUserWithoutRealNameMeetsTheSmrzPromptAndVerifiesToPlay() {
        MainActivity game = phoneLogin();
        // After a phone login the prompt speaks of 60分钟, and its confirm button reads 立即实名认证;
        // clicking that button opens the real-name form.
        assertTrue(prompt().contains("60分钟"));
        assertEquals("立即实名认证", ((TextView) GameApp.dialogView(Ry.id.sdkn_tigs_config)).getText().toString());
        GameApp.dialogView(Ry.id.sdkn_tigs_config).performClick();
        // A four-digit id card is refused with the 身份证号码不正确 toast. submitRealName then finds the
        // form's name field again, so the next submit reuses the same form.
        submitRealName("1234");
        GameApp.waitFor("the server's refusal", () -> ShadowToast.showedToast("身份证号码不正确"));
        submitRealName(idCard(30));
        gamePage(game);
        // After a 30-year-old's card the status becomes 1 (a 12-year-old's gives 2 in a later
        // test). The check waits, since the refreshed status arrives after the game page.
        GameApp.waitFor("the status refreshed", () -> DCSDK.getInstance().getUserFcmStatusInfo().getAuthenticationStatus() == 1);
    }

    @Test
    public void whereRealNameIsForcedCancellingTheFormFailsTheLoginAndLogsOut() {
        phoneLogin();
        prompt();
        GameApp.dialogView(Ry.id.sdkn_tigs_config).performClick();
        GameApp.waitFor("the real-name form", () -> GameApp.dialogView(Ry.id.sdkn_id_card_cancel) != null);
        // Moves the looper's clock 30 seconds while the form shows, which is what lets the play
        // time reported at logout reach the 30 checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        GameApp.dialogView(Ry.id.sdkn_id_card_cancel).performClick();
        // code 5, then the logout reports the play time; the task after it ends the process (MainActivity.exitGame)
        runUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        // Both checks run the looper one task at a time, so the test stops before the
        // process-ending task. waitFor idles the whole queue and would run straight into it.
        runUntil(() -> GameApp.server().playTime(dcUser()) >= 30);
    }

    @Test
    public void aVisitorPlaysWithoutRealNameWhereItIsNotForcedButCannotPay() {
        MainActivity game = guestLogin();
        assertTrue(prompt().contains("60分钟"));
        // For this visitor the confirm button is hidden, so the prompt can only be dismissed with
        // cancel, and play goes on without a real name.
        assertEquals(View.GONE, GameApp.dialogView(Ry.id.sdkn_tigs_config).getVisibility());
        GameApp.dialogView(Ry.id.sdkn_tigs_cancle).performClick();
        gamePage(game);
        game.payJsonStr(order());
        GameApp.waitFor("the refusal", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Besides the plain 支付失败, a second toast gives the reason: no real-name verification.
        assertTrue(ShadowToast.showedToast("未实名认证导致支付失败，请联系客服~"));
    }

    @Test
    public void aMinorWhoVerifiesAtLoginPlaysButAtPayMeetsDyxxzfAndIKnowEndsTheGame() {
        MainActivity game = phoneLogin();
        prompt();
        GameApp.dialogView(Ry.id.sdkn_tigs_config).performClick();
        submitRealName(idCard(12));
        gamePage(game);
        GameApp.waitFor("the status refreshed", () -> DCSDK.getInstance().getUserFcmStatusInfo().getAuthenticationStatus() == 2);
        game.payJsonStr(order());
        // A verified minor's pay attempt brings the prompt back with 未成年人不能 text and a 我知道了
        // button. Pressing that button finishes the game activity.
        assertTrue(prompt().contains("未成年人不能"));
        assertEquals("我知道了", ((TextView) GameApp.dialogView(Ry.id.sdkn_tigs_config)).getText().toString());
        GameApp.dialogView(Ry.id.sdkn_tigs_config).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void anAdultWhoSetsTheRealNameAtPayGetsThePayScreen() {
        MainActivity game = phoneLogin();
        prompt();
        GameApp.dialogView(Ry.id.sdkn_tigs_cancle).performClick();
        gamePage(game);
        game.payJsonStr(order());
        // Cancelling at login leaves real name for the pay step: the pay call opens the form, and
        // a 30-year-old's card lets the payment reach SDKActivity.
        submitRealName(idCard(30));
        payScreen();
    }

    @Test
    public void whileTheBackOfficeKeepsUsersInReviewOutOfTheGameAPaymentMeetsRzzxzAndIKnowEndsTheGame() {
        // the back office keeps accepted id cards in review, and their users out of the game meanwhile
        office().addProperty("realNameInReview", true);
        // Both flags go into the shared office JSON before the login so this start sees them;
        // finally sets them back to false for later tests.
        office().addProperty("limitInReview", true);
        try {
            MainActivity game = phoneLogin();
            prompt();
            GameApp.dialogView(Ry.id.sdkn_tigs_config).performClick();
            submitRealName(idCard(30));
            gamePage(game);
            game.payJsonStr(order());
            // The 正在审核中 text is polled through prompt() because the review tip replaces an earlier
            // prompt only after the server answers the pay.
            GameApp.waitFor("the RZZXZ tip", () -> prompt().contains("正在审核中"));
            GameApp.dialogView(Ry.id.sdkn_tigs_config).performClick();
            assertTrue(game.isFinishing());
        } finally {
            office().addProperty("realNameInReview", false);
            office().addProperty("limitInReview", false);
        }
    }

    @Test
    public void aMinorWhoSetsTheRealNameAtPayMeetsDyxxzf() {
        MainActivity game = phoneLogin();
        prompt();
        GameApp.dialogView(Ry.id.sdkn_tigs_cancle).performClick();
        gamePage(game);
        game.payJsonStr(order());
        submitRealName(idCard(12));
        assertTrue(prompt().contains("未成年人不能"));
    }

    @Test
    public void withoutTheDyxxzfTipAMinorsPaymentFails() {
        // Takes element 2 out of the office's tips array, the tip this test calls dyxxzf, and adds
        // it back in finally. Without it a minor's pay ends in the plain 支付失败 toast.
        JsonElement dyxxzf = office().getAsJsonArray("tips").remove(2);
        try {
            MainActivity game = phoneLogin();
            prompt();
            GameApp.dialogView(Ry.id.sdkn_tigs_config).performClick();
            submitRealName(idCard(12));
            gamePage(game);
            GameApp.waitFor("the status refreshed", () -> DCSDK.getInstance().getUserFcmStatusInfo().getAuthenticationStatus() == 2);
            game.payJsonStr(order());
            GameApp.waitFor("the refusal", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            office().getAsJsonArray("tips").add(dyxxzf);
        }
    }

    @Test
    public void withoutTipTemplatesAUserInReviewWhoPaysIsRefused() {
        // no tips at all: the fetch at this start fails
        JsonElement tips = office().remove("tips");
        office().addProperty("realNameInReview", true);
        office().addProperty("limitInReview", true);
        // Drops any tip templates DCSDK kept from an earlier start, so that after this start's
        // failing fetch it holds none.
        DCSDK.getInstance().setTipTemplateMap(null);
        try {
            MainActivity game = phoneLogin();
            // No prompt is awaited here; the test goes straight to the game page and pays.
            gamePage(game);
            game.payJsonStr(order());
            submitRealName(idCard(30));
            GameApp.waitFor("the refusal", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
            // Clears the toast record so the second wait can only pass on a new 支付失败 toast.
            ShadowToast.reset();
            game.payJsonStr(order());
            GameApp.waitFor("the second refusal", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            office().add("tips", tips);
            office().addProperty("realNameInReview", false);
            office().addProperty("limitInReview", false);
        }
    }

    @Test
    public void anAccountNotUnderTheRulesPlaysAndPaysStraightThrough() {
        // A login on the account tab whose name starts with fcm; no prompt or form is handled, and
        // the pay goes straight to the pay screen.
        MainActivity game = GameApp.login("fcm" + (100000 + System.nanoTime() % 900000), "secret1");
        gamePage(game);
        game.payJsonStr(order());
        payScreen();
    }

    private static void payScreen() {
        Application app = RuntimeEnvironment.getApplication();
        GameApp.waitFor("the pay screen", () -> {
            // Each poll takes the next started activity off the app's list, so earlier intents are
            // used up until SDKActivity's arrives.
            Intent i = shadowOf(app).getNextStartedActivity();
            return i != null && SDKActivity.class.getName().equals(i.getComponent().getClassName());
        });
    }

    private static JsonObject office() {
        // Reads the server's private office object by reflection. Its fcm member holds the review
        // flags and the tips array, and changes made through it apply to the running server's
        // object.
        return ReflectionHelpers.<JsonObject>getField(GameApp.server(), "office").getAsJsonObject("fcm");
    }

    @Test
    public void playTimeGoesUpEachMinuteAndOnExitTheBackKeyAsksThePageAndTheExitDialogEndsTheGame() {
        MainActivity game = guestLogin();
        prompt();
        GameApp.dialogView(Ry.id.sdkn_tigs_cancle).performClick();
        gamePage(game);
        // 150 seconds on the looper clock hold two whole minutes, so the play time is expected at
        // exactly 120 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        GameApp.waitFor("two heartbeats", () -> GameApp.server().playTime(dcUser()) == 120);

        game.onBackPressed();
        // Back shows no dialog by itself; it asks the page through the androidInterChange bridge,
        // and the exit dialog below comes from exitSDK.
        assertEquals("javascript:window.androidInterChange.callGameExitTips();", shadowOf((WebView) game.findViewById(R.id.wv_webview)).getLastLoadedUrl());
        // One-element array so the lambda can set it; it records whether exitSDK's callback ran.
        boolean[] told = {false};
        DCPlatform.getInstance().exitSDK(() -> told[0] = true);
        AlertDialog exit = exitDialog();
        exit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // 返回游戏
        shadowOf(Looper.getMainLooper()).idle();
        // After 返回游戏 nothing ends: the dialog is closed, the game is not finishing and the
        // callback has not run.
        assertFalse(exit.isShowing() || game.isFinishing() || told[0]);

        DCPlatform.getInstance().exitSDK(() -> told[0] = true);
        exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 确定退出
        // the game hears of it (code 36) before the task that ends the process (System.exit)
        runUntil(() -> told[0]);
        assertTrue(game.isFinishing());
        // The exit report covers at least the 150 seconds played since the game page loaded.
        assertTrue(GameApp.server().playTime(dcUser()) >= 150);
    }

    private static AlertDialog exitDialog() {
        GameApp.waitFor("the exit dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the message keeps another AlertDialog from being taken for the exit dialog.
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    /** Runs the main looper's tasks one at a time until the condition holds (never the one after). */
    private static void runUntil(java.util.function.BooleanSupplier condition) {
        // Checks the condition before each task, and fails after 50 tasks without it. Unlike
        // waitFor it never idles the whole queue.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 50) throw new AssertionError("not reached");
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** Tab 1: a new phone number asks for an SMS code and logs in with it (it registers). */
    private static MainActivity phoneLogin() {
        // 139 plus nanoTime mod 10^8 padded to eight digits. For example, nanoTime ending in
        // 123456789 gives 23456789, so 13923456789, a new number and so a registration.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        MainActivity game = GameApp.launch();
        LoginDialogActivity login = GameApp.next(LoginDialogActivity.class);
        ((EditText) login.findViewById(Ry.id.sdkn_phone_login_et_phone)).setText(phone);
        login.findViewById(Ry.id.sdkn_phone_login_tv_send_code).performClick();
        // Waits until the server holds a code for this phone under "4", then types that code.
        GameApp.waitFor("the SMS code", () -> GameApp.server().lastCode(phone, "4") != null);
        ((EditText) login.findViewById(Ry.id.sdkn_phone_login_et_code)).setText(GameApp.server().lastCode(phone, "4"));
        login.findViewById(Ry.id.sdkn_phone_login_btn).performClick();
        return enter(game);
    }

    /** Tab 3: the server makes a visitor account, and "enter game" logs in with it. */
    private static MainActivity guestLogin() {
        MainActivity game = GameApp.launch();
        LoginDialogActivity login = GameApp.next(LoginDialogActivity.class);
        ((LinearLayout) login.findViewById(Ry.id.sdkn_new_login_ll)).getChildAt(2).performClick();
        // The account text grows past five characters only once the server's visitor account has
        // been shown.
        GameApp.waitFor("the visitor account", () -> login.findViewById(Ry.id.sdkn_visitor_login_account) != null
                && ((TextView) login.findViewById(Ry.id.sdkn_visitor_login_account)).getText().length() > 5);
        login.findViewById(Ry.id.sdkn_visitor_login_entry_game).performClick();
        return enter(game);
    }

    private static MainActivity enter(MainActivity game) {
        GameApp.waitFor("the sub-account dialog", () -> GameApp.dialogView(Ry.id.sdkn_dialog_select_trumpet_lv) != null);
        ListView subAccounts = (ListView) GameApp.dialogView(Ry.id.sdkn_dialog_select_trumpet_lv);
        DCSDK.getInstance().setUToken(null); // an earlier test's login must not count
        subAccounts.performItemClick(subAccounts.getChildAt(0), 0, 0);
        // Any non-null token here belongs to this login, since the token was cleared just before
        // the click.
        GameApp.waitFor("the DC token", () -> DCSDK.getInstance().getUToken() != null);
        return game;
    }

    private static int dcUser() {
        // The DC user id parsed to an int, the form GameApp.server().playTime takes.
        return Integer.parseInt(DCSDK.getInstance().getUToken().getUserID());
    }

    /** The text of the anti-addiction prompt, once it shows. */
    private static String prompt() {
        GameApp.waitFor("the anti-addiction prompt", () -> GameApp.dialogView(Ry.id.sdkn_tigs_content) != null);
        return ((TextView) GameApp.dialogView(Ry.id.sdkn_tigs_content)).getText().toString();
    }

    private static void submitRealName(String idCard) {
        GameApp.waitFor("the real-name form", () -> GameApp.dialogView(Ry.id.sdkn_id_card_et_name) != null);
        ((EditText) GameApp.dialogView(Ry.id.sdkn_id_card_et_name)).setText("张三");
        ((EditText) GameApp.dialogView(Ry.id.sdkn_id_card_et_card)).setText(idCard);
        GameApp.dialogView(Ry.id.sdkn_id_card_config).performClick();
    }

    private static void gamePage(MainActivity game) {
        // String.valueOf turns a null URL into "null", so the wait keeps polling instead of
        // throwing before the first load.
        GameApp.waitFor("the game page", () -> String.valueOf(shadowOf((WebView) game.findViewById(R.id.wv_webview)).getLastLoadedUrl()).contains("index_android"));
    }

    /** A valid id card number (check digit included) of someone this many years old. */
    private static String idCard(int age) {
        // Six fixed digits, the birth date as yyyyMMdd, and three more make 17 digits. The date is
        // today minus age years minus one day, so the holder has just had that birthday.
        String s = "110101" + LocalDate.now().minusYears(age).minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE) + "123";
        // Weights for the 17 digits; the check character is "10X98765432" at sum mod 11, so a sum
        // with remainder 2 ends the number in X.
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (s.charAt(i) - '0') * w[i];
        return s + "10X98765432".charAt(sum % 11);
    }

    /** The page's pay call: the order is itself JSON, in "sign". */
    static String order() {
        // Written with single quotes for readability, then turned into double quotes.
        // JSON.toJSONString serialises the whole order as a string, so sign holds escaped JSON
        // text rather than an object.
        String order = ("{'cpOrderId':'cp" + System.nanoTime() + "','buyNum':'1','coinNum':'60','price':'600','extension':'ext',"
                + "'productId':'1','productName':'60钻石','productDesc':'60钻石','roleId':'r1','roleName':'勇者','roleLevel':'10',"
                + "'serverId':'1','serverName':'一区','vip':'0','signType':'md5','userId':'u1','payNotifyUrl':'http://game.example/notify'}").replace('\'', '"');
        return "{\"sign\":" + JSON.toJSONString(order) + "}";
    }
}
