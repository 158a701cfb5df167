/*
 * Robolectric tests of the SDK's own calls to its stub server. They cover the init answer that
 * fills SDKService's static fields, an init whose server has stopped, the device-id lookup, and
 * registration, login and a wrong password through UserCallBack. The tests reset the static fields
 * they check before calling, so state left by an earlier test cannot pass them. They wait with
 * GameApp.waitFor until each answer arrives.
 */
package com.sdk.game.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorratia.hfc.GameApp;
import com.lorratia.hfc.MainActivity;
import com.sdk.game.LoginDialogActivity;
import com.sdk.game.SDKService;
import com.sdk.game.bean.InitBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.listener.InitSDKListener;
import com.sdk.game.utils.DeviceIdUtils;
import com.sdk.game.utils.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The SDK's own calls to its server, as the app starts and as its login screens make them. */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    @Test
    public void theStartFillsTheInitAnswer() {
        // Cleared first, so the assertions can pass only if this launch filled the init answer
        // again.
        SDKService.mInitParam = null;
        GameApp.launch();
        GameApp.next(LoginDialogActivity.class);
        List<Integer> channels = new ArrayList<>();
        for (InitBean.LoginTypeBean type : SDKService.mInitParam.getLoginChannelList()) channels.add(type.getId());
        // The login channels come back as ids 1, 2 and 3, in the server's order.
        assertEquals(Arrays.asList(1, 2, 3), channels);
        // The SDK's main colour is taken from the brand colour in the init answer.
        assertEquals(SDKService.mInitParam.getCompanyBrandBean().getSdkMainColor(), SDKService.mainColor);
        assertFalse(SDKService.mInitParam.getPayTypeList().isEmpty());
    }

    @Test
    public void anInitThatCannotReachTheServerTellsItsListener() {
        MainActivity game = GameApp.launch();
        GameApp.next(LoginDialogActivity.class);
        String[] failed = new String[1];
        GameApp.server().stop(); // the network goes down
        try {
            // The second argument is a callback this test ignores.
            NetworkManager.getInstance(game).initAllData(new InitSDKListener() {
                @Override
                public void onInitSuccess() {
                }

                @Override
                public void onInitFail(String message) {
                    // String.valueOf turns a null message into "null", so a failure without a
                    // message still ends the wait.
                    failed[0] = String.valueOf(message);
                }

                @Override
                public void onLogout() {
                }
            }, v -> { });
            GameApp.waitFor("the init failure", () -> failed[0] != null);
        } finally {
            System.getProperties().remove("stubserver.stop"); // the next GameApp.server() starts it again
        }
    }

    @Test
    public void theDeviceIdComesOnceWithNoFailureAfterIt() {
        GameApp.launch();
        SDKService.isDeviceIdSuccess = false; // as in a new process
        List<String> heard = new ArrayList<>();
        DeviceIdUtils.getSupplierDeviceId(RuntimeEnvironment.getApplication(), new DeviceIdUtils.OnSupplierDeviceIdListener() {
            @Override
            public void onSuccess(String oaid) {
                heard.add("id");
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                heard.add(errorMessage);
            }
        });
        // Advances the main looper's clock by 3 seconds and runs what falls due in that time, so a
        // late onFailed would also be heard. The list must then hold exactly one "id".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("id"), heard);
    }

    @Test
    public void anAccountRegistersLogsInAgainAndAWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        GameApp.launch();
        LoginDialogActivity screen = GameApp.next(LoginDialogActivity.class);
        // "acct" plus six digits from the clock when nanoTime is not negative, so the first call
        // below registers a new account.
        String account = "acct" + (100000 + System.nanoTime() % 900000);
        JsonResult<?>[] answer = new JsonResult<?>[1];
        UserCallBack user = new UserCallBack() {
            @Override
            public void onUserSucc(JsonResult object, String account, String pwd) {
                answer[0] = object;
            }
        };
        // With the name not yet known to the server, this first call comes back as a registration.
        user.onStartLoading(screen, account, "secret1", "", 1);
        GameApp.waitFor("the registration", () -> answer[0] != null);
        UserInfoBean registered = (UserInfoBean) answer[0].getData();
        assertEquals("注册成功", answer[0].getMessage());
        assertEquals(account, registered.getUserName());
        // the answer's sign is the one the login dialog checks
        assertEquals(Md5Util.resultMd5Sign(registered, "&DC=" + registered.getUserId()), registered.getSign());

        Thread.sleep(1000); // onUser drops a request that follows another within a second
        answer[0] = null;
        user.onStartLoading(screen, account, "secret1", "", 1);
        GameApp.waitFor("the login", () -> answer[0] != null);
        assertEquals("登录成功", answer[0].getMessage());
        assertEquals(registered.getUserId(), ((UserInfoBean) answer[0].getData()).getUserId());

        Thread.sleep(1000);
        // A plain UserCallBack shows the refusal as a toast carrying the server's message.
        new UserCallBack().onStartLoading(screen, account, "wrong1", "", 1);
        GameApp.waitFor("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
