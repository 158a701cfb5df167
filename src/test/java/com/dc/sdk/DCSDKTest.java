/*
 * Robolectric tests of the channel layer. They check that launching loads the configured ids and
 * URLs and builds the plugins named, and that empty parameters make user init show the
 * simulated-user dialog. They also check that signing keeps only non-empty fields, sorted.
 */
package com.dc.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dc.sdk.analytics.DCDManager;
import com.dc.sdk.base.PluginFactory;
import com.dc.sdk.plugin.DCUser;
import com.dc.sdk.utils.SignUtils;
import com.lorratia.hfc.GameApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/** The channel layer's settings, its plugin loading and its signs. */
@RunWith(RobolectricTestRunner.class)
public class DCSDKTest {

    @Test
    public void theStartReadsTheSettingsReportsTheDeviceAndBuildsThePluginsTheyName() {
        // Cleared first so the wait below sees a device report from this launch.
        DCDManager.getInstance().isInit = false;
        GameApp.launch();
        DCSDK dc = DCSDK.getInstance();
        assertEquals(Integer.valueOf(1001), dc.getAppID());
        assertEquals("dc-app-key-01", dc.getAppKey());
        assertEquals(Integer.valueOf(1), dc.getCurrChannel());
        assertEquals(Integer.valueOf(0), dc.getSubChannel());
        assertTrue(dc.isGetOrder());
        assertEquals("http://127.0.0.1:18600/dc/user/auth", dc.getAuthURL());
        assertEquals("http://127.0.0.1:18600/dc/order/create", dc.getOrderURL());
        // the device report to DC_SERVER_URL + device/init is what lets pay through the channel
        GameApp.waitFor("the device report", () -> DCDManager.getInstance().isInit);

        assertTrue(PluginFactory.getInstance().initPlugin(1) instanceof YGUser);
        assertTrue(PluginFactory.getInstance().initPlugin(2) instanceof YGPay);
        assertNull(PluginFactory.getInstance().initPlugin(7)); // no tracking plugin is named
    }

    @Test
    public void withNoUserPluginNamedTheUserFrontFallsBackToTheSimulatedUser() {
        GameApp.launch();
        SDKParams settings = DCSDK.getInstance().getSDKParams();
        // Empty SDKParams set by reflection, so no user plugin is named; the original is kept to
        // restore.
        ReflectionHelpers.setField(DCSDK.getInstance(), "sdkParams", new SDKParams(new HashMap<String, String>()));
        try {
            DCUser.getInstance().init();
            assertEquals("模拟初始化成功?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            // Restores the real settings and re-inits, so later tests see the configured user
            // plugin.
            ReflectionHelpers.setField(DCSDK.getInstance(), "sdkParams", settings);
            DCUser.getInstance().init();
        }
    }

    @Test
    public void aReportIsSignedOverItsNonEmptyFieldsSortedThenTheAppKey() {
        // as DCDManager.submitUserInfo signs its report
        MintUserData report = new MintUserData();
        report.setAppId(1001);
        report.setRoleName("战士");
        // An empty value, which removeMapEmptyKey drops; sorting then puts appId before roleName.
        report.setServerName("");
        Map<String, String> params = SignUtils.obj2Map(report);
        SignUtils.removeMapEmptyKey(params);
        assertEquals("appId=1001&roleName=战士", SignUtils.createLinkString(params, true, false));
        // Checks that getMd5 yields lowercase 32-digit hex, against the expected digest of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtils.getMd5("abc"));
    }
}
