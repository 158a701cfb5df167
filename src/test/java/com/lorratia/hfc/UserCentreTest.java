package com.lorratia.hfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
import com.sdk.game.LoginDialogActivity;
import com.sdk.game.Ry;
import com.sdk.game.SDKActivity;
import com.sdk.game.SDKManager;
import com.sdk.game.SDKService;
import com.sdk.game.buoy.FloatViewImp;
import com.sdk.game.fragment.BaseFragment;
import com.sdk.game.utils.Dialogs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

/** The float ball over the game and the user centre it opens (issue 9), from a login on. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    @Before
    public void freshProcess() {
        freshStart();
    }

    /**
     * Each test starts the game as a new process would (statics outlive a test here, and Robolectric's clock
     * starts anew): no user, no channel token, no activity of an earlier game, no ball bound to one, no login time.
     */
    static void freshStart() {
        SDKService.mUserInfoBean = null;
        SDKService.isSDKLogon = false;
        DCSDK.getInstance().setUToken(null);
        ReflectionHelpers.setField(SDKManager.getInstance(), "mActivity", null);
        ReflectionHelpers.setStaticField(FloatViewImp.class, "instance", null);
        ReflectionHelpers.setStaticField(Dialogs.class, "lastTime", 0L);
    }

    @Test
    public void theBallShowsOverTheGameHidesWhileItPausesAndATapOpensTheUserCentreMenu() {
        MainActivity game = GameApp.login(account(), "secret1");
        View ball = ball();
        GameApp.waitFor("the ball's notice", () -> GameApp.texts(ball.getRootView()).contains("领礼包"));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        assertEquals(View.GONE, ball.getRootView().getVisibility());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        assertEquals(View.VISIBLE, ball.getRootView().getVisibility());

        SDKActivity centre = centre();
        ListView menu = centre.findViewById(Ry.id.sdkn_main_left_lisview_portrait);
        for (int i = 0; i < menu.getCount(); i++) {
            assertEquals(SDKService.mInitParam.mainitem.get(i).getContent(), text(menu.getAdapter().getView(i, null, menu), Ry.id.sdkn_adapter_left_tv_content));
        }
        assertEquals(View.GONE, ball.getRootView().getVisibility());
        centre.onBackPressed();
        // the notice was read with the tap: the ball comes back without it
        GameApp.waitFor("the ball again", () -> ball.getRootView().getVisibility() == View.VISIBLE);
        GameApp.waitFor("the notice gone", () -> !GameApp.texts(ball.getRootView()).contains("领礼包"));
    }

    @Test
    public void draggedTheBallSnapsToTheNearerEdgeAndDroppedOnTheBinItGoesAfterTheTip() {
        GameApp.login(account(), "secret1");
        View ball = ball();
        int width = ball.getResources().getDisplayMetrics().widthPixels;
        drag(ball, width - 60, 200);
        assertEquals(width, ((WindowManager.LayoutParams) ball.getRootView().getLayoutParams()).x);
        drag(ball, 40, 300);
        assertEquals(0, ((WindowManager.LayoutParams) ball.getRootView().getLayoutParams()).x);

        View bin = null;
        for (View w : GameApp.windows()) if (w.findViewById(Ry.id.sdkn_iv_float_delete) != null) bin = w.findViewById(Ry.id.sdkn_iv_float_delete);
        int[] at = new int[2];
        bin.getLocationInWindow(at);
        drag(ball, at[0] + bin.getWidth() / 2, at[1] + bin.getHeight() / 2);
        assertEquals("切换程序后悬浮球可以再次出现,请确定是否隐藏？", ((TextView) GameApp.dialogView(Ry.id.sdkn_tigs_content)).getText().toString());
        GameApp.dialogView(Ry.id.sdkn_tigs_cancle).performClick();
        assertNotNull(ball());
        drag(ball, at[0] + bin.getWidth() / 2, at[1] + bin.getHeight() / 2);
        GameApp.dialogView(Ry.id.sdkn_tigs_config).performClick();
        GameApp.waitFor("the ball gone", () -> ball() == null);
    }

    @Test
    public void theMePageShowsTheAccountItsStateBalanceAndTheModuleGridWithItsRedDot() {
        String name = account();
        GameApp.login(name, "secret1");
        SDKActivity centre = centre();
        View me = page(centre);
        assertEquals(name, text(me, Ry.id.sdkn_me_head_tv_user_name));
        assertEquals("平台币:0.00", text(me, Ry.id.sdkn_me_head_tv_platform_curcy_number));
        assertEquals("0.00", text(me, Ry.id.sdkn_tv_me_my_money));
        assertEquals("绑定手机", text(me, Ry.id.sdkn_tv_phone_status));
        assertEquals("未认证", text(me, Ry.id.sdkn_tv_me_my_card));

        GridView grid = me.findViewById(Ry.id.sdkn_me_module_gv);
        assertEquals(1, grid.getCount());
        View module = grid.getAdapter().getView(0, null, grid);
        assertEquals("福利活动", text(module, Ry.id.sdkn_adapter_left_tv_content));
        assertEquals("新", text(module, Ry.id.sdkn_adapter_left_tv_explain));
        grid.performItemClick(module, 0, 0);
        GameApp.waitFor("the module page", () -> page(centre).findViewById(Ry.id.sdkn_me_module_gv) == null);
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(Ry.id.sdkn_adapter_left_tv_explain).getVisibility());

        CheckBox auto = me.findViewById(Ry.id.sdkn_cb_self_auto_login);
        auto.performClick();
        assertEquals(auto.isChecked(), SDKService.isAuthLogon);
    }

    private static String account() {
        return "uc" + System.nanoTime() % 1000000;
    }

    /** The float ball's icon, or null when no ball window is up. */
    static View ball() {
        for (View w : GameApp.windows()) {
            if (w.findViewById(Ry.id.sdkn_iv_float) != null) return w.findViewById(Ry.id.sdkn_iv_float);
        }
        return null;
    }

    /** Taps the ball and waits for the user centre's first page. */
    static SDKActivity centre() {
        ball().performClick();
        SDKActivity centre = GameApp.next(SDKActivity.class);
        GameApp.waitFor("the user centre's page", () -> page(centre) != null);
        return centre;
    }

    /** The view of the fragment the user centre shows. */
    static View page(SDKActivity centre) {
        View shown = null;
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) shown = f.getView();
        }
        return shown;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void drag(View ball, int x, int y) {
        long t = System.currentTimeMillis();
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        GameApp.waitFor("the drop", () -> true);
    }
}
