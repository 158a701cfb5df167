/*
 * Robolectric tests that log a new account into the SDK, open its user centre and use its welfare,
 * records, customer service and H5 pages the way a player would, by tapping views. Each test then
 * waits on list counts, dialogs, toasts or shown fragments for the answers from the local stub
 * server. Most tests start with login() and move between pages with menu(), which picks a page by
 * its menu text. UserCentreTest's page helpers find the pages. The private helpers stand in for
 * the rest of the user: pull() for a finger drag, js() for a page's script, and clipboard() and
 * shown() for reading what the screen holds.
 */
package com.lorratia.hfc;

import static com.lorratia.hfc.UserCentreTest.centre;
import static com.lorratia.hfc.UserCentreTest.page;
import static com.lorratia.hfc.UserCentreTest.pageWith;
import static com.lorratia.hfc.UserCentreTest.text;
import static com.lorratia.hfc.UserCentreTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.SDKActivity;
import com.sdk.game.bean.LeftMainBean;
import com.sdk.game.bean.sp.PreferencesUtil;
import com.sdk.game.fragment.AccountDealFragment;
import com.sdk.game.fragment.CouponCenterFragment;
import com.sdk.game.fragment.CurrentGameFragment;
import com.sdk.game.fragment.GiftCenterFragment;
import com.sdk.game.fragment.MyCouponFragment;
import com.sdk.game.fragment.RechargeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The user centre's welfare, records, service and H5 pages (issue 9), reached through the init answer's menu. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {
    /**
     * Address of the local stub server that the H5 pages load from. Integer.getInteger reads the
     * system property stubserver.port and falls back to 18600 when the property is unset or not a
     * number.
     */
    private static final String BASE = "http://127.0.0.1:" + Integer.getInteger("stubserver.port", 18600);

    @Test
    public void giftsAreClaimedOnTheGamePageTheCodeIsCopiedAndASecondClaimIsRefused() {
        SDKActivity centre = login();
        menu(centre, "本游戏");
        // pageWith is given the id of the view it has to find, so this waits for the game page
        // holding the gift button before tapping it.
        pageWith(centre, Ry.id.sdkn_current_game_gift).findViewById(Ry.id.sdkn_current_game_gift).performClick();
        ListView offer = (ListView) pageWith(centre, Ry.id.sdkn_lv_game_gift_package_waiting_for_collection)
                .findViewById(Ry.id.sdkn_lv_game_gift_package_waiting_for_collection);
        GameApp.waitFor("the gifts on offer", () -> offer.getCount() == 2);
        // getView builds a fresh row from the adapter instead of taking a laid-out child, so the
        // test does not depend on the list having drawn. Tapping buttons on this row runs whatever
        // listeners getView attached.
        View first = offer.getAdapter().getView(0, null, offer);
        assertEquals("新手礼包", text(first, Ry.id.sdkn_adapter_gift_package_collection_name));
        // tapped twice before the answer: the server gives the gift once and refuses the second claim
        first.findViewById(Ry.id.sdkn_adapter_gift_package_collection_btn).performClick();
        first.findViewById(Ry.id.sdkn_adapter_gift_package_collection_btn).performClick();
        GameApp.waitFor("the gift dialog", () -> GameApp.dialogView(Ry.id.rsdkn_dialog_gift_package_code) != null);
        // The code dialog appears only after the server has answered the first claim.
        String code = ((TextView) GameApp.dialogView(Ry.id.rsdkn_dialog_gift_package_code)).getText().toString();
        assertTrue(code.startsWith("LB"));
        GameApp.dialogView(Ry.id.rsdkn_dialog_gift_package_btn).performClick();
        toast("复制成功");
        assertEquals(code, clipboard());
        // Of the two gifts on offer, only one left the list, so the second tap took nothing.
        assertEquals(1, offer.getCount());
        // Counting the shown dialogs that hold a code view checks that the refused second claim
        // opened no second code dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(Ry.id.rsdkn_dialog_gift_package_code) != null).count());

        // The received tab fills asynchronously. Its single row must carry the same code that was
        // copied.
        page(centre).findViewById(Ry.id.sdkn_game_have_received).performClick();
        ListView mine = (ListView) page(centre).findViewById(Ry.id.sdkn_lv_game_gift_package_have_received);
        GameApp.waitFor("the claimed gifts", () -> mine.getCount() == 1);
        assertEquals(code, text(mine.getAdapter().getView(0, null, mine), Ry.id.sdkn_adapter_gift_package_have_received_code));
    }

    @Test
    public void couponsAreClaimedTheReceivedDialogShowsAndTheClaimedOnesAreListed() {
        SDKActivity centre = login();
        menu(centre, "代金券");
        ListView offer = (ListView) pageWith(centre, Ry.id.sdkn_lv_game_coupon_waiting_for_collection)
                .findViewById(Ry.id.sdkn_lv_game_coupon_waiting_for_collection);
        GameApp.waitFor("the coupons on offer", () -> offer.getCount() == 2);
        // Row 1 is the coupon with no minimum spend. Claiming it opens a dialog with its name and
        // the amount 5.
        View second = offer.getAdapter().getView(1, null, offer);
        assertEquals("5元无门槛券", text(second, Ry.id.sdkn_adapter_coupon_collection_name));
        second.findViewById(Ry.id.sdkn_adapter_coupon_collection_btn).performClick();
        GameApp.waitFor("the coupon dialog", () -> GameApp.dialogView(Ry.id.sdkn_dialog_coupon_name) != null);
        assertEquals("5元无门槛券", ((TextView) GameApp.dialogView(Ry.id.sdkn_dialog_coupon_name)).getText().toString());
        assertEquals("5", ((TextView) GameApp.dialogView(Ry.id.sdkn_dialog_coupon_money)).getText().toString());
        GameApp.dialogView(Ry.id.rsdkn_dialog_coupon_btn).performClick();
        // Closing the dialog leaves one coupon on offer, and claiming that one empties the list
        // (2, then 1, then 0).
        assertEquals(1, offer.getCount());
        offer.getAdapter().getView(0, null, offer).findViewById(Ry.id.sdkn_adapter_coupon_collection_btn).performClick();
        GameApp.waitFor("all claimed", () -> offer.getCount() == 0);

        page(centre).findViewById(Ry.id.sdkn_game_have_received).performClick();
        ListView claimed = (ListView) page(centre).findViewById(Ry.id.sdkn_lv_game_coupon_have_received);
        GameApp.waitFor("the claimed coupons", () -> claimed.getCount() == 2);
        // Both claimed coupons appear on the received tab, where the row button reads "已领取"
        // instead of offering a claim.
        assertEquals("已领取", text(claimed.getAdapter().getView(0, null, claimed), Ry.id.sdkn_adapter_coupon_collection_btn));

        // my coupons, for no price given: one with a minimum spend cannot be chosen, one without can
        menu(centre, "我的代金券");
        View page = pageWith(centre, Ry.id.sdkn_lv_my_coupon);
        ListView mine = (ListView) page.findViewById(Ry.id.sdkn_lv_my_coupon);
        GameApp.waitFor("my coupons", () -> mine.getCount() == 2);
        assertEquals("满10元减2元", text(mine.getAdapter().getView(0, null, mine), Ry.id.sdkn_adapter_coupon_my_name));
        // The fresh row is passed in with its position and id both equal to its index.
        mine.performItemClick(mine.getAdapter().getView(0, null, mine), 0, 0);
        toast("当前优惠券不符合条件");
        mine.performItemClick(mine.getAdapter().getView(1, null, mine), 1, 1);
        assertEquals("确定", text(page, Ry.id.sdkb_my_coupon_btn));
    }

    @Test
    public void consumptionRecordsShowTheGameAndPlatformOrdersPullToRefreshLoadMoreAndOpenAnOrder() {
        SDKActivity centre = login();
        // Eleven game orders of 600 to 610 (second argument 0) and one platform order of 5000
        // (argument 1), matching what the game and platform tabs show further down.
        for (int i = 0; i < 11; i++) UserCentreTest.order(centre, 0, 600 + i);
        UserCentreTest.order(centre, 1, 5000);
        menu(centre, "其他");
        android.widget.GridView grid = (android.widget.GridView) pageWith(centre, Ry.id.sdkn_gv_other_menu).findViewById(Ry.id.sdkn_gv_other_menu);
        // On the "其他" page, grid item 1 opens the consumption records and item 0 opens customer
        // service, as the service test shows.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        View records = pageWith(centre, Ry.id.sdkn_consume_record_lv);
        ListView list = (ListView) records.findViewById(Ry.id.sdkn_consume_record_lv);
        GameApp.waitFor("a page of game orders", () -> list.getCount() == 10);
        // The first page holds 10 of the 11 game orders, newest first, with amounts in hundredths:
        // the last order, 610, shows as "￥ 6.10".
        assertEquals("￥ 6.10", text(list.getAdapter().getView(0, null, list), Ry.id.sdkn_adapter_consume_record_tv_money));
        // The list is scrolled to row 9 and laid out before the drag, so the pull up starts with
        // the last row on screen.
        list.setSelection(9);
        GameApp.waitFor("the list's end", () -> list.getLastVisiblePosition() == 9);
        // A 400-pixel drag up on the pull-to-refresh layout loads the next page, which adds the
        // eleventh order.
        pull(records.findViewById(Ry.id.sdkn_consume_record_prl), -400);
        GameApp.waitFor("the next page", () -> list.getCount() == 11);
        GameApp.waitFor("the footer back", () -> "上拉加载更多".equals(text(records, Ry.id.sdkn_loadstate_tv)));
        list.setSelection(0);
        GameApp.waitFor("the list's top", () -> list.getFirstVisiblePosition() == 0);
        // Back at the top, a drag down refreshes the list and replaces it with the first page
        // again, so 11 rows become 10.
        pull(records.findViewById(Ry.id.sdkn_consume_record_prl), 400);
        GameApp.waitFor("the refreshed first page", () -> list.getAdapter().getCount() == 10);

        records.findViewById(Ry.id.sdkn_consume_record_tv).performClick();
        GameApp.waitFor("the platform orders", () -> list.getAdapter().getCount() == 1);
        assertEquals("平台币", text(list.getAdapter().getView(0, null, list), Ry.id.sdkn_adapter_consume_record_tv_name));

        // Opening the platform order shows 5000 as "-50.00", with an unpaid status and an order
        // number starting with "SO".
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        View detail = pageWith(centre, Ry.id.sdkn_order_detail_shopping_order_number);
        assertEquals("-50.00", text(detail, Ry.id.sdkn_order_detail_pay_money));
        assertEquals("待支付", text(detail, Ry.id.sdkn_order_detail_pay_status));
        assertTrue(text(detail, Ry.id.sdkn_order_detail_shopping_order_number).startsWith("SO"));
    }

    @Test
    public void recordTabsSwitchedBeforeTheirAnswersShowOnlyTheLastTabsOrdersAndARowTappedMeanwhileOpensItsOrder() {
        SDKActivity centre = login();
        for (int i = 0; i < 10; i++) UserCentreTest.order(centre, 0, 600 + i);
        UserCentreTest.order(centre, 1, 5000);
        menu(centre, "消费记录");
        View records = pageWith(centre, Ry.id.sdkn_consume_record_lv);
        ListView list = (ListView) records.findViewById(Ry.id.sdkn_consume_record_lv);
        GameApp.waitFor("the game orders", () -> list.getAdapter().getCount() == 10);
        // the platform tab, then back to the game tab, before either answer has come
        records.findViewById(Ry.id.sdkn_consume_record_tv).performClick();
        records.findViewById(Ry.id.sdkn_consume_record_tv_game).performClick();
        // The wait lasts at least 1.5 seconds as well as until the progress bar hides, giving the
        // platform answer time to arrive late. Afterwards the game list must still hold its 10
        // rows, not the single platform order.
        long end = System.currentTimeMillis() + 1500;
        GameApp.waitFor("both answers", () -> System.currentTimeMillis() > end
                && records.findViewById(Ry.id.sdkn_progressbar).getVisibility() == View.GONE);
        assertEquals(10, list.getAdapter().getCount());

        // a row still shown while the other tab's answer is on its way opens its order
        records.findViewById(Ry.id.sdkn_consume_record_tv).performClick();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The tapped row is still the game order 609, the newest of 600 to 609, so the detail
        // shows "-6.09" and not the platform order's "-50.00".
        assertEquals("-6.09", text(pageWith(centre, Ry.id.sdkn_order_detail_pay_money), Ry.id.sdkn_order_detail_pay_money));
    }

    @Test
    public void theWelfarePagesComeBackWhenTheSystemRecreatesTheUserCentre() {
        GameApp.login("wf" + System.nanoTime() % 1000000, "secret1");
        UserCentreTest.ball().performClick();
        // One-element array, because the lambda may only capture effectively final locals but must
        // hand the intent back. getNextStartedActivity consumes the intent, so it is kept the
        // moment it appears.
        Intent[] started = new Intent[1];
        GameApp.waitFor("the user centre", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Building the activity through an ActivityController from the captured intent lets this
        // test save its state and destroy it later.
        ActivityController<SDKActivity> controller = Robolectric.buildActivity(SDKActivity.class, started[0]).setup();
        SDKActivity centre = controller.get();
        GameApp.waitFor("the user centre's page", () -> page(centre) != null);
        menu(centre, "代金券");
        pageWith(centre, Ry.id.sdkn_lv_game_coupon_waiting_for_collection);
        menu(centre, "我的代金券");
        pageWith(centre, Ry.id.sdkn_lv_my_coupon);
        menu(centre, "本游戏");
        pageWith(centre, Ry.id.sdkn_current_game_gift).findViewById(Ry.id.sdkn_current_game_gift).performClick();
        // Visiting the three pages leaves their fragments in the manager, and the gift tab is the
        // last child fragment shown.
        GameApp.waitFor("the gift tab", () -> shown(centre) instanceof GiftCenterFragment);

        // the system saves the screen and builds it again
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        controller.pause().stop().destroy();
        // Same intent plus the saved bundle, as the system passes them when it recreates the
        // screen.
        SDKActivity again = Robolectric.buildActivity(SDKActivity.class, started[0]).setup(saved).get();
        GameApp.waitFor("the user centre again", () -> page(again) != null);
        List<Class<?>> pages = new ArrayList<>();
        for (android.support.v4.app.Fragment f : again.getSupportFragmentManager().getFragments()) pages.add(f.getClass());
        // The list of fragment classes serves as the failure message, so it shows which pages did
        // come back.
        assertTrue(pages.toString(), pages.containsAll(Arrays.asList(CouponCenterFragment.class, MyCouponFragment.class, CurrentGameFragment.class)));
        assertTrue(shown(again) instanceof GiftCenterFragment);
    }

    @Test
    public void customerServiceShowsTheQqAndOpensItAfterTheTipAndThePlaceholderPagesOpenEmpty() {
        SDKActivity centre = login();
        menu(centre, "其他");
        android.widget.GridView grid = (android.widget.GridView) pageWith(centre, Ry.id.sdkn_gv_other_menu).findViewById(Ry.id.sdkn_gv_other_menu);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        View service = pageWith(centre, Ry.id.sdkn_cus_service_center_tv_qq_group);
        assertEquals("您好：", text(service, Ry.id.sdkn_cus_service_center_tv_content));
        assertEquals("100000", text(service, Ry.id.sdkn_cus_service_center_tv_qq_group));
        service.findViewById(Ry.id.sdkn_cus_service_center_tv_qq_group).performClick();
        assertEquals("游戏将会启动到QQ界面，注意角色身边的环境避免意外死亡", ((TextView) GameApp.dialogView(Ry.id.sdkn_tigs_content)).getText().toString());
        // Ticking the tip's checkbox before confirming is what leaves the isQQShowTigs preference
        // true, as asserted below.
        GameApp.dialogView(Ry.id.sdkn_tigs_cb).performClick();
        GameApp.dialogView(Ry.id.sdkn_tigs_config).performClick();
        // Confirming starts an activity whose data URI carries the QQ number as its uin.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000", shadowOf(centre).getNextStartedActivity().getDataString());
        assertTrue(PreferencesUtil.getBoolean(centre, "isQQShowTigs"));
        service.findViewById(Ry.id.sdkn_cus_service_center_iv_back).performClick();
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        // A new account has no orders, so the records page shows its empty view.
        View records = pageWith(centre, Ry.id.sdkn_consume_record_empty);
        GameApp.waitFor("no records", () -> records.findViewById(Ry.id.sdkn_consume_record_empty).getVisibility() == View.VISIBLE);

        menu(centre, "消息");
        assertEquals(0, ((ListView) pageWith(centre, Ry.id.sdkn_message_lv).findViewById(Ry.id.sdkn_message_lv)).getCount());
        menu(centre, "本游戏");
        pageWith(centre, Ry.id.sdkn_current_game_recharge).findViewById(Ry.id.sdkn_current_game_recharge).performClick();
        GameApp.waitFor("the recharge tab", () -> shown(centre) instanceof RechargeFragment);
        page(centre).findViewById(Ry.id.sdkn_current_game_account).performClick();
        GameApp.waitFor("the account trade tab", () -> shown(centre) instanceof AccountDealFragment);
    }

    @Test
    public void anH5ModuleLoadsItsPageAndAnswersItsJavaScriptCalls() throws Exception {
        SDKActivity centre = login();
        menu(centre, "活动");
        WebView web = (WebView) pageWith(centre, Ry.id.sdk_h5_module_userinfo_progressweb).findViewById(Ry.id.sdk_h5_module_userinfo_progressweb);
        // The activity module loads its address from BASE, ending in a "?" with nothing after it.
        assertEquals(BASE + "/h5/activity?", shadowOf(web).getLastLoadedUrl());
        Object sdk = shadowOf(web).getJavascriptInterface("SDK");
        js(sdk, "outmessage", "活动已结束");
        toast("活动已结束");
        js(sdk, "getgiftsuccess", "LBH5CODE01");
        assertEquals("LBH5CODE01", ((TextView) GameApp.dialogView(Ry.id.rsdkn_dialog_gift_package_code)).getText().toString());
        GameApp.dialogView(Ry.id.rsdkn_dialog_gift_package_close).performClick();
        // openapp takes five arguments. The fourth is the URL that the web view loads next.
        js(sdk, "openapp", 0, 2, "0", BASE + "/h5/monthcard?", "");
        GameApp.waitFor("the linked page", () -> shadowOf(web).getLastLoadedUrl().endsWith("/h5/monthcard?"));
        js(sdk, "gopaymoney");
        // gopaymoney opens the consumption records page, recognised by its title.
        assertEquals("消费记录", text(pageWith(centre, Ry.id.sdkn_consume_record_tv_title), Ry.id.sdkn_consume_record_tv_title));
    }

    private static SDKActivity login() {
        // A clock-derived account name gives each test its own account, so gifts, coupons and
        // orders from other tests do not show up.
        GameApp.login("wf" + System.nanoTime() % 1000000, "secret1");
        return centre();
    }

    /** Taps the user centre's menu item with this text. */
    static void menu(SDKActivity centre, String content) {
        ListView menu = centre.findViewById(Ry.id.sdkn_main_left_lisview_portrait);
        // The first item whose LeftMainBean content equals the text is tapped, with id equal to
        // its position. If there is no match, the AssertionError names the missing text.
        for (int i = 0; i < menu.getCount(); i++) {
            if (((LeftMainBean) menu.getItemAtPosition(i)).getContent().equals(content)) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + content);
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // With nothing copied, getPrimaryClip returns null and this fails with a
        // NullPointerException instead of an assertion message.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The fragment shown inside the user centre's current page (its child fragments). */
    private static android.support.v4.app.Fragment shown(SDKActivity centre) {
        // Returns the first visible child fragment of any visible top-level fragment, or null.
        // Checks like instanceof then fail instead of throwing.
        for (android.support.v4.app.Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) if (c.isVisible()) return c;
            }
        }
        return null;
    }

    /** Calls the page's JavaScript bridge as the page's script does. */
    private static void js(Object bridge, String name, Object... args) throws Exception {
        // getMethods lists only public methods, inherited ones included. The first method with the
        // name wins, so overloads are not told apart, and arguments that do not match in count or
        // type make invoke throw.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                // Needed because a public method of a non-public bridge class cannot otherwise be
                // invoked from this package.
                m.setAccessible(true);
                m.invoke(bridge, args);
                GameApp.waitFor("the page's call " + name, () -> true);
                return;
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    /** A finger dragged down (dy > 0) or up on the view and let go. */
    private static void pull(View view, int dy) {
        // Example with dy = -400: down at y 200, then moves every 20 ms to 120, 40, -40, -120 and
        // -200, and up at -200 after 200 ms. Multiplying before dividing keeps each step from
        // being truncated to zero.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, 200 + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
    }
}
