/*
 * Process-wide holder of the one-key login setup: the application context, the theme config read
 * by the auth page, and two client objects stored as Object. init stores the clients and
 * initializes AuthPageManager with the application context. release unregisters that manager from
 * the application and resets the context, clients and theme.
 */
package org.ox.login.ui;

import android.app.Application;
import android.content.Context;

import org.ox.base.OxAuthLoginActivityCallbacks;
import org.ox.base.OxLoginThemeConfig;
import org.ox.sdk.login.ui.operator.OneKeyLoginClient;

/**
 * 一键登录配置: theme config, the operator clients and the way into AuthPageManager.
 */
public class AuthConfigManager {
    private static AuthConfigManager instance;

    private Context appContext;
    private OxLoginThemeConfig themeConfig = new OxLoginThemeConfig();
    private String securityPhone;
    private Object oneKeyLoginClient;
    private Object telecomLoginProvider;

    private AuthConfigManager() {
    }

    /**
     * Synchronized on the class, so concurrent first calls create one instance.
     */
    public synchronized static AuthConfigManager getInstance() {
        if (instance == null) {
            instance = new AuthConfigManager();
        }
        return instance;
    }

    /**
     * Keeps the clients and registers the auth page manager on the application.
     */
    public void init(Context context, Object oneKeyLoginClient, Object telecomLoginProvider) {
        // Keeps the application context, which release later casts to Application.
        this.appContext = context.getApplicationContext();
        this.oneKeyLoginClient = oneKeyLoginClient;
        this.telecomLoginProvider = telecomLoginProvider;
        AuthPageManager.getInstance().init(appContext);
    }

    public void release() {
        AuthPageManager manager = AuthPageManager.getInstance();
        // Skipped when init never ran; otherwise the manager is removed as both lifecycle and
        // component callbacks.
        if (appContext != null) {
            ((Application) appContext).unregisterActivityLifecycleCallbacks(manager);
            appContext.unregisterComponentCallbacks(manager);
        }
        manager.setAuthCallbacks(null);
        appContext = null;
        oneKeyLoginClient = null;
        telecomLoginProvider = null;
        // A fresh default config keeps getThemeConfig non-null after release.
        themeConfig = new OxLoginThemeConfig();
    }

    public void setAuthCallbacks(OxAuthLoginActivityCallbacks callbacks) {
        AuthPageManager.getInstance().setAuthCallbacks(callbacks);
    }

    /**
     * null keeps the default look, so getThemeConfig never gives null.
     */
    public void setThemeConfig(OxLoginThemeConfig config) {
        themeConfig = config != null ? config : new OxLoginThemeConfig();
    }

    public OxLoginThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public void setSecurityPhone(String phone) {
        securityPhone = phone;
    }

    /**
     * 用户取消: the open login request ends with 45009.
     */
    public void onUserCancel() {
        // Does nothing before init or after release; the stored client must be a OneKeyLoginClient
        // for the cast.
        if (oneKeyLoginClient != null) {
            ((OneKeyLoginClient) oneKeyLoginClient).cancel();
        }
    }

    public void finishAuthActivity() {
        AuthPageManager.getInstance().finishAuthActivity();
    }

    public Object getOneKeyLoginClient() {
        return oneKeyLoginClient;
    }

    public Object getTelecomLoginProvider() {
        return telecomLoginProvider;
    }
}
