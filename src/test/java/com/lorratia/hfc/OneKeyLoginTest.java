/*
 * Runs the carrier one-key login under Robolectric and checks what follows each action on the
 * carrier page. Each test launches the game through GameApp, takes the login dialog, and uses
 * openAuthPage to tap the phone tab's one-key link and reach OxLoginActivity. The tests then act
 * on that page's views and check the result: the sub-account dialog, the DC token and the game
 * page, a refused tap without agreement, the fall-back to code login, an init answer that turns
 * one-key off, a hidden agreement box, a serialized result, and a network failure. Several tests
 * reset or restore static SDK state (SDKService fields, the DCSDK token, the server's stop
 * property), because those singletons outlive a test in the same process.
 */
package com.lorratia.hfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dc.sdk.DCSDK;
import com.sdk.game.LoginDialogActivity;
import com.sdk.game.Ry;
import com.sdk.game.SDKService;
import com.sdk.game.bean.InitBean;
import com.sdk.game.utils.Dialogs;
import com.test.dc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ox.base.OxLoginActivity;
import org.ox.base.OxLoginThemeConfig;
import org.ox.base.OxRequestParam;
import org.ox.base.OxRequestResult;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/** One-key (carrier) login: the stand-in operator's number is 13800138000 (assets/ox_operator.properties). */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    @Test
    public void theCarrierPageLogsInWithThisPhonesNumberAndTheGamePageLoads() {
        DCSDK.getInstance().setUToken(null); // an earlier test's login must not count
        MainActivity game = GameApp.launch();
        LoginDialogActivity login = GameApp.next(LoginDialogActivity.class);
        OxLoginActivity auth = openAuthPage(login);
        // The number is shown masked: the first three and last four digits of 13800138000 stay,
        // and the middle four become asterisks.
        assertEquals("138****8000", ((TextView) auth.findViewById(R.id.umcsdk_mobile_number)).getText().toString());
        assertEquals("登录即同意《中国联通认证服务协议》并使用本机号码登录", ((TextView) auth.findViewById(R.id.umcsdk_login_agreement)).getText().toString());
        // The default theme hides the logo, shows the other-login button and starts with the
        // agreement box ticked, so a tap on login can go through without any other step.
        assertEquals(View.GONE, auth.findViewById(R.id.umcsdk_logo_img).getVisibility());
        assertEquals(View.VISIBLE, auth.findViewById(R.id.other_login_btn).getVisibility());
        assertTrue(((CheckBox) auth.findViewById(R.id.umcsdk_service_checkbox)).isChecked());
        auth.findViewById(R.id.umcsdk_login_btn_lay).performClick();

        // Success is judged by the sub-account selection dialog appearing; by then both the auth
        // page and the login dialog must be finishing.
        GameApp.waitFor("the sub-account dialog", () -> GameApp.dialogView(Ry.id.sdkn_dialog_select_trumpet_lv) != null);
        assertTrue(auth.isFinishing() && login.isFinishing());
        assertEquals("13800138000", SDKService.mUserInfoBean.getUserPhone());
        // tracked as the phone tab's login: a registration where the server registered the number
        String tracked = (SDKService.mUserInfoBean.getIsReg() == 0 ? "register " : "login ") + SDKService.mUserInfoBean.getUserId();
        // The first sub-account is picked by clicking list position 0. The DC token is only waited
        // for after this choice.
        ListView subAccounts = (ListView) GameApp.dialogView(Ry.id.sdkn_dialog_select_trumpet_lv);
        subAccounts.performItemClick(subAccounts.getChildAt(0), 0, 0);
        GameApp.waitFor("the DC token", () -> DCSDK.getInstance().getUToken() != null);
        assertEquals("13800138000", DCSDK.getInstance().getUToken().getUserName());
        // Robolectric's WebView loads nothing, so the check is on the last URL handed to it, which
        // must contain index_android.
        GameApp.waitFor("the game page", () -> shadowOf((WebView) game.findViewById(R.id.wv_webview)).getLastLoadedUrl().contains("index_android"));
        // The Tracking log must hold the line built before the sub-account choice, so the tracking
        // uses the userId and isReg read at login.
        assertTrue(ShadowLog.getLogsForTag("Tracking").stream().anyMatch(l -> l.msg.equals(tracked)));
    }

    @Test
    public void withoutTheAgreementTheLoginTapIsRefusedAndAClauseLinkOpensTheOperatorsTerms() {
        GameApp.launch();
        OxLoginActivity auth = openAuthPage(GameApp.next(LoginDialogActivity.class));
        CheckBox agree = (CheckBox) auth.findViewById(R.id.umcsdk_service_checkbox);
        // Clicking the box, which starts ticked, unticks it.
        agree.performClick();
        assertFalse(agree.isChecked());
        View loginButton = auth.findViewById(R.id.umcsdk_login_btn_lay);
        // With the box unticked, the tap only shows a toast: the button stays enabled and the page
        // stays open.
        loginButton.performClick();
        assertEquals("请同意授权", ShadowToast.getTextOfLatestToast());
        assertTrue(loginButton.isEnabled());
        assertFalse(auth.isFinishing());

        // The first clickable span in the agreement text is invoked directly, as a tap on that
        // clause would invoke it.
        TextView clause = (TextView) auth.findViewById(R.id.umcsdk_login_agreement);
        ((Spanned) clause.getText()).getSpans(0, clause.length(), ClickableSpan.class)[0].onClick(clause);
        // The terms open in a dialog whose content's first child is a layout; that layout's second
        // child is the WebView given the terms page.
        ViewGroup terms = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true", shadowOf((WebView) terms.getChildAt(1)).getLastLoadedUrl());
        // Opening the terms ticks the agreement box again, so opening the clause counts as
        // agreeing.
        assertTrue(agree.isChecked());
    }

    @Test
    public void otherLoginClosesTheCarrierPageAndLeavesTheCodeLogin() {
        GameApp.launch();
        LoginDialogActivity login = GameApp.next(LoginDialogActivity.class);
        OxLoginActivity auth = openAuthPage(login);
        // The login dialog is paused before the click and resumed after it, so its onResume runs
        // after the auth page finishes, as it would on a device.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(login);
        auth.findViewById(R.id.other_login_btn).performClick();
        assertTrue(auth.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(login);
        // After the other-login button, the phone tab shows code login and hides the one-key
        // panel.
        assertEquals(View.VISIBLE, login.findViewById(Ry.id.sdkn_phone_login_model_ll).getVisibility());
        assertEquals(View.GONE, login.findViewById(Ry.id.sdkn_one_key_login_model_ll).getVisibility());
    }

    @Test
    public void whereTheInitAnswerTurnsOneKeyOffThePhoneTabShowsTheCodeLoginAlone() {
        // Clearing mInitParam lets the wait below detect the init answer from this launch rather
        // than one left by an earlier test.
        SDKService.mInitParam = null;
        GameApp.launch();
        try {
            GameApp.waitFor("the init answer", () -> SDKService.mInitParam != null);
            // For the channel with id 1, the one-key flag is set to 0 in the answer already
            // received.
            for (InitBean.LoginTypeBean channel : SDKService.mInitParam.getLoginChannelList()) {
                if (channel.getId() == 1) channel.getLoginSettingInfo().setIsOpenOneKeyLogin(0);
            }
            SDKService.isShowOnekeyLogin = false; // what NetworkManager.initAllData decides on such an answer
            // The login dialog is opened only after the flag changes, so it builds its tabs from
            // the edited answer.
            LoginDialogActivity login = GameApp.next(LoginDialogActivity.class);
            assertEquals(View.VISIBLE, login.findViewById(Ry.id.sdkn_phone_login_model_ll).getVisibility());
            assertEquals(View.GONE, login.findViewById(Ry.id.sdkn_phone_login_one_key_to_btn).getVisibility());
            assertEquals(View.GONE, login.findViewById(Ry.id.sdkn_one_key_login_model_ll).getVisibility());
        } finally {
            SDKService.isShowOnekeyLogin = true; // as a new process starts
        }
    }

    @Test
    public void aThemeThatHidesTheAgreementBoxHidesItTicked() {
        GameApp.launch();
        LoginDialogActivity login = GameApp.next(LoginDialogActivity.class);
        ((OxLoginThemeConfig) ReflectionHelpers.getField(login, "mLoginThemeConfig")).setPrivacyCheckBoxHidden(true);
        // The theme is changed on the login dialog before openAuthPage, so the auth page is built
        // with the box hidden; hidden, it must still be ticked, or the login tap would be refused
        // for want of agreement.
        CheckBox agree = (CheckBox) openAuthPage(login).findViewById(R.id.umcsdk_service_checkbox);
        assertEquals(View.GONE, agree.getVisibility());
        assertTrue(agree.isChecked());
    }

    @Test
    public void aResultSerializesWithItsRequest() throws Exception {
        // Round-trips a result through Java serialization. The result and its nested request must
        // both serialize, and the action type must survive the copy.
        OxRequestParam param = new OxRequestParam();
        param.setActionType("pre_login");
        OxRequestResult result = new OxRequestResult();
        result.setParam(param);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(result);
        Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("pre_login", ((OxRequestResult) copy).getParam().getActionType());
    }

    @Test
    public void whenTheServerCannotBeReachedAfterTheCarrierTokenTheWaitingDialogGoesAndTheFailureIsShown() {
        GameApp.launch();
        OxLoginActivity auth = openAuthPage(GameApp.next(LoginDialogActivity.class));
        GameApp.server().stop(); // the network goes down
        try {
            // The tap first gets the carrier token; the SDK's own server call that follows is the
            // one that fails.
            auth.findViewById(R.id.umcsdk_login_btn_lay).performClick();
            GameApp.waitFor("the failure toast", () -> ShadowToast.showedToast("登录失败"));
            // The progress dialog is a static field of Dialogs, read by reflection; it passes if
            // it was never made or is no longer showing.
            Dialog waiting = ReflectionHelpers.getStaticField(Dialogs.class, "mProgressDialog");
            assertTrue(waiting == null || !waiting.isShowing());
        } finally {
            System.getProperties().remove("stubserver.stop"); // the next GameApp.server() starts it again
        }
    }

    /** The user taps the phone tab's one-key link; the stand-in operator opens its auth page. */
    private static OxLoginActivity openAuthPage(LoginDialogActivity login) {
        // Asserting that the link is visible first gives a clear failure when one-key login is
        // switched off, rather than a click on a hidden view; GameApp.next then returns the
        // activity the click started.
        View toOneKey = login.findViewById(Ry.id.sdkn_phone_login_one_key_to_btn);
        assertEquals(View.VISIBLE, toOneKey.getVisibility());
        toOneKey.performClick();
        return GameApp.next(OxLoginActivity.class);
    }
}
