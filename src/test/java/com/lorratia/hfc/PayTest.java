/*
 * Exercises the SDK's pay flows against the test server, both from the game page's payJsonStr call
 * and from the user centre's wallet. A test logs in through GameApp and sends an order built by
 * order(). nextPayScreen then catches the intent that starts SDKActivity, builds the activity with
 * Robolectric and waits for its text. screen() flattens every text on the screen into one
 * comma-joined string, so assertions compare whole sequences. Payment in outside apps is
 * simulated: the test reads the order id from the served page or from a fragment's private field,
 * calls PayService.markPaid, and waits for the screen's resume or polling to report success. Tests
 * that edit the server's office settings or SDKService lists restore them in finally blocks or at
 * the end, because later tests share that state.
 */
package com.lorratia.hfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.dc.sdk.DCSDK;
import com.dc.sdk.PayParams;
import com.dc.sdk.YGPay;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sdk.game.LoginDialogActivity;
import com.sdk.game.Ry;
import com.sdk.game.SDKActivity;
import com.sdk.game.SDKService;
import com.sdk.game.adapter.PayGameModeAdapter;
import com.sdk.game.adapter.PayModeAdapter;
import com.sdk.game.bean.GamePayParam;
import com.sdk.game.bean.InitBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.fragment.BindPhoneFragment;
import com.sdk.game.fragment.H5ModuleFragment;
import com.sdk.game.fragment.PayFragment;
import com.sdk.game.fragment.PayGameFragment;
import com.sdk.game.fragment.WebViewFragment;
import com.sdk.game.network.NetworkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.PayService;

/** A game order from the page's pay call, and recharging the wallet, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Test
    public void aGameOrderFromThePageIsPaidInWeChatAndTheGameToastsPaySuccess() throws Exception {
        MainActivity game = GameApp.login("wx" + (100000 + System.nanoTime() % 900000), "secret1");
        // Installing a package named com.tencent.mm makes the WeChat channel available, second in
        // the channel grid.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);

        game.payJsonStr(order("r1", 600));
        // Waiting for the ￥30开通 text ensures the savings-card section is filled before the whole
        // screen is compared.
        ActivityController<SDKActivity> controller = nextPayScreen("￥30开通");
        SDKActivity pay = controller.get();
        assertTrue(screen(pay), screen(pay).contains("订单金额, ￥6.00, 实付金额, ￥6.00, 省钱卡, 开通后每笔订单立减, ￥30开通, 我的平台币: , 0.00个, "
                + "选择支付方式, 支付宝, 微信, 平台币, 支付宝支付6.00元"));
        // Grid position 1 is the second listed channel, 微信, and the pay button's label follows the
        // choice.
        pickChannel(pay, 1);
        assertTrue(screen(pay), screen(pay).contains(", 微信支付6.00元"));
        pay.findViewById(Ry.id.sdkn_game_pay_no_land_topay).performClick();

        GameApp.waitFor("the WeChat page", () -> fragment(pay, WebViewFragment.class) != null);
        WebView web = pay.findViewById(Ry.id.sdk_webview_userinfo_progressweb);
        // Group 1 is the whole weixin link; group 2 is the word characters after orderId=, the
        // order to mark paid.
        Matcher link = Pattern.compile("href=\"(weixin://[^\"]+orderId=(\\w+))\"").matcher(page(web));
        assertTrue(link.find());
        // the page's script opens WeChat's link: the app hands it to WeChat, and the user pays there
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        // The WebView client must hand the link to an outside activity, so the next started
        // activity's data is that link.
        assertEquals(link.group(1), shadowOf(pay).getNextStartedActivity().getDataString());
        // Pausing and stopping before markPaid, then restarting, reproduces leaving for WeChat and
        // coming back; on return, the pay screen sees the paid order and finishes.
        controller.pause().stop();
        assertTrue(PayService.markPaid(GameApp.server(), link.group(2)));
        controller.restart().start().resume();
        assertTrue(pay.isFinishing());
        GameApp.waitFor("the order status and the game's toast", () -> ShadowToast.showedToast("支付成功"));
    }

    @Test
    public void theWalletIsRechargedFromTheUserCentreAndItsBalanceGoesUpOncePaid() {
        GameApp.login("rc" + (100000 + System.nanoTime() % 900000), "secret1");
        SDKActivity centre = openUserCentre();
        centre.findViewById(Ry.id.sdkn_rl_my_money).performClick();
        GameApp.waitFor("the wallet", () -> fragment(centre, PayFragment.class) != null);
        ((EditText) centre.findViewById(Ry.id.sdkn_pay_tyb_item_6_et)).setText("66");
        // The 66 typed in the custom field replaces the preset, and the button shows 66.0 yuan;
        // the order amount is in cents, so 66 becomes 6600.
        assertTrue(screen(centre), screen(centre).contains("我的平台币: , 0.00个, 选择充值金额, 50元, 100元, 200元, 300元, 500元, 1000元, 66, "
                + "选择支付方式, 支付宝, 微信, 支付宝支付66.0元"));
        centre.findViewById(Ry.id.sdkn_pay_tyb_right_pay).performClick();
        // The 取消支付 toast marks that the order was made and handed over; the order itself is then
        // read from the fragment's private mGamePayParam.
        GameApp.waitFor("the hand-over to Alipay", () -> ShadowToast.showedToast("取消支付"));
        GamePayParam order = ReflectionHelpers.getField(fragment(centre, PayFragment.class), "mGamePayParam");
        // Pay type 1 is the first listed channel, 支付宝, the default choice.
        assertEquals(1, order.getPayType());
        assertEquals(6600, order.getAmount());
        assertTrue(PayService.markPaid(GameApp.server(), order.getOrderId()));

        // Closing the centre and opening it again makes it load the balance afresh, now 66.00
        // after the paid recharge.
        centre.findViewById(Ry.id.sdkn_main_cancal_portrait).performClick();
        SDKActivity again = openUserCentre();
        assertTrue(screen(again), screen(again).contains("平台币:66.00"));
        again.findViewById(Ry.id.sdkn_rl_my_money).performClick();
        GameApp.waitFor("the wallet", () -> fragment(again, PayFragment.class) != null);
        assertTrue(screen(again), screen(again).contains("我的平台币: , 66.00个"));
    }

    @Test
    public void alipayLeavesTheOrderUnpaidWithCode11UntilThePayAppPaysItThenCode10() {
        MainActivity game = GameApp.login("ali" + (100000 + System.nanoTime() % 900000), "secret1");
        game.payJsonStr(order("r1", 600));
        SDKActivity pay = nextPayScreen("支付宝支付6.00元").get();
        // The hand-over does not return success here, so the game first hears failure and the
        // screen closes; marking the order paid afterwards must still bring a later 支付成功 from the
        // order status check.
        pay.findViewById(Ry.id.sdkn_game_pay_no_land_topay).performClick();
        GameApp.waitFor("the game's failure toast", () -> ShadowToast.showedToast("支付失败"));
        assertTrue(ShadowToast.showedToast("取消支付"));
        assertTrue(pay.isFinishing());
        GamePayParam order = ReflectionHelpers.getField(fragment(pay, PayGameFragment.class), "mParam");
        assertTrue(PayService.markPaid(GameApp.server(), order.getOrderId()));
        GameApp.waitFor("the order status and the game's toast", () -> ShadowToast.showedToast("支付成功"));
    }

    @Test
    public void aShortBalanceOpensTheRechargeAndTheBalancePaysWithAnSmsCodeToTheBoundPhone() {
        MainActivity game = GameApp.login("bal" + (100000 + System.nanoTime() % 900000), "secret1");
        game.payJsonStr(order("r1", 600));
        ActivityController<SDKActivity> controller = nextPayScreen("支付宝支付6.00元");
        SDKActivity pay = controller.get();
        // Position 2 is the platform-coin channel; with a zero balance, the tap opens the recharge
        // page instead of paying.
        pickChannel(pay, 2);
        pay.findViewById(Ry.id.sdkn_game_pay_no_land_topay).performClick();
        GameApp.waitFor("the recharge", () -> fragment(pay, PayFragment.class) != null);
        assertTrue(ShadowToast.showedToast("平台币余额不足"));
        pay.findViewById(Ry.id.sdkn_pay_tyb_right_pay).performClick();
        GameApp.waitFor("the hand-over to Alipay", () -> ShadowToast.showedToast("取消支付"));
        GamePayParam recharge = ReflectionHelpers.getField(fragment(pay, PayFragment.class), "mGamePayParam");
        assertTrue(PayService.markPaid(GameApp.server(), recharge.getOrderId()));
        // On resume, the screen sees the paid recharge and finishes.
        controller.pause().resume(); // back from Alipay
        assertTrue(pay.isFinishing());

        game.payJsonStr(order("r1", 600));
        // The balance is 50.00 after the recharge of the default 50-yuan preset.
        SDKActivity again = nextPayScreen("我的平台币: , 50.00个").get();
        pickChannel(again, 2);
        again.findViewById(Ry.id.sdkn_game_pay_no_land_topay).performClick();
        GameApp.waitFor("the SMS dialog", () -> GameApp.dialogView(Ry.id.sdkn_pay_tv_send_code) != null);
        // With no phone bound, the send-code tap leads to the bind-phone page instead.
        GameApp.dialogView(Ry.id.sdkn_pay_tv_send_code).performClick();
        GameApp.waitFor("the bind-phone page", () -> fragment(again, BindPhoneFragment.class) != null);
        assertTrue(ShadowToast.showedToast("请先绑定手机号码"));
        // A 139 number plus eight digits from nanoTime (10000000 plus a remainder below 90000000)
        // gives an eleven-digit phone number.
        String phone = "139" + (10000000 + System.nanoTime() % 90000000);
        ((EditText) again.findViewById(Ry.id.sdkn_bind_phone_et_phone)).setText(phone);
        again.findViewById(Ry.id.sdkn_bind_phone_tv_send_code).performClick();
        // lastCode is keyed by phone and a type string: "8" for the bind-phone code here, and "2"
        // for the pay code below.
        GameApp.waitFor("the SMS", () -> GameApp.server().lastCode(phone, "8") != null);
        ((EditText) again.findViewById(Ry.id.sdkn_bind_phone_et_code)).setText(GameApp.server().lastCode(phone, "8"));
        again.findViewById(Ry.id.sdkn_bind_phone_btn).performClick();
        GameApp.waitFor("the pay page again", () -> fragment(again, PayGameFragment.class) != null);

        again.findViewById(Ry.id.sdkn_game_pay_no_land_topay).performClick();
        GameApp.waitFor("the SMS dialog", () -> GameApp.dialogView(Ry.id.sdkn_pay_tv_send_code) != null);
        // The dialog's texts, in view order, confirm that it charges the 6.00 order to the
        // platform balance.
        assertEquals("[平台币支付, ￥6.00, 获取验证码, 确认支付]", GameApp.texts(GameApp.dialogView(Ry.id.sdkn_pay_root)).toString());
        GameApp.dialogView(Ry.id.sdkn_pay_tv_send_code).performClick();
        GameApp.waitFor("the SMS", () -> GameApp.server().lastCode(phone, "2") != null);
        ((EditText) GameApp.dialogView(Ry.id.sdkn_pay_et_code)).setText(GameApp.server().lastCode(phone, "2"));
        ShadowToast.reset(); // the recharge's own "支付成功" must not count
        GameApp.dialogView(Ry.id.sdkn_pay_btn).performClick();
        GameApp.waitFor("the game's toast", () -> ShadowToast.showedToast("支付成功"));
        // The coin balance is in cents: 5000 from the recharge minus 600 for the order leaves
        // 4400.
        assertEquals(4400, SDKService.mUserInfoBean.getUserCoin());
        assertTrue(again.isFinishing());
    }

    @Test
    public void theLargestCouponIsTakenThePagesChoiceReplacesItAndOneCoveringTheWholeOrderPaysAtOnce() throws Exception {
        MainActivity game = GameApp.login("cp" + (100000 + System.nanoTime() % 900000), "secret1");
        // A one-element array lets the anonymous callbacks, which run later, count the claimed
        // coupons.
        int[] claimed = {0};
        for (int id : new int[]{1, 2}) {
            // Coupons 1 and 2 are claimed for this user before any order, and the wait below needs
            // both callbacks.
            NetworkManager.getInstance(game).productCoupon(id, new SDKNetCallBack() {
                @Override
                public <T> void onSuccess(JsonResult<T> obj) {
                    claimed[0]++;
                }

                @Override
                public void onFail(String jsonResult) {
                }
            });
        }
        GameApp.waitFor("the coupons", () -> claimed[0] == 2);

        game.payJsonStr(order("r1", 1000));
        // Of the two coupons, the 5-yuan one is applied by default to a 10-yuan order: 10 − 5 =
        // 5.00 to pay.
        SDKActivity pay = nextPayScreen("订单金额, ￥10.00, 代金券, — ￥5  >, 实付金额, ￥5.00").get();
        assertEquals(View.GONE, pay.findViewById(Ry.id.sdkn_game_pay_price_discount_ll).getVisibility()); // 100: no discount
        // the page loads its coupons at its start and again as it resumes; a late answer would retake the largest
        GameApp.waitFor("both coupon loads", () -> ShadowLog.getLogsForTag("dcsdk").stream().filter(l -> l.msg.startsWith("sdk:集合 11")).count() >= 2);
        // The coupon row opens an H5ModuleFragment whose served page lists the coupons.
        pay.findViewById(Ry.id.sdkn_game_pay_price_coupon).performClick();
        GameApp.waitFor("the coupon page", () -> fragment(pay, H5ModuleFragment.class) != null);
        WebView web = pay.findViewById(Ry.id.sdk_h5_module_userinfo_progressweb);
        // The regex captures the three numeric arguments of the SDK.callbackUsecoupon call
        // attached to the 满10元减2元 coupon in the served page.
        Matcher choice = Pattern.compile("SDK\\.callbackUsecoupon\\((\\d+),(\\d+),(\\d+)\\)\">满10元减2元").matcher(page(web));
        assertTrue(choice.find());
        // Robolectric runs no scripts, so the JavaScript interface named SDK is fetched and its
        // method is called by reflection with those arguments; setAccessible allows the call even
        // when the interface class is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("SDK");
        Method use = bridge.getClass().getMethod("callbackUsecoupon", int.class, int.class, int.class);
        use.setAccessible(true);
        use.invoke(bridge, Integer.valueOf(choice.group(1)), Integer.valueOf(choice.group(2)), Integer.valueOf(choice.group(3)));
        // Choosing the 2-yuan coupon brings the pay page back with 10 − 2 = 8.00 to pay.
        GameApp.waitFor("the pay page with the chosen coupon", () -> fragment(pay, PayGameFragment.class) != null
                && screen(pay).contains("订单金额, ￥10.00, 代金券, — ￥2  >, 实付金额, ￥8.00"));
        pay.finish();

        // the 5 yuan coupon (type 2) covers a 3 yuan order: nothing is left to pay, and the rest stays on the coupon
        game.payJsonStr(order("r1", 300));
        // Applied to 3 yuan, the 5-yuan coupon leaves 0.00 to pay and 5 − 3 = 2 on the coupon.
        SDKActivity small = nextPayScreen("订单金额, ￥3.00, 代金券, (使用后代金券余额：2), — ￥5  >, 实付金额, ￥0.00").get();
        // With nothing left to pay, the tap completes at once, with no outside app.
        small.findViewById(Ry.id.sdkn_game_pay_no_land_topay).performClick();
        GameApp.waitFor("the game's toast", () -> ShadowToast.showedToast("支付成功"));
        GamePayParam order = ReflectionHelpers.getField(fragment(small, PayGameFragment.class), "mParam");
        // realAmount 0 and couponId 2 show that the order went through on the coupon alone.
        assertEquals(0, order.getRealAmount());
        assertEquals(2, order.getCouponId());
    }

    @Test
    public void anOrderWithoutARoleIdIsRefusedAndLeavingThePayPageIsAFailureToo() {
        MainActivity game = GameApp.login("nr" + (100000 + System.nanoTime() % 900000), "secret1");
        // An empty roleId is refused before any pay screen opens, and the game logs code 11 with
        // the reason.
        game.payJsonStr(order("", 600));
        GameApp.waitFor("the game's failure toast", () -> ShadowToast.showedToast("支付失败"));
        assertTrue(gameHeard("pay result. code:11;msg:角色id为空"));

        // Clearing the log keeps the first order's result from matching the second check.
        ShadowLog.clear();
        game.payJsonStr(order("r1", 600));
        SDKActivity pay = nextPayScreen("支付宝支付6.00元").get();
        // The back button counts as a cancel, reported to the game as code 11.
        pay.findViewById(Ry.id.sdkn_game_pay_back).performClick();
        GameApp.waitFor("the game's failure", () -> gameHeard("pay result. code:11;msg:pay failed. msg:取消支付"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void beforeLoginTheDcLayerGetsNoOrderAndTheSdkSaysNotLoggedIn() {
        MainActivity game = GameApp.launch();
        GameApp.next(LoginDialogActivity.class);
        // Before login no order number can be got, so the game hears code 11 with that reason.
        game.payJsonStr(order("r1", 600));
        GameApp.waitFor("the game's failure toast", () -> ShadowToast.showedToast("支付失败"));
        assertTrue(gameHeard("pay result. code:11;msg:获取订单号失败"));

        // Calling YGPay directly, below the DC layer, shows that the SDK itself refuses with a 未登录
        // toast.
        PayParams params = new PayParams();
        params.setPrice(600);
        params.setRoleId("r1");
        new YGPay(game).pay(params);
        GameApp.waitFor("the SDK's toast", () -> ShadowToast.showedToast("未登录"));
    }

    @Test
    public void theChannelFiltersAndTheRechargeAmountsBounds() {
        GameApp.login("cf" + (100000 + System.nanoTime() % 900000), "secret1");
        // The init answer's pay type list is edited in place; each adapter reads it when built.
        List<InitBean.PayTypesBean> channels = SDKService.mInitParam.getList();
        InitBean.PayTypesBean gameCoin = new InitBean.PayTypesBean();
        gameCoin.setId(10);
        gameCoin.setPayName("游戏币");
        channels.add(gameCoin);
        // With a game-coin balance of 0, the game-coin type (id 10) is left out of the game pay
        // list.
        assertEquals("[1, 2, 4]", ids(new PayGameModeAdapter(RuntimeEnvironment.getApplication()).getData()));
        SDKService.mUserInfoBean.setUserGameCoin(100);
        // A balance of 100 brings id 10 into the list.
        assertEquals("[1, 2, 4, 10]", ids(new PayGameModeAdapter(RuntimeEnvironment.getApplication()).getData()));
        // Built with true, the list keeps only ids 1 and 2; built with false, it keeps all four
        // while the balance is 100.
        assertEquals("[1, 2]", ids(new PayModeAdapter(RuntimeEnvironment.getApplication(), true).getData()));
        assertEquals("[1, 2, 4, 10]", ids(new PayModeAdapter(RuntimeEnvironment.getApplication(), false).getData()));
        SDKService.mUserInfoBean.setUserGameCoin(0);
        channels.remove(gameCoin);
        channels.add(0, gameCoin); // listed first, it leaves out only itself
        assertEquals("[1, 2, 4]", ids(new PayGameModeAdapter(RuntimeEnvironment.getApplication()).getData()));
        // Removed again so that later tests see the server's list unchanged.
        channels.remove(gameCoin);

        SDKActivity centre = openUserCentre();
        centre.findViewById(Ry.id.sdkn_rl_my_money).performClick();
        GameApp.waitFor("the wallet", () -> fragment(centre, PayFragment.class) != null);
        // The custom amount field filters its input: a leading zero clears it with a toast, and
        // the charge falls back to the 50-yuan preset.
        EditText amount = centre.findViewById(Ry.id.sdkn_pay_tyb_item_6_et);
        amount.setText("05");
        assertEquals("", amount.getText().toString());
        assertTrue(ShadowToast.showedToast("金额不能以0开头"));
        assertTrue(screen(centre), screen(centre).contains("支付宝支付50.0元"));
        // Above the 50000 cap, the text is clamped to 50000 and a toast is shown.
        amount.setText("60000");
        assertEquals("50000", amount.getText().toString());
        assertTrue(ShadowToast.showedToast("最大金额不得超过5万"));
        assertTrue(screen(centre), screen(centre).contains("支付宝支付50000.0元"));
        // Picking the third preset clears the custom field and charges 200.
        centre.findViewById(Ry.id.sdkn_pay_tyb_item_3).performClick();
        assertEquals("", amount.getText().toString());
        assertTrue(screen(centre), screen(centre).contains("支付宝支付200.0元"));
    }

    @Test
    public void aBackOfficeDiscountOf80IsShownAndTakenOffTheAmountTheOrderIsCreatedWith() {
        MainActivity game = GameApp.login("dc" + (100000 + System.nanoTime() % 900000), "secret1");
        // office is the server's private settings object, read by reflection; a discount of 80
        // charges 80 percent of the price.
        JsonObject office = ReflectionHelpers.getField(GameApp.server(), "office");
        office.addProperty("discount", 80);
        try {
            game.payJsonStr(order("r1", 600));
            // 600 × 80 / 100 = 480, shown as 4.80; the saving of 1.2 is labelled 8.0折.
            SDKActivity pay = nextPayScreen("支付宝支付4.80元").get();
            assertTrue(screen(pay), screen(pay).contains("订单金额, ￥6.00, 折扣优惠, -￥1.2 (8.0折), 实付金额, ￥4.80"));
            pay.findViewById(Ry.id.sdkn_game_pay_no_land_topay).performClick();
            GameApp.waitFor("the hand-over to Alipay", () -> ShadowToast.showedToast("取消支付"));
            GamePayParam order = ReflectionHelpers.getField(fragment(pay, PayGameFragment.class), "mParam");
            assertEquals(80, order.getDiscount());
            // The server keeps both the full amount, 600, and the discounted realAmount, 480, for
            // the order.
            Map<String, JsonObject> kept = ReflectionHelpers.getField(GameApp.server(), "orders");
            assertEquals(600, kept.get(order.getOrderId()).get("amount").getAsInt());
            assertEquals(480, kept.get(order.getOrderId()).get("realAmount").getAsInt());
        } finally {
            // 100 charges orders in full, as the other tests expect.
            office.addProperty("discount", 100);
        }
    }

    @Test
    public void whileTheUserPaysInAnotherAppThePayScreensSavedStateKeepsTheSdkStateThroughAParcel() {
        MainActivity game = GameApp.login("ks" + (100000 + System.nanoTime() % 900000), "secret1");
        game.payJsonStr(order("r1", 600));
        ActivityController<SDKActivity> pay = nextPayScreen("支付宝支付6.00元");
        Bundle saved = new Bundle();
        pay.pause().saveInstanceState(saved).stop(); // in the background, Android keeps this parcelled should it kill the process
        // Writing the Bundle to a Parcel and reading it back forces the saved Serializable beans
        // through marshalling; the class loader lets the SDK's classes be found on the way back.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(SDKActivity.class.getClassLoader());
        parcel.recycle();
        // Comparing list sizes checks that the beans came back with their nested lists, not only
        // their top-level fields.
        assertEquals(SDKService.mInitParam.mainitem.size(), ((InitBean) restored.getSerializable("initParam")).mainitem.size());
        assertEquals(SDKService.mUserInfoBean.getSubUserResponse().getList().size(),
                ((UserInfoBean) restored.getSerializable("infoParam")).getSubUserResponse().getList().size());
    }

    @Test
    public void withoutCustomerServiceInfoThePayScreenStillOpens() {
        JsonObject custom = ReflectionHelpers.<JsonObject>getField(GameApp.server(), "office").getAsJsonObject("init").getAsJsonObject("customInfo");
        // The current customInfo string is kept and put back in finally, because office is shared
        // by later tests.
        String was = custom.get("customInfo").getAsString();
        custom.addProperty("customInfo", "");
        try {
            GameApp.login("nc" + (100000 + System.nanoTime() % 900000), "secret1").payJsonStr(order("r1", 600));
            // Opening the pay screen with its usual text is the whole check: an empty customInfo
            // must not stop it.
            nextPayScreen("支付宝支付6.00元");
        } finally {
            custom.addProperty("customInfo", was);
        }
    }

    @Test
    public void withNoPayTypesInTheInitAnswerThePayPageStillShowsTheCouponItTakes() {
        JsonObject init = ReflectionHelpers.<JsonObject>getField(GameApp.server(), "office").getAsJsonObject("init");
        // The original array is kept and put back in finally.
        JsonArray types = init.getAsJsonArray("payTypeList");
        init.add("payTypeList", new JsonArray());
        try {
            MainActivity game = GameApp.login("nt" + (100000 + System.nanoTime() % 900000), "secret1");
            boolean[] claimed = {false};
            NetworkManager.getInstance(game).productCoupon(2, new SDKNetCallBack() {
                @Override
                public <T> void onSuccess(JsonResult<T> obj) {
                    claimed[0] = true;
                }

                @Override
                public void onFail(String jsonResult) {
                }
            });
            GameApp.waitFor("the coupon", () -> claimed[0]);
            game.payJsonStr(order("r1", 600));
            // With coupon 2, the 6-yuan order shows 6 − 5 = 1.00 to pay, though the init answer
            // lists no pay types.
            SDKActivity pay = nextPayScreen("订单金额, ￥6.00, 代金券, — ￥5  >, 实付金额, ￥1.00").get();
            // The empty channel grid is hidden, yet a 立即支付 button still appears.
            assertEquals(View.GONE, pay.findViewById(Ry.id.sdkn_game_pay_gv_menu).getVisibility());
            assertTrue(screen(pay), screen(pay).contains("立即支付"));
        } finally {
            init.add("payTypeList", types);
        }
    }

    @Test
    public void theGameCoinTypeKeepsTheFullAmountWhenThePageComesBackAndReloadsTheDiscount() {
        JsonObject office = ReflectionHelpers.getField(GameApp.server(), "office");
        JsonObject gameCoin = new JsonObject();
        gameCoin.addProperty("id", 10);
        gameCoin.addProperty("payName", "游戏币");
        // A game-coin pay type (id 10) is added to the init answer and a discount of 80 is set;
        // both are undone in finally.
        office.getAsJsonObject("init").getAsJsonArray("payTypeList").add(gameCoin);
        office.addProperty("discount", 80);
        try {
            MainActivity game = GameApp.login("gc" + (100000 + System.nanoTime() % 900000), "secret1");
            Object user = ReflectionHelpers.<Map<Integer, Object>>getField(GameApp.server(), "users").get(SDKService.mUserInfoBean.getUserId());
            // The balance is set on the server's private user record, so the pay screen, loaded
            // after this, sees 1000.
            ReflectionHelpers.setField(user, "gameCoin", 1000);
            game.payJsonStr(order("r1", 600));
            ActivityController<SDKActivity> controller = nextPayScreen("支付宝支付4.80元");
            SDKActivity pay = controller.get();
            // Position 3 is the game-coin channel; unlike the default channel, it shows the full
            // 6.00, not the discounted 4.80.
            pickChannel(pay, 3);
            assertTrue(screen(pay), screen(pay).contains("游戏币支付6.00元"));
            controller.pause().resume(); // back from another app: the discount and coupons load again
            // The reload shows a progress dialog, and the disappearance of its cancel view marks
            // the end.
            GameApp.waitFor("the reload", () -> GameApp.dialogView(Ry.id.tysdkn_dialog_progress_cancel) == null);
            // After the reload, the game-coin choice must still show 6.00, not an amount
            // recomputed with the discount.
            assertTrue(screen(pay), screen(pay).contains("游戏币支付6.00元"));
            pay.findViewById(Ry.id.sdkn_game_pay_no_land_topay).performClick();
            GameApp.waitFor("the SMS dialog", () -> GameApp.dialogView(Ry.id.sdkn_pay_tv_send_code) != null);
            // The SMS dialog also charges the full amount.
            assertTrue(GameApp.texts(GameApp.dialogView(Ry.id.sdkn_pay_root)).contains("￥6.00"));
        } finally {
            office.getAsJsonObject("init").getAsJsonArray("payTypeList").remove(gameCoin);
            office.addProperty("discount", 100);
        }
    }

    /** What the page passes to payJsonStr: its field "sign" is the order, itself as JSON. */
    private static String order(String roleId, int price) {
        // The order is itself a JSON string. cpOrderId takes nanoTime so each order is new, and
        // price is in cents, so 600 is shown as ￥6.00.
        String sign = "{\"cpOrderId\":\"cp" + System.nanoTime() + "\",\"buyNum\":\"1\",\"coinNum\":\"60\",\"price\":\"" + price
                + "\",\"extension\":\"ext\",\"productId\":\"1\",\"productName\":\"60钻石\",\"productDesc\":\"60钻石\",\"roleId\":\"" + roleId
                + "\",\"roleName\":\"勇者\",\"roleLevel\":\"10\",\"serverId\":\"1\",\"serverName\":\"一区\",\"vip\":\"0\",\"signType\":\"md5\","
                + "\"userId\":\"1\",\"payNotifyUrl\":\"http://127.0.0.1:18600/notify\"}";
        // fastjson escapes the inner JSON's quotes when it puts the string under sign, so the call
        // receives one object with a single string field.
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("sign", sign);
        return json.toJSONString();
    }

    /** As GameApp.next for the SDK's pay screen, keeping its controller; waits until it shows the text given. */
    private static ActivityController<SDKActivity> nextPayScreen(String shows) {
        // A one-element array carries the matched intent out of the lambda.
        Intent[] started = new Intent[1];
        GameApp.waitFor("the pay screen", () -> {
            // Each poll takes the next started intent off the application's queue, discarding any
            // that do not target SDKActivity.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(SDKActivity.class.getName())) started[0] = i;
            return started[0] != null;
        });
        // setup drives the activity built with that intent through create, start, resume and
        // visible.
        ActivityController<SDKActivity> controller = Robolectric.buildActivity(SDKActivity.class, started[0]).setup();
        // On timeout, the screen's text is added to the failure to show what it held instead.
        try { GameApp.waitFor(shows, () -> screen(controller.get()).contains(shows)); } catch (AssertionError e) { throw new AssertionError(screen(controller.get()), e); }
        return controller;
    }

    /** The float ball opens the user centre. */
    private static SDKActivity openUserCentre() {
        // Every window from GameApp.windows is searched, and the float ball is clicked in each
        // window that holds one.
        for (View window : GameApp.windows()) {
            if (window.findViewById(Ry.id.sdkn_iv_float) != null) window.findViewById(Ry.id.sdkn_iv_float).performClick();
        }
        SDKActivity centre = GameApp.next(SDKActivity.class);
        // The wallet row being shown marks the centre as loaded.
        GameApp.waitFor("the user centre", () -> centre.findViewById(Ry.id.sdkn_rl_my_money) != null && centre.findViewById(Ry.id.sdkn_rl_my_money).isShown());
        return centre;
    }

    private static void pickChannel(SDKActivity pay, int position) {
        // performItemClick is given the child view at that position along with the position
        // itself; the first item is position 0.
        GridView grid = pay.findViewById(Ry.id.sdkn_game_pay_gv_menu);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private static <T> T fragment(SDKActivity activity, Class<T> type) {
        // Only visible fragments count, so one that is added but hidden does not match.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        return null;
    }

    private static String screen(SDKActivity activity) {
        // All texts under the decor view, joined by the list's toString, for example "[a, b]", so
        // a contains check can span neighbouring texts separated by ", ".
        return GameApp.texts(activity.getWindow().getDecorView()).toString();
    }

    /** The page a WebView was given, as the stand-in server serves it (Robolectric's WebView loads nothing). */
    private static String page(WebView web) throws Exception {
        // The URL is fetched again with URL.openStream; the \A delimiter makes Scanner return the
        // whole stream as one token.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The game logs each pay result it is given. */
    private static boolean gameHeard(String line) {
        // Messages are read under the DCSDK tag, and the match must be the whole message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DCSDK")) if (line.equals(item.msg)) return true;
        return false;
    }

    private static String ids(List<InitBean.PayTypesBean> channels) {
        // The ids in list order, as a string such as [1, 2, 4].
        List<Integer> ids = new ArrayList<>();
        for (InitBean.PayTypesBean c : channels) ids.add(c.getId());
        return ids.toString();
    }
}
