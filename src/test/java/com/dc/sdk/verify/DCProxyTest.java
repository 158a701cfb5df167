/*
 * Checks DCProxy against the DC server after a fresh login. It accepts the logged-in user, and it
 * refuses an unknown user and an auth signed with a wrong app key. An order request gets an order
 * id and has the token's user id written into it, while an empty role id yields null and a 支付失败
 * toast. Both tests log in through the login helper, which clears DCSDK's token first so that
 * GameApp.login waits for this login's own token.
 */
package com.dc.sdk.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dc.sdk.DCSDK;
import com.dc.sdk.PayParams;
import com.dc.sdk.SDKParams;
import com.dc.sdk.UserParams;
import com.lorratia.hfc.GameApp;
import com.sdk.game.utils.ParamConfigUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** The channel (DC) server's auth and orders, after a login from the start. */
@RunWith(RobolectricTestRunner.class)
public class DCProxyTest {

    @Test
    public void theDcServerAuthsTheLoggedInUserAndRefusesAStrangerAndABadSign() {
        String account = login("dcuser");
        DCToken token = DCSDK.getInstance().getUToken();
        assertTrue(token.isSuc());
        assertEquals(account, token.getUserName());

        assertTrue(DCProxy.auth(user(token.getUserID(), account)).isSuc());
        assertFalse(DCProxy.auth(user("1", "nobody")).isSuc());
        SDKParams settings = DCSDK.getInstance().getSDKParams();
        // Builds settings from the same asset properties with only DC_APPKEY replaced, and swaps
        // them into DCSDK's private sdkParams field. The finally block puts the saved settings
        // back, so later tests sign with the right key again.
        Map<String, String> wrongKey = ParamConfigUtil.getAssetPropConfig(RuntimeEnvironment.getApplication(), "dc_developer_config.properties");
        wrongKey.put("DC_APPKEY", "not-the-app-key");
        ReflectionHelpers.setField(DCSDK.getInstance(), "sdkParams", new SDKParams(wrongKey));
        try {
            assertFalse(DCProxy.auth(user(token.getUserID(), account)).isSuc());
        } finally {
            ReflectionHelpers.setField(DCSDK.getInstance(), "sdkParams", settings);
        }
    }

    @Test
    public void aDcOrderGetsAnIdAndOneWithoutARoleIdIsRefused() {
        login("dcpayer");
        PayParams order = new PayParams();
        order.setCpOrderId("cp" + System.nanoTime());
        order.setPrice(600);
        order.setProductId("gem60");
        order.setProductName("60钻石");
        order.setServerId("1");
        order.setRoleId("r1");
        order.setRoleName("战士");
        order.setSignType("md5");
        DCOrder created = DCProxy.getOrder(order);
        assertTrue(created.getOrder().length() > 0);
        // The test never sets a user id, so this id can only come from getOrder, which wrote the
        // token's user id into the PayParams it was given.
        assertEquals(DCSDK.getInstance().getUToken().getUserID(), order.getUserId());

        // The same order with the role id emptied: getOrder returns null, and the failure reaches
        // the user as a toast that waitFor lets the main looper deliver.
        order.setRoleId("");
        assertNull(DCProxy.getOrder(order));
        GameApp.waitFor("the pay failure", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs a new account in from the start; a token left in DCSDK by an earlier test would end GameApp.login's wait early. */
    private static String login(String prefix) {
        // The suffix is 100000 plus nanoTime mod 900000, so six digits for a non-negative
        // nanoTime. For example, nanoTime ending in 1234567 gives 334567 + 100000 = 434567, so
        // "dcuser434567", a new account each run.
        String account = prefix + (100000 + System.nanoTime() % 900000);
        DCSDK.getInstance().setUToken(null);
        GameApp.login(account, "secret1");
        return account;
    }

    private static UserParams user(String id, String name) {
        UserParams params = new UserParams();
        params.setUserId(id);
        params.setUserName(name);
        return params;
    }
}
