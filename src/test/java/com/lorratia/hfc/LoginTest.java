/*
 * Exercises the SDK's login dialog end to end under Robolectric: account and password, SMS code,
 * visitor and password-reset flows, the sub-account dialog, saved accounts and quick login, and
 * answers that must be refused. Each test starts through GameApp.launch or GameApp.login and
 * drives views as a user would, with waitFor letting server answers arrive on the main looper.
 * relaunch reopens the app with quick login on or off, and enter ends a login by picking a
 * sub-account and waiting for a new DC token. Names and phones carry nanoTime digits so that each
 * run registers fresh accounts on the shared server.
 */
package com.lorratia.hfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dc.sdk.DCSDK;
import com.dc.sdk.UserParams;
import com.dc.sdk.base.IDCSDKListener;
import com.dc.sdk.verify.DCToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sdk.game.LoginDialogActivity;
import com.sdk.game.Ry;
import com.sdk.game.SDKManager;
import com.sdk.game.SDKService;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.bean.sp.PreferencesUtil;
import com.sdk.game.utils.Dialogs;
import com.sdk.game.utils.Md5Util;
import com.test.dc.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void aNewAccountRegistersEntersWithASubAccountAndTheGamePageLoads() {
        MainActivity game = GameApp.login("player" + (100000 + System.nanoTime() % 900000), "secret1");
        GameApp.waitFor("the game page", () -> shadowOf((WebView) game.findViewById(R.id.wv_webview)).getLastLoadedUrl().contains("index_android"));
        // getUserToken hands the page the DC user id and sign as JSON with exactly these two
        // fields in this order.
        assertEquals("{\"userID\":\"" + DCSDK.getInstance().getUToken().getUserID() + "\",\"sign\":\"" + DCSDK.getInstance().getUToken().getSign() + "\"}", game.getUserToken());
    }

    @Test
    public void theGamePagesLoadOverHttpsAndALoginLeavesTheUsersTokenAndRealNameOutOfTheLog() {
        MainActivity game = GameApp.launch();
        WebView web = game.findViewById(R.id.wv_webview);
        // The URL doubles as the assertion message, so a failure shows what was loaded.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        tryAccount(GameApp.next(LoginDialogActivity.class), "logs" + (100000 + System.nanoTime() % 900000), "secret1", null);
        enter(0);
        GameApp.waitFor("the game page", () -> shadowOf(web).getLastLoadedUrl().contains("index_android"));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        String sign = DCSDK.getInstance().getUToken().getSign();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Each log line is checked: neither the token's sign nor the isRealUser key may appear
            // in any message.
            assertFalse(item.tag + ": " + item.msg, item.msg.contains(sign) || item.msg.contains("isRealUser"));
        }
    }

    @Test
    public void anAccountSwitchTheChannelReportsAfterLoginReachesTheGame() {
        GameApp.login("switch" + (100000 + System.nanoTime() % 900000), "secret1");
        // the channel tells of a switched account, then the DC server checks it
        IDCSDKListener channel = ReflectionHelpers.getField(DCSDK.getInstance(), "listener");
        channel.onSwitchAccount(new UserParams());
        DCSDK.getInstance().onAuthResult(DCSDK.getInstance().getUToken());
        waitToast("SDK 切换账号且登录成功");
    }

    @Test
    public void theAccountTabRefusesEmptyMalformedAndWrongInputThenAKnownAccountLogsIn() {
        String name = "known" + (100000 + System.nanoTime() % 900000);
        GameApp.login(name, "secret1");
        LoginDialogActivity login = relaunch(false);
        // With quick login off the last account is filled in, but nothing logs in by itself.
        assertEquals(name, text(login, Ry.id.sdkn_account_and_pwd_login_et_account)); // the last account is filled in
        // Each refusal is told by its toast: empty password, empty account, a two-character
        // password, the name with a leading digit, and a wrong password that the server refuses.
        tryAccount(login, name, "", "请输入密码");
        tryAccount(login, "", "secret1", "请输入账号");
        tryAccount(login, name, "ab", "密码格式错误");
        tryAccount(login, "1" + name, "secret1", "手机号或用户名不合法，请重新输入");
        tryAccount(login, name, "wrong12", "密码错误");
        GameApp.waitFor("the game's failure toast", () -> "登录失败".equals(ShadowToast.getTextOfLatestToast())); // code 5
        // Lets a second of wall time pass, as a user would, before the next login attempt.
        aSecondLater();
        tryAccount(login, name, "secret1", null);
        enter(0);
        assertEquals(name, SDKService.mUserInfoBean.getUserName());
    }

    @Test
    public void aNewPhoneRegistersWithItsSmsCodeAKnownOneLogsInAndAWrongCodeIsRefused() {
        String phone = newPhone();
        GameApp.launch();
        LoginDialogActivity login = GameApp.next(LoginDialogActivity.class);
        type(login, Ry.id.sdkn_phone_login_et_phone, "12345");
        click(login, Ry.id.sdkn_phone_login_tv_send_code);
        // The toast is read without waiting, so this refusal comes at once on the click.
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        sendCode(login.getWindow().getDecorView(), Ry.id.sdkn_phone_login_et_phone, phone, Ry.id.sdkn_phone_login_tv_send_code);
        type(login, Ry.id.sdkn_phone_login_et_code, "000000");
        click(login, Ry.id.sdkn_phone_login_btn);
        waitToast("验证码错误");
        aSecondLater();
        // The code the server last issued under "4" for this phone, as smsLogin also reads it.
        type(login, Ry.id.sdkn_phone_login_et_code, GameApp.server().lastCode(phone, "4"));
        click(login, Ry.id.sdkn_phone_login_btn);
        String subAccount = enter(0);

        login = relaunch(true); // an SMS login saves no password: the phone is filled in
        assertEquals(phone, text(login, Ry.id.sdkn_phone_login_et_phone));
        // The phone logs in again with a new code and gets the same sub-account's user id, without
        // any 密码错误 toast on the way.
        assertEquals(subAccount, smsLogin(login, phone));
        assertFalse(ShadowToast.showedToast("密码错误"));
    }

    @Test
    public void aVisitorGetsAnAccountSeesAndSavesItAndEntersTheGame() {
        GameApp.launch();
        LoginDialogActivity login = GameApp.next(LoginDialogActivity.class);
        ((LinearLayout) login.findViewById(Ry.id.sdkn_new_login_ll)).getChildAt(2).performClick();
        GameApp.waitFor("the visitor account", () -> login.findViewById(Ry.id.sdkn_visitor_login_password) != null
                && text(login, Ry.id.sdkn_visitor_login_password).matches("密码： \\d{6}"));
        // Drops the account text's first four characters, leaving the name compared with the
        // logged-in user below.
        String account = text(login, Ry.id.sdkn_visitor_login_account).substring(4);
        click(login, Ry.id.sdkn_visitor_login_entry_game);
        enter(0);
        // Entering also saves the visitor's account as a picture, which the 已截图保存到相册 toast
        // reports.
        assertTrue(ShadowToast.showedToast("已截图保存到相册"));
        assertEquals(account, SDKService.mUserInfoBean.getUserName());
    }

    @Test
    public void aForgottenPasswordIsResetBySmsCodeAndOnlyTheNewOneLogsIn() {
        String phone = newPhone();
        GameApp.launch();
        // Registers the phone by SMS first, so that the resets below have an account.
        smsLogin(GameApp.next(LoginDialogActivity.class), phone);

        LoginDialogActivity login = relaunch(false);
        // Two resets in a row; only the last password, second2, may log in afterwards.
        for (String password : new String[]{"first1", "second2"}) {
            click(login, Ry.id.sdkn_account_and_pwd_login_tv_to_forget_password);
            View dialog = GameApp.dialogView(Ry.id.sdkn_forget_the_password_root);
            // sendCode returns once the countdown runs. The reset then reads the code the server
            // keeps under "7", where the phone tab reads "4".
            sendCode(dialog, Ry.id.sdkn_forget_the_password_et_account, phone, Ry.id.sdkn_forget_the_password_tv_send_code);
            ((EditText) dialog.findViewById(Ry.id.sdkn_forget_the_password_et_password)).setText(password);
            ((EditText) dialog.findViewById(Ry.id.sdkn_forget_the_password_et_code)).setText(GameApp.server().lastCode(phone, "7"));
            dialog.findViewById(Ry.id.sdkn_forget_the_password_btn).performClick();
            waitToast("修改成功");
            // Clears the toasts so that the second pass waits for its own 修改成功.
            ShadowToast.reset();
        }
        tryAccount(login, phone, "first1", "密码错误");
        aSecondLater();
        tryAccount(login, phone, "second2", null);
        enter(0);
        assertEquals(phone, SDKService.mUserInfoBean.getUserPhone());
    }

    @Test
    public void aSubAccountIsAddedInTheDialogAndPicked() {
        GameApp.launch();
        LoginDialogActivity login = GameApp.next(LoginDialogActivity.class);
        tryAccount(login, "subs" + (100000 + System.nanoTime() % 900000), "secret1", null);
        GameApp.waitFor("the sub-account dialog", () -> GameApp.dialogView(Ry.id.sdkn_dialog_select_trumpet_lv) != null);
        ListView subAccounts = (ListView) GameApp.dialogView(Ry.id.sdkn_dialog_select_trumpet_lv);
        GameApp.dialogView(Ry.id.sdkn_dialog_select_trumpet_rl_add).performClick();
        // Each pair holds a typed name and its expected toast: empty, a leading underscore, ten
        // characters against the eight-character limit, and finally an accepted name.
        String[][] tries = {{"", "不能为空！"}, {"_ab", "格式不正确，请尝试重新输入！"}, {"abcdefghij", "名称不能大于8个字符"}, {"second", "添加成功"}};
        for (String[] t : tries) {
            ((EditText) GameApp.dialogView(Ry.id.sdkn_dialog_add_trumpet_et_name)).setText(t[0]);
            GameApp.dialogView(Ry.id.sdkn_dialog_add_trumpet_submit).performClick();
            waitToast(t[1]);
        }
        // The added sub-account appears as a second row of the list.
        GameApp.waitFor("the added sub-account", () -> subAccounts.getChildCount() == 2);
        assertEquals("second", GameApp.texts(subAccounts.getChildAt(1)).get(0));
        DCToken before = DCSDK.getInstance().getUToken();
        subAccounts.performItemClick(subAccounts.getChildAt(1), 1, 0);
        // Compares by reference with the token from before the click, so any newly set token ends
        // the wait.
        GameApp.waitFor("the DC token", () -> DCSDK.getInstance().getUToken() != before);
        // The picked row's id in the user's sub-account list becomes the DC user id.
        assertEquals(String.valueOf(SDKService.mUserInfoBean.getSubUserResponse().getList().get(1).getId()), DCSDK.getInstance().getUToken().getUserID());
    }

    @Test
    public void savedAccountsLogInByThemselvesAndTheListPicksAndDeletesThem() {
        String first = "first" + (100000 + System.nanoTime() % 900000), second = "second" + (100000 + System.nanoTime() % 900000);
        GameApp.login(first, "secret1");
        assertEquals(Md5Util.md5("secret1"), LitePal.findLast(UserInfoBean.class).getUserPassword()); // never the password itself
        relaunch(true);
        enter(0); // logs in by itself, with the MD5
        assertEquals(first, SDKService.mUserInfoBean.getUserName());
        LoginDialogActivity login = relaunch(false);
        // A second account with another password, so the saved list holds two rows.
        tryAccount(login, second, "secret2", null);
        enter(0);
        login = relaunch(false);
        assertEquals(second, text(login, Ry.id.sdkn_account_and_pwd_login_et_account));
        assertEquals(2, LitePal.findAll(UserInfoBean.class).size()); // one row an account, however often it logs in

        ListView list = accountList(login);
        assertEquals(Arrays.asList(second, first), GameApp.texts(list)); // newest first
        // Tapping the account text of row 1, the older account, fills the account field with it.
        list.getChildAt(1).findViewById(Ry.id.sdkn_login_dialog_account_list_item_account).performClick();
        assertEquals(first, text(login, Ry.id.sdkn_account_and_pwd_login_et_account));
        assertEquals("", text(login, Ry.id.sdkn_account_and_pwd_login_et_password)); // an MD5 is not filled in
        // Deleting row 0 removes the newest account's saved row, leaving first as the only and
        // latest row.
        accountList(login).getChildAt(0).findViewById(Ry.id.sdkn_login_dialog_account_list_item_delete).performClick();
        assertEquals(first, LitePal.findLast(UserInfoBean.class).getUserName());
        assertEquals(1, LitePal.findAll(UserInfoBean.class).size());
        // The saved MD5 is not filled in, so the password has to be typed again.
        type(login, Ry.id.sdkn_account_and_pwd_login_et_password, "secret1");
        click(login, Ry.id.sdkn_account_and_pwd_login_btn);
        enter(0);
        assertEquals(first, SDKService.mUserInfoBean.getUserName());
    }

    @Test
    public void closingTheDialogCancelsWithCodes6And5AndTheDialogComesBack() {
        GameApp.launch();
        LoginDialogActivity login = GameApp.next(LoginDialogActivity.class);
        // Closing finishes this dialog activity; the app then starts a new one, and the game gets
        // a 登录失败 toast.
        click(login, Ry.id.sdkn_new_login_iv_close);
        assertTrue(login.isFinishing());
        GameApp.next(LoginDialogActivity.class);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        boolean six = false;
        // Code 6 shows only in the DCSDK log, as a line starting onResult.code:6.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DCSDK")) six |= item.msg.startsWith("onResult.code:6");
        assertTrue(six);
    }

    @Test
    public void aUserAnswerWithABadSignIsRefusedAndTheDialogStays() {
        GameApp.launch();
        LoginDialogActivity login = GameApp.next(LoginDialogActivity.class);
        // The sign is 32 hex characters not computed from the data, so loginResult refuses it: the
        // dialog stays, no sub-account dialog opens and no account row is saved.
        JsonResult<UserInfoBean> answer = new Gson().fromJson("{\"code\":200,\"data\":{\"userId\":1,\"userName\":\"someone\",\"sign\":\"0123456789abcdef0123456789abcdef\","
                + "\"subUserResponse\":{\"defaultId\":2,\"list\":[{\"id\":2,\"subName\":\"小号1\",\"userId\":1}]}}}", new TypeToken<JsonResult<UserInfoBean>>() {}.getType());
        Dialogs.loginResult(answer, login, "someone", "secret1", SDKManager.onLoginListener);
        GameApp.waitFor("the game's failure toast", () -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(GameApp.dialogView(Ry.id.sdkn_dialog_select_trumpet_lv));
        assertNull(LitePal.findLast(UserInfoBean.class));
    }

    @Test
    public void aUserAnswerWithoutASubAccountListIsRefusedAsAnAccountFault() {
        GameApp.launch();
        LoginDialogActivity login = GameApp.next(LoginDialogActivity.class);
        JsonResult<UserInfoBean> answer = new Gson().fromJson("{\"code\":200,\"data\":{\"userId\":1,\"userName\":\"someone\","
                + "\"subUserResponse\":{\"defaultId\":2,\"list\":null}}}", new TypeToken<JsonResult<UserInfoBean>>() {}.getType());
        // Here the sign is computed with Md5Util.resultMd5Sign and the "&DC=1" suffix, so only the
        // null list is left to cause the refusal.
        answer.getData().setSign(Md5Util.resultMd5Sign(answer.getData(), "&DC=1"));
        Dialogs.loginResult(answer, login, "someone", "secret1", SDKManager.onLoginListener);
        GameApp.waitFor("the game's failure toast", () -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(GameApp.dialogView(Ry.id.sdkn_dialog_select_trumpet_lv));
    }

    @Test
    public void theNoticeAtLoginClosedWithItsButtonLeadsOnToThePhoneBindingPrompt() {
        // Changes init.dcNotice in the shared office JSON; finally sets popUpsPosition back to 1
        // once this login has read it.
        JsonObject notice = ReflectionHelpers.<JsonObject>getField(GameApp.server(), "office").getAsJsonObject("init").getAsJsonObject("dcNotice");
        notice.addProperty("popUpsPosition", 2); // shown once the user has entered
        try {
            GameApp.login("notice" + (100000 + System.nanoTime() % 900000), "secret1");
        } finally {
            notice.addProperty("popUpsPosition", 1);
        }
        GameApp.waitFor("the notice", () -> GameApp.dialogView(Ry.id.sdkn_notice_fix) != null);
        // Closing the notice with its button leads on to the phone-binding prompt for this
        // account.
        GameApp.dialogView(Ry.id.sdkn_notice_fix).performClick();
        GameApp.waitFor("the phone binding prompt", () -> GameApp.dialogView(Ry.id.sdkn_to_binding_phone_config) != null);
    }

    @Test
    public void aClearedSessionIsNoLongerLoggedOn() {
        GameApp.login("cleared" + (100000 + System.nanoTime() % 900000), "secret1");
        assertTrue(SDKManager.getInstance().isInitLogon());
        // clearServiceData resets what isInitLogon reads, so the session no longer counts as
        // logged on.
        SDKService.clearServiceData();
        assertFalse(SDKManager.getInstance().isInitLogon());
    }

    // --- what a user does, and the app's start again with quick login on or off (the user centre's switch)

    private static LoginDialogActivity relaunch(boolean autoLogin) {
        Application app = RuntimeEnvironment.getApplication();
        // Saves the quick-login switch before the start reads it; with true, the last saved
        // account logs in by itself.
        PreferencesUtil.saveIsShowQuickLogin(app, autoLogin);
        aSecondLater();
        // Builds a new MainActivity without GameApp.launch, so the last login's statics and saved
        // accounts remain. It is also left off GameApp's started list, and no permissions are
        // granted here.
        Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        return GameApp.next(LoginDialogActivity.class);
    }

    /** Picks a sub-account in the dialog that ends every login; returns the channel's user id. */
    private static String enter(int index) {
        GameApp.waitFor("the sub-account dialog", () -> GameApp.dialogView(Ry.id.sdkn_dialog_select_trumpet_lv) != null);
        ListView subAccounts = (ListView) GameApp.dialogView(Ry.id.sdkn_dialog_select_trumpet_lv);
        // Waits until a row exists at this index before clicking it.
        GameApp.waitFor("the sub-accounts", () -> subAccounts.getChildCount() > index);
        // The token from before the click; the wait below ends when a different token object
        // arrives.
        DCToken before = DCSDK.getInstance().getUToken();
        subAccounts.performItemClick(subAccounts.getChildAt(index), index, 0);
        GameApp.waitFor("the DC token", () -> DCSDK.getInstance().getUToken() != before);
        return DCSDK.getInstance().getUToken().getUserID();
    }

    /** Opens the saved-account list under the account field. */
    private static ListView accountList(Activity login) {
        click(login, Ry.id.sdkn_account_and_pwd_login_iv_account_up);
        // The saved-account list is the content view of the latest popup window.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Waits until every adapter row has a view, so getChildAt reaches each saved account.
        GameApp.waitFor("the saved accounts", () -> list.getChildCount() > 0 && list.getChildCount() == list.getAdapter().getCount());
        return list;
    }

    /** Tab 2: types the account and password and taps login; waits for the toast expected, if any. */
    private static void tryAccount(Activity login, String account, String password, String toast) {
        type(login, Ry.id.sdkn_account_and_pwd_login_et_account, account);
        type(login, Ry.id.sdkn_account_and_pwd_login_et_password, password);
        click(login, Ry.id.sdkn_account_and_pwd_login_btn);
        // A null toast means success is expected, and nothing is awaited here.
        if (toast != null) waitToast(toast);
    }

    /** Tab 1: asks for a code, types it, logs in and enters with the first sub-account. */
    private static String smsLogin(Activity login, String phone) {
        sendCode(login.getWindow().getDecorView(), Ry.id.sdkn_phone_login_et_phone, phone, Ry.id.sdkn_phone_login_tv_send_code);
        type(login, Ry.id.sdkn_phone_login_et_code, GameApp.server().lastCode(phone, "4"));
        click(login, Ry.id.sdkn_phone_login_btn);
        return enter(0);
    }

    /** Types the phone, asks for a code, and waits for the send button's countdown. */
    private static void sendCode(View screen, int phoneId, String phone, int sendId) {
        ((EditText) screen.findViewById(phoneId)).setText(phone);
        TextView send = screen.findViewById(sendId);
        send.performClick();
        // The send button's text ends in 秒 once its countdown runs.
        GameApp.waitFor("the code countdown", () -> send.getText().toString().endsWith("秒"));
    }

    /** A user is slower than a second between two logins. */
    private static void aSecondLater() {
        // Waits on the wall clock, not the looper's; waitFor keeps idling the looper meanwhile.
        long then = System.currentTimeMillis() + 1000;
        GameApp.waitFor("a second", () -> System.currentTimeMillis() > then);
    }

    private static void waitToast(String text) {
        GameApp.waitFor("the toast " + text, () -> ShadowToast.showedToast(text));
    }

    private static String newPhone() {
        // 13 plus nine nanoTime digits, zero-padded. For example, nanoTime ending in 0123456789
        // gives 123456789, so 13123456789.
        return "13" + String.format("%09d", System.nanoTime() % 1000000000L);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
