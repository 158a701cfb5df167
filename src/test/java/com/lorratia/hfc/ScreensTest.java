/*
 * Drives the game's login, user-centre and dialog screens under Robolectric with native graphics,
 * checks that each screen's view fields were filled, and saves a PNG of each one. GameApp supplies
 * the activity sequence, login and waiting. Each screen then goes through assertViewsFound, which
 * reads every View-typed field by reflection, and through picture, which renders the decor view.
 * The user-centre checks read the activity's private currentFragment field, so a screen is checked
 * only after the main looper has run and no progress dialog is showing.
 */
package com.lorratia.hfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sdk.game.CommonDialog;
import com.sdk.game.LoginDialogActivity;
import com.sdk.game.Ry;
import com.sdk.game.SDKActivity;
import com.sdk.game.SDKManager;
import com.sdk.game.SDKService;
import com.sdk.game.bean.ConsumeRecordBean;
import com.sdk.game.bean.GameCouponBean;
import com.sdk.game.bean.GameGiftPackageBean;
import com.sdk.game.bean.InitBean;
import com.sdk.game.bean.SDKGameParams;
import com.sdk.game.bean.sp.PreferencesUtil;
import com.sdk.game.buoy.FloatViewImp;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.fragment.AlertPhoneFragment;
import com.sdk.game.fragment.BindPhoneFragment;
import com.sdk.game.fragment.CurrentGameFragment;
import com.sdk.game.fragment.MessageFragment;
import com.sdk.game.fragment.ModifyLoginPwdFragment;
import com.sdk.game.fragment.MyCouponFragment;
import com.sdk.game.fragment.OrderDetailFragment;
import com.sdk.game.fragment.OtherFragment;
import com.sdk.game.fragment.PayFragment;
import com.sdk.game.fragment.PayGameFragment;
import com.sdk.game.fragment.RealNameFragment;
import com.sdk.game.fragment.SettingLoginPwdFragment;
import com.sdk.game.fragment.TrumpetManageFragment;
import com.sdk.game.fragment.WebViewFragment;
import com.sdk.game.utils.Dialogs;
import com.sdk.game.utils.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * Every screen a job reaches opens under Robolectric with the views its code looks up (a missing id is null,
 * a wrong type fails the cast while the screen opens); each is drawn into target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    /** As in a new process: a progress dialog an earlier test left showing is not dismissed again here. */
    @Test
    public void theLoginDialogOpensWithItsThreeTabsAndTheForgottenPasswordDialog() throws Exception {
        // saved accounts outlive a test in this JVM: with auto-login off the phone tab does not log in by itself
        PreferencesUtil.saveIsShowQuickLogin(RuntimeEnvironment.getApplication(), false);
        // The login dialog is taken from GameApp.next after launch, so it is the activity the
        // launch brought up rather than one built here.
        GameApp.launch();
        LoginDialogActivity login = GameApp.next(LoginDialogActivity.class);
        assertViewsFound(login);
        LinearLayout tabs = login.findViewById(Ry.id.sdkn_new_login_ll);
        ViewPager pages = login.findViewById(Ry.id.sdkn_new_login_viewpager);
        assertEquals(3, tabs.getChildCount());
        // Clicking tab i must leave the pager on page i, so the order of the tab children has to
        // match the order of the fragments list.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertViewsFound(tabs.getChildAt(i));
            tabs.getChildAt(i).performClick();
            idle();
            assertEquals(i, pages.getCurrentItem());
            // The cast is unchecked: fragments is read by name, so renaming that field or changing
            // its type fails here, not at compile time.
            Fragment page = ((List<Fragment>) field(login, "fragments")).get(i);
            assertTrue(page.isResumed());
            assertViewsFound(page);
            // Pictures are named login-tab1 to login-tab3, from the zero-based index plus one.
            picture(login.getWindow().getDecorView(), "login-tab" + (i + 1));
        }
        login.findViewById(Ry.id.sdkn_visitor_login_register_server).performClick();
        SDKActivity terms = GameApp.next(SDKActivity.class);
        // The terms link must open a new SDKActivity whose current fragment is a WebViewFragment.
        assertTrue(assertTopFragmentFound(terms, "the terms page") instanceof WebViewFragment);
        // The second tab is selected again before its forgotten-password link is clicked, since
        // the loop left the last tab showing.
        tabs.getChildAt(1).performClick();
        login.findViewById(Ry.id.sdkn_account_and_pwd_login_tv_to_forget_password).performClick();
        picture(shownDialog(), "sdk_dialog_forget_the_password");
    }

    @Test
    public void theUserCentreOpensFromTheFloatBallWithItsMenuAndEveryFragmentTheFactoryMakes() throws Exception {
        // A fresh account name on each run, for a non-negative nanoTime: 100000 plus a remainder
        // from 0 to 899999 gives six digits, e.g. remainder 23456 gives screens123456.
        MainActivity game = GameApp.login("screens" + (100000 + System.nanoTime() % 900000), "secret1");
        FloatViewImp ball = FloatViewImp.getInstance(game);
        // The ball's layout is set up later, so the test waits for the field rather than reading
        // it at once.
        GameApp.waitFor("the float ball", () -> field(ball, "mFloatLayout") != null);
        assertViewsFound(ball);
        View icon = (View) field(ball, "mFloatImage");
        // The ball's root view must be one of the windows GameApp reports, so it is shown as a
        // window of its own.
        assertTrue(GameApp.windows().contains(icon.getRootView()));
        picture(icon.getRootView(), "float-ball");
        icon.performClick();

        SDKActivity centre = GameApp.next(SDKActivity.class);
        assertViewsFound(centre);
        ListView menu = centre.findViewById(Ry.id.sdkn_main_left_lisview_portrait);
        List<?> items = SDKService.mInitParam.mainitem;
        // The menu fills in later; rows are clicked only once the adapter holds as many rows as
        // the init parameters list.
        GameApp.waitFor("the menu", () -> menu.getAdapter() != null && menu.getAdapter().getCount() == items.size());
        for (int i = 0; i < items.size(); i++) {
            final int item = i;
            menu.setSelection(item); // scrolled into view
            // ListView children exist only for visible rows and are indexed from the first visible
            // one: item 7 with first visible 4 is child 3.
            GameApp.waitFor("menu row " + item, () -> menu.getChildAt(item - menu.getFirstVisiblePosition()) != null);
            // Position and id are both passed as the item index.
            menu.performItemClick(menu.getChildAt(item - menu.getFirstVisiblePosition()), item, item);
            assertTopFragmentFound(centre, "menu" + i);
        }
        // the rest as the app opens them: onJump(null, TAG, param) through FragmentFactory
        SDKGameParams goods = new SDKGameParams();
        goods.setAmount(600);
        goods.setOrderId("cp" + System.nanoTime());
        goods.setGoodsName("60钻石");
        ConsumeRecordBean order = new ConsumeRecordBean();
        // Tag and parameter pairs, opened in this order; each parameter string is passed to onJump
        // as it is, including the JSON of the two beans.
        String[][] jumps = {{PayGameFragment.TAG, JsonUtil.parseBeanToJson(goods)},
                {BindPhoneFragment.TAG, "绑定手机"}, {AlertPhoneFragment.TAG, "138****0000"},
                {RealNameFragment.TAG, ""}, {ModifyLoginPwdFragment.TAG, ""}, {SettingLoginPwdFragment.TAG, ""},
                {TrumpetManageFragment.TAG, ""}, {PayFragment.TAG, ""}, {OrderDetailFragment.TAG, JsonUtil.parseBeanToJson(order)},
                {OtherFragment.TAG, ""}, {MyCouponFragment.TAG, "1000&0"}, {MessageFragment.TAG, ""}, {CurrentGameFragment.TAG, ""}};
        for (String[] jump : jumps) {
            // A null view is passed as the first argument, the form the comment above gives.
            centre.onJump(null, jump[0], jump[1]);
            assertTopFragmentFound(centre, jump[0]);
        }
        // the current game's three child tabs
        View currentGame = ((Fragment) field(centre, "currentFragment")).getView();
        for (int tab : new int[] {Ry.id.sdkn_current_game_recharge, Ry.id.sdkn_current_game_gift, Ry.id.sdkn_current_game_account}) {
            currentGame.findViewById(tab).performClick();
            idle();
            // The current fragment is read again after each click, and its first child fragment is
            // taken as the tab just opened.
            Fragment child = ((Fragment) field(centre, "currentFragment")).getChildFragmentManager().getFragments().get(0);
            assertTrue(child.getView().getParent() != null);
            assertViewsFound(child);
            picture(centre.getWindow().getDecorView(), child.getClass().getSimpleName());
        }
    }

    /** Each Dialogs method looks its views up and uses them while it builds the dialog. */
    @Test
    public void eachDialogThatAJobOpensShowsItsViews() throws Exception {
        MainActivity game = GameApp.login("screens" + (100000 + System.nanoTime() % 900000), "secret1");
        GameCouponBean coupon = new GameCouponBean();
        coupon.setCouponName("满10元减2元");
        GameGiftPackageBean gift = new GameGiftPackageBean();
        gift.setGiftCode("GIFT-0001");
        View.OnClickListener nothing = v -> { };
        // Picture names, in the same order as the dialogs below: entry i names the picture of
        // dialogs[i], so both arrays hold 14 entries.
        String[] layouts = {"sdk_dialog_progress", "sdk_dialog_id_card", "sdk_dialog_select_trumpet", "sdk_dialog_add_trumpet",
                "sdk_dialog_notice", "sdk_dialog_advert", "sdk_dialog_to_binding_phone", "sdk_dialog_tips",
                "sdk_dialog_swithching_account", "sdk_dialog_trumpet", "sdk_dialog_pay", "sdk_dialog_coupon_success_reception",
                "sdk_dialog_gift_package_success_reception", "sdk_dialog_forget_the_password"};
        Runnable[] dialogs = {
                () -> Dialogs.showProgressDialog(game, true),
                () -> Dialogs.showIDCardDialog(game, SDKManager.onLoginListener),
                () -> Dialogs.selectTrumpet(game, SDKManager.onLoginListener),
                () -> Dialogs.addTrumpet(game, new UserCallBack()),
                () -> Dialogs.showNoticeDialog(game, false),
                () -> Dialogs.showAdvertDialog(game, new InitBean.HomePageAd()),
                () -> Dialogs.toBindingPhoneDialog(game),
                () -> Dialogs.showTipsDialog(game, 2, nothing),
                () -> Dialogs.showSwithchingAccount(game, nothing),
                () -> Dialogs.showInputDialog(game, "修改小号名称", "小号1", "", 3, "修改", nothing),
                () -> Dialogs.showPayDialog(game, 600, 1, nothing),
                () -> Dialogs.showCouponSuccessReceptionDialog(game, coupon),
                () -> Dialogs.showGiftPackageSuccessReceptionDialog(game, gift),
                () -> Dialogs.showForgetThePassword(game)};
        for (int i = 0; i < dialogs.length; i++) {
            dialogs[i].run();
            idle();
            picture(shownDialog(), layouts[i]);
            // The dialog is dismissed so that the next shownDialog sees the dialog opened next and
            // not this one.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    /** Runs the main looper for half a second: long enough for a page to scroll into place. */
    private static void idle() {
        // Advances the paused main looper's clock and runs every task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The fragment the user centre shows now: its view is in the window and its views are found. */
    private static Fragment assertTopFragmentFound(SDKActivity centre, String name) throws Exception {
        idle();
        // Waits until the static progress dialog in Dialogs is absent or hidden, so the fragment
        // is checked after that dialog is gone.
        GameApp.waitFor(name + " to load", () -> {
            Dialog progress = ReflectionHelpers.getStaticField(Dialogs.class, "mProgressDialog");
            return progress == null || !progress.isShowing();
        });
        Fragment top = (Fragment) field(centre, "currentFragment");
        // The name is the failure message: the fragment must be visible and its view attached to a
        // parent.
        assertTrue(name, top.isVisible() && top.getView().getParent() != null);
        assertViewsFound(top);
        picture(centre.getWindow().getDecorView(), top.getClass().getSimpleName());
        return top;
    }

    private static View shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The most recent dialog must be a CommonDialog that is still showing; its decor view is
        // what gets drawn.
        assertTrue(dialog instanceof CommonDialog && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** View fields that MeFragment and SettingLoginPwdFragment declare and never look up. */
    private static final List<String> NEVER_LOOKED_UP = Arrays.asList("sdkn_rl_my_discount", "sdkn_rl_user_icon", "input_confirm");

    /** Each view field of the screen's class holds a view (its id is in the layout, of the type the code casts it to). */
    private static void assertViewsFound(Object screen) throws Exception {
        // Only fields declared by the screen's own class are checked; fields inherited from a
        // superclass are skipped.
        for (Field f : screen.getClass().getDeclaredFields()) {
            // Exclusions go by field name alone, so a field with one of these names is skipped in
            // every class.
            if (View.class.isAssignableFrom(f.getType()) && !NEVER_LOOKED_UP.contains(f.getName())) {
                f.setAccessible(true);
                assertNotNull(screen.getClass().getSimpleName() + "." + f.getName(), f.get(screen));
            }
        }
    }

    /**
     * Reads a private field by name from the owner's own class; a missing name throws
     * NoSuchFieldException, which becomes an AssertionError.
     */
    private static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            // Wrapped as an unchecked error so that callers need not catch it, and the test fails
            // on the spot.
            throw new AssertionError(e);
        }
    }

    /** As the README says: draw the window's laid-out view into a bitmap and write it as PNG. */
    private static void picture(View window, String name) throws Exception {
        // A view that has not been laid out has zero width or height, and createBitmap rejects a
        // zero size, so it becomes a 1x1 bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File dir = new File("target", "screens");
        // The result is ignored: mkdirs returns false when the folder is already there, and the
        // write below fails if it could not be made.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
