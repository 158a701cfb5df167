// Stand-in for the carrier one-key sign-in SDK's entry point (the operator's service cannot be had
// here). The one-key client below plays the operator.
package org.ox.face;

import android.content.Context;
import android.text.TextUtils;

import org.ox.base.OxAuthLoginActivityCallbacks;
import org.ox.base.OxLoginThemeConfig;
import org.ox.base.OxRequestParam;
import org.ox.login.ui.AuthConfigManager;
import org.ox.sdk.login.ui.operator.OneKeyLoginClient;
import org.ox.sdk.login.ui.operator.TelecomLoginProvider;

public class OxClientEntry {
    /** requestAction before init: nothing started */
    public static final int NOT_INIT = -1;

    /**
     * Returns a result code, "00000" when the client is ready.
     */
    public static String init(Context context, String appId, String appSecret, String masterSecret) {
        if (TextUtils.isEmpty(appId)) return "11001";
        if (TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(masterSecret)) return "14023";
        Context app = context.getApplicationContext();
        OneKeyLoginClient client = new OneKeyLoginClient(app);
        AuthConfigManager.getInstance().init(app, client, new TelecomLoginProvider(client));
        return "00000";
    }

    public static void setAuthLoginActivityCallback(OxAuthLoginActivityCallbacks callbacks) {
        AuthConfigManager.getInstance().setAuthCallbacks(callbacks);
    }

    public static void setLoginThemeConfig(OxLoginThemeConfig config) {
        AuthConfigManager.getInstance().setThemeConfig(config);
    }

    /**
     * 0 = started, the result comes as an OxRequestResult on EventBus.
     */
    public static int requestAction(OxRequestParam param) {
        Object client = AuthConfigManager.getInstance().getOneKeyLoginClient();
        return client == null ? NOT_INIT : ((OneKeyLoginClient) client).requestAction(param);
    }

    public static void finishAuthActivity() {
        AuthConfigManager.getInstance().finishAuthActivity();
    }

    public static void deinit() {
        AuthConfigManager.getInstance().release();
    }
}
