/*
 * Robolectric tests that drive the SDK's float ball and user centre from the outside, against a
 * stub server. Most tests log a new account in through GameApp, find the ball among the app's
 * windows, tap it to open SDKActivity, and then work on the views of whichever fragment is
 * visible. The helpers at the bottom share one pattern: page() finds the visible fragment,
 * pageWith() waits for one holding a given view, and toast() waits for a toast and then clears it.
 * Server data is changed by reflection on the stub's "office" JSON and "users" map, and JSON edits
 * are put back in finally blocks. SDK-wide state such as SDKService statics, LitePal saved
 * accounts and the DCSDK listener is read and changed directly, so tests depend on it across
 * calls.
 */
package com.lorratia.hfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dc.sdk.DCSDK;
import com.dc.sdk.base.IDCSDKListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sdk.game.LoginDialogActivity;
import com.sdk.game.Ry;
import com.sdk.game.SDKActivity;
import com.sdk.game.SDKManager;
import com.sdk.game.SDKService;
import com.sdk.game.adapter.TrumpetManageAdapter;
import com.sdk.game.bean.GamePayParam;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.TrumpetBean;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.fragment.RealNameFragment;
import com.sdk.game.fragment.SettingLoginPwdFragment;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.Md5Util;

import org.litepal.LitePal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.PayService;

/** The float ball over the game and the user centre it opens (issue 9), from a login on. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    /**
     * Covers the ball's lifecycle with the game: it shows with a notice, hides on pause, shows on
     * resume, and hides while the centre is open. It then checks that the menu mirrors the init
     * data and that one menu entry keeps opening its page across reopenings.
     */
    @Test
    public void theBallShowsOverTheGameHidesWhileItPausesAndATapOpensTheUserCentreMenu() {
        MainActivity game = GameApp.login(account(), "secret1");
        View ball = ball();
        // The notice comes in after login, so the test polls the ball window's texts instead of
        // asserting at once.
        GameApp.waitFor("the ball's notice", () -> GameApp.texts(ball.getRootView()).contains("领礼包"));
        // Visibility is read on the window root, not on the icon, because pausing hides the whole
        // ball window (GONE) and resuming shows it again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        assertEquals(View.GONE, ball.getRootView().getVisibility());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        assertEquals(View.VISIBLE, ball.getRootView().getVisibility());

        SDKActivity centre = centre();
        ListView menu = centre.findViewById(Ry.id.sdkn_main_left_lisview_portrait);
        // getView(i, null, menu) builds each row fresh, so every entry is checked even if the
        // ListView has laid out none. Rows must follow SDKService.mInitParam.mainitem in the same
        // order.
        for (int i = 0; i < menu.getCount(); i++) {
            assertEquals(SDKService.mInitParam.mainitem.get(i).getContent(), text(menu.getAdapter().getView(i, null, menu), Ry.id.sdkn_adapter_left_tv_content));
        }
        // While SDKActivity is in front, the ball window stays hidden. The back press below is
        // what brings it back.
        assertEquals(View.GONE, ball.getRootView().getVisibility());
        centre.onBackPressed();
        // the notice was read with the tap: the ball comes back without it
        GameApp.waitFor("the ball again", () -> ball.getRootView().getVisibility() == View.VISIBLE);
        GameApp.waitFor("the notice gone", () -> !GameApp.texts(ball.getRootView()).contains("领礼包"));

        // opened again after another entry was shown, the menu marks 我的, and a tap on that entry opens it
        SDKActivity second = centre();
        ((ListView) second.findViewById(Ry.id.sdkn_main_left_lisview_portrait)).performItemClick(null, 7, 7);
        pageWith(second, Ry.id.sdkn_lv_my_coupon);
        second.findViewById(Ry.id.sdkn_main_cancal_portrait).performClick();
        SDKActivity again = centre();
        // After the cancel button closed the centre and it was opened again, selection has gone
        // back to the first init menu item.
        assertTrue(SDKService.mInitParam.mainitem.get(0).isSelected());
        ((ListView) again.findViewById(Ry.id.sdkn_main_left_lisview_portrait)).performItemClick(null, 7, 7);
        pageWith(again, Ry.id.sdkn_lv_my_coupon);
    }

    /**
     * Snapping example: with a screen 480 px wide, a drop at x = 420 lies in the right half, so
     * the window's layout x becomes 480 (width). A drop at x = 40 gives 0. The bin drop then shows
     * a tip whose cancel keeps the ball, whose confirm removes it, and a pause and resume of the
     * game brings it back.
     */
    @Test
    public void draggedTheBallSnapsToTheNearerEdgeAndDroppedOnTheBinItGoesAfterTheTip() {
        MainActivity game = GameApp.login(account(), "secret1");
        View ball = ball();
        int width = ball.getResources().getDisplayMetrics().widthPixels;
        drag(ball, width - 60, 200);
        // The window's WindowManager.LayoutParams.x is the snapped position, so it is read from
        // the root view and not from the icon.
        assertEquals(width, ((WindowManager.LayoutParams) ball.getRootView().getLayoutParams()).x);
        drag(ball, 40, 300);
        assertEquals(0, ((WindowManager.LayoutParams) ball.getRootView().getLayoutParams()).x);

        View bin = null;
        // The bin is searched for after the drags. If several windows hold the delete icon, the
        // last one wins. If none does, bin stays null and the next line throws.
        for (View w : GameApp.windows()) if (w.findViewById(Ry.id.sdkn_iv_float_delete) != null) bin = w.findViewById(Ry.id.sdkn_iv_float_delete);
        int[] at = new int[2];
        bin.getLocationInWindow(at);
        // The drop point is the bin's centre, taken from its position in its window plus half its
        // size.
        drag(ball, at[0] + bin.getWidth() / 2, at[1] + bin.getHeight() / 2);
        assertEquals("切换程序后悬浮球可以再次出现,请确定是否隐藏？", ((TextView) GameApp.dialogView(Ry.id.sdkn_tigs_content)).getText().toString());
        // Cancelling the tip leaves the ball window in place. The confirm below removes it, which
        // waitFor observes because removal is not immediate.
        GameApp.dialogView(Ry.id.sdkn_tigs_cancle).performClick();
        assertNotNull(ball());
        drag(ball, at[0] + bin.getWidth() / 2, at[1] + bin.getHeight() / 2);
        GameApp.dialogView(Ry.id.sdkn_tigs_config).performClick();
        GameApp.waitFor("the ball gone", () -> ball() == null);
        // as the tip says, it comes back when the game comes back to the front
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        assertNotNull(ball());
    }

    @Test
    public void aTapOnTheBallsNoticeOfAMenuModuleOpensThatMenuPage() {
        // The stub server's "office" JSON is edited in place. The first floatingBallPrompt entry
        // is pointed at the menu module titled 代金券 instead of its usual module.
        JsonObject notice = ReflectionHelpers.<JsonObject>getField(GameApp.server(), "office").getAsJsonObject("redDots")
                .getAsJsonArray("floatingBallPrompt").get(0).getAsJsonObject();
        notice.addProperty("moduleType", "mainModule");
        notice.addProperty("moduleTitle", "代金券");
        // The login inside try is what fetches the changed notice. The finally puts the original
        // moduleType and moduleTitle back, because the same server object serves later tests.
        try {
            GameApp.login(account(), "secret1");
            GameApp.waitFor("the ball's notice", () -> GameApp.texts(ball().getRootView()).contains("领礼包"));
        } finally {
            notice.addProperty("moduleType", "kingKongModule");
            notice.addProperty("moduleTitle", "福利活动");
        }
        // Tapping the ball with this notice must land on the page holding the coupons waiting for
        // collection.
        pageWith(centre(), Ry.id.sdkn_lv_game_coupon_waiting_for_collection);
    }

    @Test
    public void theMePageShowsTheAccountItsStateTheRechargedBalanceAndTheModuleGridWithItsRedDot() {
        String name = account();
        MainActivity game = GameApp.login(name, "secret1");
        // A platform-coin order (payType 1) of 5000 is created and then marked paid on the stub.
        // The balance shows 50.00 (5000 / 100 = 50.00), both in the header and in the money field.
        PayService.markPaid(GameApp.server(), order(game, 1, 5000));
        SDKActivity centre = centre();
        View me = page(centre);
        assertEquals(name, text(me, Ry.id.sdkn_me_head_tv_user_name));
        assertEquals("平台币:50.00", text(me, Ry.id.sdkn_me_head_tv_platform_curcy_number));
        assertEquals("50.00", text(me, Ry.id.sdkn_tv_me_my_money));
        // A new account has no bound phone and no ID card, so the labels show the bind action and
        // the not-verified state.
        assertEquals("绑定手机", text(me, Ry.id.sdkn_tv_phone_status));
        assertEquals("未认证", text(me, Ry.id.sdkn_tv_me_my_card));

        // The grid's one module carries the "新" red dot until it is opened.
        GridView grid = me.findViewById(Ry.id.sdkn_me_module_gv);
        assertEquals(1, grid.getCount());
        View module = grid.getAdapter().getView(0, null, grid);
        assertEquals("福利活动", text(module, Ry.id.sdkn_adapter_left_tv_content));
        assertEquals("新", text(module, Ry.id.sdkn_adapter_left_tv_explain));
        // The grid is gone from the visible page once the module page replaces the Me page, which
        // is what the wait detects.
        grid.performItemClick(module, 0, 0);
        GameApp.waitFor("the module page", () -> page(centre).findViewById(Ry.id.sdkn_me_module_gv) == null);
        // The row is rebuilt through the adapter after the visit, and its red-dot view is now
        // GONE.
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(Ry.id.sdkn_adapter_left_tv_explain).getVisibility());

        // The auto-login checkbox was found on the Me page's view kept from before, and
        // SDKService.isAuthLogon must follow its checked state after a click.
        CheckBox auto = me.findViewById(Ry.id.sdkn_cb_self_auto_login);
        auto.performClick();
        assertEquals(auto.isChecked(), SDKService.isAuthLogon);
    }

    @Test
    public void theMePageShowsAUserWithoutIdCardInfoAndItsModulesWhereTheInitAnswerHasNoCustomInfo() {
        // The init answer's customInfo is swapped for an object with id 1 and an empty customInfo,
        // only for the login. The finally restores the element saved just before.
        JsonObject init = ReflectionHelpers.<JsonObject>getField(GameApp.server(), "office").getAsJsonObject("init");
        JsonElement custom = init.get("customInfo");
        JsonObject none = new JsonObject();
        none.addProperty("id", 1);
        none.addProperty("customInfo", "");
        init.add("customInfo", none);
        try {
            GameApp.login(account(), "secret1");
        } finally {
            init.add("customInfo", custom);
        }
        // The stub's users map is keyed by user id. Clearing that user's idCardInfo makes the Me
        // page built next see no card data.
        Object user = ReflectionHelpers.<Map<Integer, Object>>getField(GameApp.server(), "users").get(SDKService.mUserInfoBean.getUserId());
        ReflectionHelpers.setField(user, "idCardInfo", null);
        View me = page(centre());
        // Without card data, the label still reads 未认证 and the module grid still has its one
        // entry.
        assertEquals("未认证", text(me, Ry.id.sdkn_tv_me_my_card));
        assertEquals(1, ((GridView) me.findViewById(Ry.id.sdkn_me_module_gv)).getCount());
    }

    @Test
    public void withTheSessionUserGoneTheMePageActsOnTheOneItShowsAndWithNoUserItsPasswordEntryStillOpens() {
        GameApp.login(account(), "secret1");
        SDKActivity centre = centre();
        SDKService.mUserInfoBean = null; // as in a new process; the page keeps the user it shows
        // The bind-phone entry still works from the page built before the static user was cleared.
        page(centre).findViewById(Ry.id.sdkn_rl_bind_phone).performClick();
        assertEquals("绑定手机", text(pageWith(centre, Ry.id.sdkn_bind_phone_et_phone), Ry.id.sdkn_bind_phone_tv_title));
        // with no saved account either, the page shown again has no user
        LitePal.deleteAll(UserInfoBean.class);
        // Switching to another menu entry and back to 我的 makes the Me page show again, now built
        // with neither a session user nor a saved account.
        WelfareTest.menu(centre, "礼包");
        WelfareTest.menu(centre, "我的");
        // With no user, the password entry still opens the modify-password page and does not fail.
        pageWith(centre, Ry.id.sdkn_rl_alert_login_password).findViewById(Ry.id.sdkn_rl_alert_login_password).performClick();
        pageWith(centre, Ry.id.sdkn_modify_login_pwd_et_old);
    }

    @Test
    public void aPhoneIsBoundWithItsSmsCodeAWrongCodeIsRefusedAndTheBoundPhoneIsChangedAfterTheOldOneIsChecked() {
        GameApp.login(account(), "secret1");
        SDKActivity centre = centre();
        // Two distinct numbers, from phone(): one to bind, then one to change to.
        String phone = phone(), next = phone();
        page(centre).findViewById(Ry.id.sdkn_rl_bind_phone).performClick();
        View bind = pageWith(centre, Ry.id.sdkn_bind_phone_et_phone);
        assertEquals("绑定手机", text(bind, Ry.id.sdkn_bind_phone_tv_title));
        type(bind, Ry.id.sdkn_bind_phone_et_phone, phone);
        bind.findViewById(Ry.id.sdkn_bind_phone_tv_send_code).performClick();
        // The stub records each SMS code per phone and type, and binding uses type "8". The code
        // is polled because the request runs asynchronously.
        GameApp.waitFor("the SMS code", () -> GameApp.server().lastCode(phone, "8") != null);
        // A code the stub never issued gets the wrong-code toast, and binding does not happen.
        type(bind, Ry.id.sdkn_bind_phone_et_code, "000000");
        bind.findViewById(Ry.id.sdkn_bind_phone_btn).performClick();
        toast("验证码错误");
        type(bind, Ry.id.sdkn_bind_phone_et_code, GameApp.server().lastCode(phone, "8"));
        bind.findViewById(Ry.id.sdkn_bind_phone_btn).performClick();
        toast("绑定成功");
        View me = pageWith(centre, Ry.id.sdkn_tv_phone);
        // Masking keeps the first three digits and the digits from index 7 on. For 13912345678 the
        // label reads 139****5678. This relies on phone() giving 11 digits.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(me, Ry.id.sdkn_tv_phone));
        assertEquals("改绑手机", text(me, Ry.id.sdkn_tv_phone_status));

        // With a phone bound, the same entry first opens a check page prefilled with the bound
        // number. That check uses a code of type "3".
        me.findViewById(Ry.id.sdkn_rl_bind_phone).performClick();
        View check = pageWith(centre, Ry.id.sdkn_bind_phone_et_phone);
        assertEquals(phone, text(check, Ry.id.sdkn_bind_phone_et_phone));
        check.findViewById(Ry.id.sdkn_bind_phone_tv_send_code).performClick();
        GameApp.waitFor("the SMS code", () -> GameApp.server().lastCode(phone, "3") != null);
        type(check, Ry.id.sdkn_bind_phone_et_code, GameApp.server().lastCode(phone, "3"));
        check.findViewById(Ry.id.sdkn_bind_phone_btn).performClick();
        toast("校验成功");
        // Once the old phone is checked, a change page opens, and the new number gets a type "8"
        // code like a first binding.
        View change = pageWith(centre, Ry.id.sdkn_bind_phone_et_phone);
        assertEquals("改绑手机", text(change, Ry.id.sdkn_bind_phone_tv_title));
        type(change, Ry.id.sdkn_bind_phone_et_phone, next);
        change.findViewById(Ry.id.sdkn_bind_phone_tv_send_code).performClick();
        GameApp.waitFor("the SMS code", () -> GameApp.server().lastCode(next, "8") != null);
        type(change, Ry.id.sdkn_bind_phone_et_code, GameApp.server().lastCode(next, "8"));
        change.findViewById(Ry.id.sdkn_bind_phone_btn).performClick();
        toast("改绑成功");
        assertEquals(next.substring(0, 3) + "****" + next.substring(7), text(pageWith(centre, Ry.id.sdkn_tv_phone), Ry.id.sdkn_tv_phone));
        // The locally saved LitePal account, not only the screen, takes the new number.
        assertEquals(next, saved().getUserPhone());
    }

    @Test
    public void thePasswordIsChangedWithTheOldOneOrSetWithAnSmsCodeOnceAPhoneIsBoundAndTheSavedAccountFollows() {
        GameApp.login(account(), "secret1");
        SDKActivity centre = centre();
        page(centre).findViewById(Ry.id.sdkn_rl_alert_login_password).performClick();
        View modify = pageWith(centre, Ry.id.sdkn_modify_login_pwd_et_old);
        // New and confirm passwords differ, so the mismatch toast comes first.
        type(modify, Ry.id.sdkn_modify_login_pwd_et_old, "secret1");
        type(modify, Ry.id.sdkn_modify_login_pwd_et_new, "secret2");
        type(modify, Ry.id.sdkn_modify_login_pwd_et_confirm, "secret3");
        modify.findViewById(Ry.id.sdkn_modify_login_pwd_btn).performClick();
        toast("密码两次输入不一致，请重新输入！");
        // The confirm now matches the new password typed earlier, and only the wrong old password
        // fails, on the server side.
        type(modify, Ry.id.sdkn_modify_login_pwd_et_old, "wrong1");
        type(modify, Ry.id.sdkn_modify_login_pwd_et_confirm, "secret2");
        modify.findViewById(Ry.id.sdkn_modify_login_pwd_btn).performClick();
        toast("原密码错误");
        type(modify, Ry.id.sdkn_modify_login_pwd_et_old, "secret1");
        modify.findViewById(Ry.id.sdkn_modify_login_pwd_btn).performClick();
        toast("修改成功");
        // The saved account stores the MD5 of the new password, as Md5Util computes it.
        assertEquals(Md5Util.md5("secret2"), saved().getUserPassword());

        // After a phone is bound, the same password entry opens the set-password page, which works
        // by SMS code of type "7" and not by the old password.
        String phone = bindPhone(centre);
        pageWith(centre, Ry.id.sdkn_rl_alert_login_password).findViewById(Ry.id.sdkn_rl_alert_login_password).performClick();
        View set = pageWith(centre, Ry.id.sdkn_setting_login_pwd_et_pwd);
        set.findViewById(Ry.id.sdkn_setting_login_pwd_tv_send_code).performClick();
        GameApp.waitFor("the SMS code", () -> GameApp.server().lastCode(phone, "7") != null);
        type(set, Ry.id.sdkn_setting_login_pwd_et_code, GameApp.server().lastCode(phone, "7"));
        type(set, Ry.id.sdkn_setting_login_pwd_et_pwd, "secret4");
        set.findViewById(Ry.id.sdkn_setting_login_pwd_btn).performClick();
        toast("修改成功");
        assertEquals(Md5Util.md5("secret4"), saved().getUserPassword());
    }

    @Test
    public void theRealNameIsSetFromTheMePageOrTheGameAndANumberTheCheckRejectsIsRefused() {
        MainActivity game = GameApp.login(account(), "secret1");
        SDKActivity centre = centre();
        page(centre).findViewById(Ry.id.sdkn_rl_real_name).performClick();
        View form = pageWith(centre, Ry.id.sdkn_real_name_et_card);
        type(form, Ry.id.sdkn_real_name_et_account, "张三");
        // This number is refused with the format toast. The next one, differing only in its last
        // character, is accepted.
        type(form, Ry.id.sdkn_real_name_et_card, "110105194912310021");
        form.findViewById(Ry.id.sdkn_real_name_btn).performClick();
        toast("身份证格式不正确，请尝试重新输入！");
        type(form, Ry.id.sdkn_real_name_et_card, "11010519491231002X");
        form.findViewById(Ry.id.sdkn_real_name_btn).performClick();
        toast("认证成功");
        // The card label keeps the first three and last four characters and masks the other 11 of
        // the 18.
        assertEquals("110***********002X", text(pageWith(centre, Ry.id.sdkn_tv_me_my_card), Ry.id.sdkn_tv_me_my_card));
        // Once verified, a request from the game to bind the ID card only shows the
        // already-verified toast and opens no form.
        SDKManager.getInstance().setBindIdCard(game);
        toast("用户已认证过");
    }

    @Test
    public void theGameOpensTheRealNameFormThroughTheSdkAndItClosesOnceTheNameIsSet() {
        MainActivity game = GameApp.login(account(), "secret1");
        // Called by the game, the SDK starts a new SDKActivity showing the real-name page
        // directly.
        SDKManager.getInstance().setBindIdCard(game);
        SDKActivity form = GameApp.next(SDKActivity.class);
        View page = pageWith(form, Ry.id.sdkn_real_name_et_card);
        type(page, Ry.id.sdkn_real_name_et_account, "李四");
        type(page, Ry.id.sdkn_real_name_et_card, "11010519491231002X");
        page.findViewById(Ry.id.sdkn_real_name_btn).performClick();
        toast("认证成功");
        // On success that activity finishes by itself, and the ball is visible again afterwards.
        GameApp.waitFor("the form closed", form::isFinishing);
        assertEquals(View.VISIBLE, ball().getRootView().getVisibility());
    }

    @Test
    public void whereTheInitAnswerAsksTheRealNameIsForcedAfterLoginBeforeTheSubAccountPick() {
        // isMustAuthId is set to 1 on the init answer before launch, and the finally resets it to
        // 0 once the forced dialog has appeared, so later tests get the default.
        JsonObject init = ReflectionHelpers.<JsonObject>getField(GameApp.server(), "office").getAsJsonObject("init");
        init.addProperty("isMustAuthId", 1);
        try {
            // The login is done by hand here, not through GameApp.login, so that the dialog shown
            // between login and the sub-account pick can be observed.
            GameApp.launch();
            LoginDialogActivity login = GameApp.next(LoginDialogActivity.class);
            type(login.getWindow().getDecorView(), Ry.id.sdkn_account_and_pwd_login_et_account, account());
            type(login.getWindow().getDecorView(), Ry.id.sdkn_account_and_pwd_login_et_password, "secret1");
            login.findViewById(Ry.id.sdkn_account_and_pwd_login_btn).performClick();
            GameApp.waitFor("the real-name dialog", () -> GameApp.dialogView(Ry.id.sdkn_id_card_et_card) != null);
        } finally {
            init.addProperty("isMustAuthId", 0);
        }
        View form = GameApp.dialogView(Ry.id.rsdkn_rl_id_card);
        type(form, Ry.id.sdkn_id_card_et_name, "王五");
        type(form, Ry.id.sdkn_id_card_et_card, "110105194912310021");
        form.findViewById(Ry.id.sdkn_id_card_config).performClick();
        toast("身份证格式不正确，请尝试重新输入！");
        // A lower-case x in the last place is accepted here, where the same number with a
        // different last digit was refused above.
        type(form, Ry.id.sdkn_id_card_et_card, "11010519491231002x");
        form.findViewById(Ry.id.sdkn_id_card_config).performClick();
        toast("认证成功");
        GameApp.waitFor("the sub-account dialog", () -> GameApp.dialogView(Ry.id.sdkn_dialog_select_trumpet_lv) != null);
        ListView pick = (ListView) GameApp.dialogView(Ry.id.sdkn_dialog_select_trumpet_lv);
        // Picking the first sub-account finishes the login. The channel's UToken being set marks
        // that the DCSDK login completed.
        pick.performItemClick(pick.getChildAt(0), 0, 0);
        GameApp.waitFor("the channel login", () -> DCSDK.getInstance().getUToken() != null);
        // The session user's idCardInfo now carries the JSON {"isRealUser":1}.
        assertEquals("{\"isRealUser\":1}", SDKService.mUserInfoBean.getIdCardInfo());
    }

    @Test
    public void theSmsCodeFormsAndroidMakesThroughTheirNoArgumentConstructorStillSendTheCode() {
        GameApp.login(account(), "secret1");
        SDKActivity centre = centre();
        // A bound phone is needed before the set-password page can send a code.
        bindPhone(centre);
        // Each page is built by remade() through Fragment.instantiate, so any arguments a normal
        // open would pass are absent. The send button must still produce the success toast.
        remade(centre, SettingLoginPwdFragment.class).findViewById(Ry.id.sdkn_setting_login_pwd_tv_send_code).performClick();
        toast("验证码发送成功");
        remade(centre, RealNameFragment.class).findViewById(Ry.id.sdkn_real_name_tv_send_code).performClick();
        toast("验证码发送成功");
    }

    @Test
    public void subAccountsAreListedAddedRenamedAndMakingOneTheDefaultLogsInAgainWithIt() {
        GameApp.login(account(), "secret1");
        // logoutHeard() must wrap the listener that login installed, so it is called after login.
        AtomicBoolean logout = logoutHeard();
        SDKActivity centre = centre();
        page(centre).findViewById(Ry.id.sdkn_rl_my_xiaohao).performClick();
        ListView list = (ListView) pageWith(centre, Ry.id.sdkn_trumpet_manage_lv).findViewById(Ry.id.sdkn_trumpet_manage_lv);
        // Two rows: the one existing sub-account, then the row with the add button.
        assertEquals(2, list.getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("小号1", text(first, Ry.id.sdkn_trumpet_manage_nick));
        assertEquals(View.VISIBLE, first.findViewById(Ry.id.sdkn_trumpet_manage_current).getVisibility());

        // The add button lives on the last row. Confirming adds the new sub-account before that
        // row, giving 3 rows with the new one at position 1.
        list.getAdapter().getView(1, null, list).findViewById(Ry.id.sdkn_trumpet_manage_add).performClick();
        GameApp.dialogView(Ry.id.sdkn_dialog_trumpet_sure).performClick();
        toast("添加成功");
        assertEquals(3, list.getCount());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("小号2", text(second, Ry.id.sdkn_trumpet_manage_nick));
        // The current marker shows only on the default sub-account, here the first.
        assertEquals(View.GONE, second.findViewById(Ry.id.sdkn_trumpet_manage_current).getVisibility());
        second.findViewById(Ry.id.sdkn_trumpet_manage_edit).performClick();
        ((EditText) GameApp.dialogView(Ry.id.sdkn_dialog_trumpet_new_name)).setText("战士号");
        GameApp.dialogView(Ry.id.sdkn_dialog_trumpet_sure).performClick();
        toast("修改成功");
        assertEquals("战士号", text(list.getAdapter().getView(1, null, list), Ry.id.sdkn_trumpet_manage_nick));

        // Tapping a non-default sub-account asks to switch, and confirming makes it the default,
        // which goes through a logout.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        GameApp.dialogView(Ry.id.sdkn_swithching_account_config).performClick();
        GameApp.waitFor("the logout", logout::get);
        // the game hears onLogout and ends the process there (MainActivity.exitGame); without that the login comes back once
        GameApp.next(LoginDialogActivity.class);
        // The LoginDialogActivity taken on the line above must be the only activity started after
        // the logout.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // the saved account logs in by itself, and the new default is marked among the sub-accounts to enter with
        GameApp.waitFor("the sub-account dialog", () -> GameApp.dialogView(Ry.id.sdkn_dialog_select_trumpet_lv) != null);
        ListView pick = (ListView) GameApp.dialogView(Ry.id.sdkn_dialog_select_trumpet_lv);
        // Row 1 of the pick dialog is the renamed sub-account, and it is marked current as the new
        // default.
        View made = pick.getAdapter().getView(1, null, pick);
        assertEquals("战士号", text(made, Ry.id.sdkn_adapter_select_trumpet_nick));
        assertEquals(View.VISIBLE, made.findViewById(Ry.id.sdkn_adapter_select_trumpet_current).getVisibility());
        pick.performItemClick(made, 1, 1);
        // The channel login must be made with the id of the sub-account picked, compared as a
        // string with the UToken's user id.
        int id = SDKService.mUserInfoBean.getSubUserResponse().getList().get(1).getId();
        GameApp.waitFor("the channel login with it", () -> DCSDK.getInstance().getUToken() != null
                && DCSDK.getInstance().getUToken().getUserID().equals("" + id));
    }

    @Test
    public void subAccountsAddedToAnEmptyListAreShownAndAFailedAddTakesItsProgressAway() {
        GameApp.login(account(), "secret1");
        SDKActivity centre = centre();
        // The list of the session's own user info is emptied in place, so the manage page starts
        // with only the add row.
        SDKService.mUserInfoBean.getSubUserResponse().getList().clear(); // a user info that lists no sub-account
        page(centre).findViewById(Ry.id.sdkn_rl_my_xiaohao).performClick();
        ListView list = (ListView) pageWith(centre, Ry.id.sdkn_trumpet_manage_lv).findViewById(Ry.id.sdkn_trumpet_manage_lv);
        GameApp.waitFor("the add row", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(Ry.id.sdkn_trumpet_manage_add).performClick();
        GameApp.dialogView(Ry.id.sdkn_dialog_trumpet_sure).performClick();
        toast("添加成功");
        // The sub-account added to the empty list comes before the add row, so it is child 0 of 2.
        GameApp.waitFor("the added row", () -> list.getChildCount() == 2);
        assertEquals("小号2", text(list.getChildAt(0), Ry.id.sdkn_trumpet_manage_nick));
        TrumpetBean more = new TrumpetBean();
        more.setSubName("法师号");
        ((TrumpetManageAdapter) list.getAdapter()).addData(more);
        GameApp.waitFor("the appended row", () -> list.getChildCount() == 3);
        assertEquals("法师号", text(list.getChildAt(1), Ry.id.sdkn_trumpet_manage_nick));

        Map<Integer, ?> users = ReflectionHelpers.getField(GameApp.server(), "users");
        // The user is removed from the stub's map while holding the server object's monitor.
        synchronized (GameApp.server()) {
            users.remove(SDKService.mUserInfoBean.getUserId()); // the account is gone on the server
        }
        list.getChildAt(2).findViewById(Ry.id.sdkn_trumpet_manage_add).performClick();
        GameApp.dialogView(Ry.id.sdkn_dialog_trumpet_sure).performClick();
        toast("用户不存在");
        // After the add fails with the user-not-found toast, no progress dialog is left open.
        assertNull(GameApp.dialogView(Ry.id.tysdkn_dialog_progress_cancel));
    }

    @Test
    public void switchingAccountLogsTheSdkOutAndTheGameHearsOnLogout() {
        GameApp.login(account(), "secret1");
        AtomicBoolean logout = logoutHeard();
        SDKActivity centre = centre();
        // Cancelling the switch dialog must not log out. Only the confirm does.
        page(centre).findViewById(Ry.id.sdkn_rl_switch_account).performClick();
        GameApp.dialogView(Ry.id.sdkn_swithching_account_cancle).performClick();
        assertFalse(logout.get());
        page(centre).findViewById(Ry.id.sdkn_rl_switch_account).performClick();
        GameApp.dialogView(Ry.id.sdkn_swithching_account_config).performClick();
        GameApp.waitFor("the logout", logout::get);
        // Logout clears the session user, finishes the centre and removes the ball window.
        assertNull(SDKService.mUserInfoBean);
        assertTrue(centre.isFinishing());
        GameApp.waitFor("the ball gone", () -> ball() == null);
    }

    @Test
    public void aShakeRemovesTheBallAndTheNextShakeBringsItBack() {
        // The shadow SensorManager starts with no sensors, so an accelerometer is added before
        // login for the SDK to find.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer); // this phone has one
        GameApp.login(account(), "secret1");
        centre().onBackPressed(); // shaking works once the user centre was opened
        GameApp.waitFor("the ball", () -> ball() != null && ball().getRootView().getVisibility() == View.VISIBLE);
        // at[0] starts at 1000, so the runs of move send x = 0, then 1000, then 0, each 100 ms of
        // real time after the last wait. The first is the resting reading. The second is a jump of
        // 1000, which removes the ball. The third jumps back and restores it.
        float[] at = {1000};
        Runnable move = () -> { // a tenth of a second later, the phone 1000 away from where it was
            long then = System.currentTimeMillis() + 100;
            GameApp.waitFor("a moment", () -> System.currentTimeMillis() > then);
            at[0] = 1000 - at[0];
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{at[0], 0, 0}).build());
        };
        move.run(); // at rest: the first reading
        move.run();
        GameApp.waitFor("the ball gone", () -> ball() == null);
        move.run();
        GameApp.waitFor("the ball back", () -> ball() != null);
    }

    @Test
    public void noBallIsShownBeforeALoginThoughTheGamePausesAndResumes() {
        // Launch alone shows the login dialog. With no login, pause and resume of the game must
        // not create a ball window.
        MainActivity game = GameApp.launch();
        GameApp.next(LoginDialogActivity.class);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        assertNull(ball());
    }

    @Test
    public void theFormsRefuseWhatTheirRulesDoNotAcceptBeforeAskingTheServer() {
        GameApp.login(account(), "secret1");
        SDKActivity centre = centre();
        page(centre).findViewById(Ry.id.sdkn_rl_bind_phone).performClick();
        View bind = pageWith(centre, Ry.id.sdkn_bind_phone_et_phone);
        // "1234567" is too short for a phone number, so the page refuses it before requesting a
        // code.
        type(bind, Ry.id.sdkn_bind_phone_et_phone, "1234567");
        bind.findViewById(Ry.id.sdkn_bind_phone_tv_send_code).performClick();
        toast("请输入正确的手机号！");
        type(bind, Ry.id.sdkn_bind_phone_et_phone, phone());
        // A valid number with an empty code field is refused locally.
        bind.findViewById(Ry.id.sdkn_bind_phone_btn).performClick();
        toast("验证码不能为空");
        bind.findViewById(Ry.id.sdkn_bind_phone_iv_back).performClick();

        pageWith(centre, Ry.id.sdkn_rl_real_name).findViewById(Ry.id.sdkn_rl_real_name).performClick();
        View form = pageWith(centre, Ry.id.sdkn_real_name_et_card);
        // A Latin-letter name is refused with the name-format toast, while the card number is one
        // that succeeds elsewhere.
        type(form, Ry.id.sdkn_real_name_et_account, "Zhang San");
        type(form, Ry.id.sdkn_real_name_et_card, "11010519491231002X");
        form.findViewById(Ry.id.sdkn_real_name_btn).performClick();
        toast("姓名格式不正确，请尝试重新输入！");
        form.findViewById(Ry.id.sdkn_real_name_iv_back).performClick();

        pageWith(centre, Ry.id.sdkn_rl_alert_login_password).findViewById(Ry.id.sdkn_rl_alert_login_password).performClick();
        View modify = pageWith(centre, Ry.id.sdkn_modify_login_pwd_et_old);
        type(modify, Ry.id.sdkn_modify_login_pwd_et_old, "secret1");
        // Matching new passwords of three letters are refused for their format.
        type(modify, Ry.id.sdkn_modify_login_pwd_et_new, "abc");
        type(modify, Ry.id.sdkn_modify_login_pwd_et_confirm, "abc");
        modify.findViewById(Ry.id.sdkn_modify_login_pwd_btn).performClick();
        toast("新密码格式错误");
        modify.findViewById(Ry.id.sdkn_modify_login_pwd_iv_back).performClick();

        String bound = bindPhone(centre);
        pageWith(centre, Ry.id.sdkn_rl_bind_phone).findViewById(Ry.id.sdkn_rl_bind_phone).performClick();
        View check = pageWith(centre, Ry.id.sdkn_bind_phone_et_phone);
        // On the check page of a bound account, a different number is refused, and no type "3"
        // code is ever recorded for the bound number.
        type(check, Ry.id.sdkn_bind_phone_et_phone, phone());
        check.findViewById(Ry.id.sdkn_bind_phone_tv_send_code).performClick();
        toast("请输入绑定的手机号！");
        assertNull(GameApp.server().lastCode(bound, "3"));
    }

    @Test
    public void aSingleSubAccountIsNotSwitchedAndANameOverEightCharactersIsRefusedByTheServer() {
        GameApp.login(account(), "secret1");
        SDKActivity centre = centre();
        page(centre).findViewById(Ry.id.sdkn_rl_my_xiaohao).performClick();
        ListView list = (ListView) pageWith(centre, Ry.id.sdkn_trumpet_manage_lv).findViewById(Ry.id.sdkn_trumpet_manage_lv);
        // With only one sub-account, tapping it opens no switch dialog.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertNull(GameApp.dialogView(Ry.id.sdkn_swithching_account_config));
        list.getAdapter().getView(0, null, list).findViewById(Ry.id.sdkn_trumpet_manage_edit).performClick();
        ((EditText) GameApp.dialogView(Ry.id.sdkn_dialog_trumpet_new_name)).setText("一二三四五六七八九");
        GameApp.dialogView(Ry.id.sdkn_dialog_trumpet_sure).performClick();
        toast("名称不能为空且不能大于8个字符");
        assertEquals("小号1", text(list.getAdapter().getView(0, null, list), Ry.id.sdkn_trumpet_manage_nick));
    }

    private static String account() {
        // "uc" plus the clock's nanoseconds mod 1000000, so successive tests use different account
        // names.
        return "uc" + System.nanoTime() % 1000000;
    }

    private static String phone() {
        // "139" plus eight zero-padded digits makes an 11-digit number, the length the masking
        // checks rely on.
        return String.format("139%08d", System.nanoTime() % 100000000);
    }

    /** Binds a new phone from the Me page and comes back to it. */
    private static String bindPhone(SDKActivity centre) {
        // Bind-phone entry, number, type "8" code, then submit. The wait for the Me page's phone
        // label means callers get control back on the Me page.
        String phone = phone();
        pageWith(centre, Ry.id.sdkn_rl_bind_phone).findViewById(Ry.id.sdkn_rl_bind_phone).performClick();
        View bind = pageWith(centre, Ry.id.sdkn_bind_phone_et_phone);
        type(bind, Ry.id.sdkn_bind_phone_et_phone, phone);
        bind.findViewById(Ry.id.sdkn_bind_phone_tv_send_code).performClick();
        GameApp.waitFor("the SMS code", () -> GameApp.server().lastCode(phone, "8") != null);
        type(bind, Ry.id.sdkn_bind_phone_et_code, GameApp.server().lastCode(phone, "8"));
        bind.findViewById(Ry.id.sdkn_bind_phone_btn).performClick();
        toast("绑定成功");
        pageWith(centre, Ry.id.sdkn_tv_phone);
        return phone;
    }

    /** A page of this type shown as Android shows one it restores: made through its no-argument constructor. */
    private static View remade(SDKActivity centre, Class<? extends Fragment> type) {
        // The page is made without arguments, as on restore, and added to the container of the
        // visible page. commitNow makes its view exist before returning.
        Fragment page = Fragment.instantiate(centre, type.getName());
        centre.getSupportFragmentManager().beginTransaction().add(((View) page(centre).getParent()).getId(), page).commitNow();
        return page.getView();
    }

    /** Waits for the user centre to show a page holding this view. */
    static View pageWith(SDKActivity centre, int id) {
        // The view id's entry name goes into the wait message, so a timeout names the page
        // expected.
        GameApp.waitFor("a page with " + centre.getResources().getResourceEntryName(id), () -> page(centre) != null && page(centre).findViewById(id) != null);
        return page(centre);
    }

    /**
     * setText replaces the field's text without key events, and TextWatchers on the field still
     * fire.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Waits for this toast. */
    static void toast(String text) {
        // Matches only the latest toast. The reset afterwards means a later wait for the same
        // text, such as a second 修改成功, needs a new toast.
        GameApp.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The saved account of the user logged in. */
    private static UserInfoBean saved() {
        // Looks up the LitePal row for the session user's id and takes the first. It needs
        // SDKService.mUserInfoBean set, and fails if no row was saved.
        return LitePal.where("userId=?", "" + SDKService.mUserInfoBean.getUserId()).find(UserInfoBean.class).get(0);
    }

    /** An order placed as the pay screens place one (payType 0 a game order, 1 platform coin), left unpaid. */
    static String order(android.app.Activity activity, int payType, int amount) {
        // Fills the same fields the pay screens fill, with amount and real amount equal and a cp
        // order id made unique from the clock. Goods name follows payType.
        GamePayParam p = new GamePayParam();
        p.setAmount(amount);
        p.setRealAmount(amount);
        p.setCpOrderId("cp" + System.nanoTime());
        p.setGoodsName(payType == 0 ? "60钻石" : "平台币");
        p.setProductId(SDKService.productId);
        p.setChannelId(SDKService.channelId);
        p.setUserId(SDKService.mUserInfoBean.getUserId());
        p.setSubUserId(SDKService.mUserInfoBean.getSubUserResponse().getDefaultId());
        p.setPayChannelId(1);
        p.setPayChannelType(1);
        p.setDeviceId(SDKService.deviceId);
        p.setPayType(payType);
        p.setOsType("1");
        // done is 0 while the request runs, 1 on success and 2 on failure. The id array lets the
        // callback hand back getData2 as the order id.
        AtomicInteger done = new AtomicInteger();
        String[] id = new String[1];
        NetworkManager.getInstance(activity).orderCreate(p, new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> obj) {
                id[0] = (String) obj.getData2();
                done.set(1);
            }

            @Override
            public void onFail(String message) {
                done.set(2);
            }
        });
        GameApp.waitFor("the order", () -> done.get() != 0);
        // Only a successful create is accepted, and the order is still unpaid when returned.
        assertEquals(1, done.get());
        return id[0];
    }

    /** Stands between DCSDK and the game's listener: onLogout is recorded, not passed on (the game ends the process on it). */
    static AtomicBoolean logoutHeard() {
        // The private listener field is read once. The proxy forwards every other callback to that
        // game listener by reflection, so it must already be installed.
        IDCSDKListener game = ReflectionHelpers.getField(DCSDK.getInstance(), "listener");
        AtomicBoolean heard = new AtomicBoolean();
        DCSDK.getInstance().setSDKListener((IDCSDKListener) Proxy.newProxyInstance(IDCSDKListener.class.getClassLoader(),
                new Class<?>[]{IDCSDKListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onLogout")) {
                        heard.set(true);
                        return null;
                    }
                    return method.invoke(game, args);
                }));
        return heard;
    }

    /** The float ball's icon, or null when no ball window is up. */
    static View ball() {
        // Returns the icon from the first window that holds one. Callers use getRootView() on it
        // to reach the ball window itself.
        for (View w : GameApp.windows()) {
            if (w.findViewById(Ry.id.sdkn_iv_float) != null) return w.findViewById(Ry.id.sdkn_iv_float);
        }
        return null;
    }

    /** Taps the ball and waits for the user centre's first page. */
    static SDKActivity centre() {
        // Throws if no ball window is up. The activity started by the tap is taken from GameApp,
        // then the wait holds until a fragment is visible in it.
        ball().performClick();
        SDKActivity centre = GameApp.next(SDKActivity.class);
        GameApp.waitFor("the user centre's page", () -> page(centre) != null);
        return centre;
    }

    /** The view of the fragment the user centre shows. */
    static View page(SDKActivity centre) {
        // When several fragments are visible, the last in the manager's list wins. Returns null
        // when none is visible.
        View shown = null;
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) shown = f.getView();
        }
        return shown;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
     * absent.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void drag(View ball, int x, int y) {
        long t = System.currentTimeMillis();
        // Down at (10, 100) on the ball, a move to (x, y) 100 ms later, and the up at the same
        // spot 200 ms after down. The drop handling reads the final coordinates.
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        GameApp.waitFor("the drop", () -> true);
    }
}
