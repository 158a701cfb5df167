/*
 * Front for the user plugin. init() asks PluginFactory for the class configured for
 * IUser.PLUGIN_TYPE, and if none is built it falls back to SimpleDefaultUser, which it starts
 * itself. Every other method forwards to the plugin and returns without effect while it is null;
 * in that case isSupport answers false.
 */
package com.dc.sdk.plugin;

import com.dc.sdk.IUser;
import com.dc.sdk.UserExtraData;
import com.dc.sdk.base.PluginFactory;
import com.dc.sdk.impl.SimpleDefaultUser;
import com.sdk.game.bean.CollectionLoginoutBean;

/**
 * Singleton front for the user plugin (type 1). After init() there is always one, either the
 * loaded one or SimpleDefaultUser. Before init() every call does nothing.
 */
public class DCUser {

    private static DCUser instance = null;
    /**
     * Null until init(); each forwarding method checks it before calling.
     */
    private IUser userPlugin;

    private DCUser() {
    }

    public static DCUser getInstance() {
        if (instance == null) {
            instance = new DCUser();
        }
        return instance;
    }

    public void init() {
        // initPlugin returns null when no class is configured or it cannot be built, and that null
        // is what leads to the fallback.
        userPlugin = (IUser) PluginFactory.getInstance().initPlugin(IUser.PLUGIN_TYPE);
        if (userPlugin == null) {
            // init() is not part of IUser, so the fallback is started here.
            SimpleDefaultUser defaultUser = new SimpleDefaultUser();
            userPlugin = defaultUser;
            defaultUser.init();
        }
    }

    public boolean isSupport(String funName) {
        if (userPlugin == null) {
            return false;
        }
        return userPlugin.isSupportMethod(funName);
    }

    public void login() {
        if (userPlugin == null) return;
        userPlugin.login();
    }

    public void logout() {
        if (userPlugin == null) return;
        userPlugin.logout();
    }

    public void showAccountCenter() {
        if (userPlugin == null) return;
        userPlugin.showAccountCenter();
    }

    public void submitExtraData(UserExtraData data) {
        if (userPlugin == null) return;
        userPlugin.submitExtraData(data);
    }

    public void exit() {
        if (userPlugin == null) return;
        userPlugin.exit();
    }

    public void realNameRegister() {
        if (userPlugin == null) return;
        userPlugin.realNameRegister();
    }

    public void collectionLoginout(CollectionLoginoutBean params) {
        if (userPlugin == null) return;
        userPlugin.collectionLoginout(params);
    }
}
