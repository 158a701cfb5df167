/*
 * On process start, the application passes itself to SDKManager and then initializes the
 * GDTActionSDKManager and BaiDuActionSDKManager singletons, in that order.
 */
package com.sdk.game;

import android.app.Application;
import android.content.Context;

public class SDKApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SDKManager.getInstance().onAppCreate(this);

        /**
         * 广点通配置
         */
        GDTActionSDKManager.getInstance().init(this);
        BaiDuActionSDKManager.getInstance().init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


}
