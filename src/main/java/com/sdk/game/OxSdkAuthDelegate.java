/*
 * Customizes the one-tap login authorization screen through the org.ox activity callbacks. It is
 * built with the host Activity, and setScreenRotation must be called before the auth activity is
 * created for the orientation to take effect in onActivityCreated. onLayoutCompleted wires the
 * return button and the other-login text so that either one closes the auth activity and sets
 * SDKService.isShowPhone to true. The loading callbacks only log, and the remaining lifecycle
 * hooks defer to the base class or do nothing.
 */
package com.sdk.game;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.LogUtil;

import org.ox.base.OxAuthLoginActivityCallbacks;
import org.ox.face.OxClientEntry;

public class OxSdkAuthDelegate extends OxAuthLoginActivityCallbacks {
    /**
     * The host Activity; only onActivityCreated uses it, on API 26.
     */
    private Activity mActivity;
    private TextView otherLoginBtn;

    public OxSdkAuthDelegate(Activity baseActivity) {
        this.mActivity = baseActivity;
    }

    /**
     * Unspecified by default, so the system picks the orientation unless setScreenRotation
     * supplies a value.
     */
    private int screenRotation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public void setScreenRotation(int iRotation) {
        screenRotation = iRotation;
    }


    @Override
    public void onLayoutCompleted(Activity activity, View view) {
        // 设置控件事件，可以从 view 中拿到控件 id 进行设置

        otherLoginBtn = (TextView) view.findViewById(Ry.id.other_login_btn);
        // Made visible unconditionally, whatever its state in the layout.
        otherLoginBtn.setVisibility(View.VISIBLE);



        //设置导航栏
        Button back = (Button) view.findViewById(Ry.id.umcsdk_btn_title_return);
        // Finishes the auth activity first, then sets the flag that the rest of the SDK reads.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OxClientEntry.finishAuthActivity();
                SDKService.isShowPhone = true;
            }
        });

        otherLoginBtn.setTextColor(BitmapCache.getMainTextColor());
        if(otherLoginBtn!=null) {
            otherLoginBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same effect as the return button: close the auth page and set
                    // SDKService.isShowPhone to true.
                    OxClientEntry.finishAuthActivity();
                    SDKService.isShowPhone = true;
                }
            });
        }
    }

    @Override
    public void onLayoutError(String code, Exception exception) {
        // Only logs, tagged with the class's simple name; no error is passed on to the caller.
        Log.e(getClass().getSimpleName(), "onLayoutError: ", exception);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        // on API 26 the orientation is set on the host activity instead of the auth activity
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            mActivity.setRequestedOrientation(screenRotation);
        } else {
            activity.setRequestedOrientation(screenRotation);
        }
    }

    //---------------------------公共回调函数----------------------------

    /**
     * Activity onResumed 中回调
     * @param activity 授权 activity
     */
    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
    }

    /**
     * Activity onPaused 中回调
     * @param activity 授权 activity
     */
    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
    }

    /**
     * Activity onStopped 中回调
     * @param activity 授权 activity
     */
    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
    }


    /**
     * 登录结果用户点击登录按钮回调后会自动进行一键登录请求。
     * @param activity 授权 activity
     */
    @Override
    public boolean onStartLoginLoading(Activity activity) {
        LogUtil.d("oneKeyDelegate", "onStartLoginLoading....");
        // Logs and returns false; nothing else happens here when loading starts.
        return false;
    }

    @Override
    public boolean onStopLoginLoading() {
        // Like onStartLoginLoading, this only logs and returns false.
        LogUtil.d("oneKeyDelegate", "onStopLoginLoading....");
        return false;
    }

    /**
     * Activity onDestroyed 中回调
     * @param activity 授权 activity
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
    }

    /**
     * Left empty, so a click on the login button triggers nothing extra here.
     */
    @Override
    public void onClickLoginListener() {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

}
