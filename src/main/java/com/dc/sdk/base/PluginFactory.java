package com.dc.sdk.base;

import android.app.Activity;
import android.text.TextUtils;

import com.dc.sdk.DCSDK;
import com.dc.sdk.SDKParams;
import com.dc.sdk.log.Log;

/**
 * Builds the plugin named for a type by the setting DC_PLUGIN_&lt;type&gt;.
 */
public class PluginFactory {

    private static PluginFactory instance;

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * Null when no class is named for the type or it cannot be built. A plugin with an (Activity)
     * constructor gets the current activity, otherwise its no-arg constructor is used.
     */
    public Object initPlugin(int type) {
        SDKParams params = DCSDK.getInstance().getSDKParams();
        String className = params == null ? null : params.getString("DC_PLUGIN_" + type);
        if (TextUtils.isEmpty(className)) {
            Log.d("DCSDK", "no plugin set for type " + type);
            return null;
        }
        try {
            Class<?> clazz = Class.forName(className);
            try {
                return clazz.getConstructor(Activity.class).newInstance(DCSDK.getInstance().getContext());
            } catch (NoSuchMethodException e) {
                return clazz.newInstance();
            }
        } catch (Exception e) {
            Log.e("DCSDK", "init plugin " + className + " failed.", e);
            return null;
        }
    }
}
