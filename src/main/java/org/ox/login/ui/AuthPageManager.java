/*
 * Turns third-party one-key login activities into a themed login page and drives their login flow.
 * A single shared instance registers itself with the Application for lifecycle and configuration
 * callbacks. It recognises a login activity by its exact class, reads the operator code and phone
 * number, and replaces the activity's content with an inflated layout styled from the theme config
 * held by AuthConfigManager. A tap on the login button starts the loading state and then runs the
 * matching trigger, either a direct click, a reflective call or an SDK client request. The
 * instance holds the activity, its view references and the loading flags across callbacks.
 * onActivityDestroyed clears them.
 */
package org.ox.login.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Set;

import org.ox.sdk.log.AuthLogger;
import org.ox.sdk.login.ui.operator.LoginProgress;
import org.ox.sdk.login.ui.operator.OneKeyLoginClient;
import org.ox.sdk.login.ui.operator.TelecomLoginProvider;
import org.ox.sdk.util.ReflectUtil;
import org.ox.sdk.util.ResourceHelper;
import org.ox.sdk.util.DisplayUtil;
import org.ox.sdk.util.StatusBarUtil;
import org.ox.sdk.widget.LoadingAnimator;
import org.ox.base.OxAuthLoginActivityCallbacks;
import org.ox.base.OxLoginThemeConfig;

/**
 * 登录页管理
 */
public class AuthPageManager implements Application.ActivityLifecycleCallbacks,
        ComponentCallbacks, View.OnClickListener {
    /**
     * Created lazily by getInstance. Every lifecycle hook and all view state live on this one
     * object, so only one login page is tracked at a time.
     */
    private static AuthPageManager instance;

    /**
     * The login activity currently tracked. Each hook for a recognised activity overwrites it, and
     * onActivityDestroyed sets it to null. After that, finishAuthActivity and
     * onConfigurationChanged do nothing.
     */
    private Activity activity;
    /**
     * Operator code "1", "2" or "3", set by readIntentExtras and read again from the intent on
     * click for OxLoginActivity. applyClauseText picks the slogan and clause from it and leaves
     * both empty for any other value, including null.
     */
    private String operatorType;
    /**
     * Read from the "taskId" intent extra and passed to the one-key login client in
     * requestOneKeyToken.
     */
    private String taskId;
    /**
     * Number shown on the page; when null, bindViews shows a placeholder text. On login it is
     * handed to AuthConfigManager.setSecurityPhone.
     */
    private String phoneNumber;

    /**
     * Context given to init. It is used for toasts, drawables and to reach the Application for
     * callback registration.
     */
    private Context appContext;
    /**
     * Holds this after the first init, so a later init can unregister the earlier registration
     * before registering again.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = null;
    private ComponentCallbacks componentCallbacks = null;
    /**
     * Hooks that receive page events. Most call sites skip the call when this is null.
     */
    private OxAuthLoginActivityCallbacks authCallbacks = null;
    /**
     * Created on first use by getWindowCallback and reused by every setupLayout call.
     */
    private WindowCallbackProxy windowCallback;

    /**
     * Root of the inflated layout, replaced on each setupLayout. Custom views are added to it
     * through a cast to RelativeLayout, so the layouts used here need a RelativeLayout root.
     */
    private View contentView;
    private TextView titleView;
    private TextView phoneNumberView;
    private TextView sloganView;
    private TextView quickLoginView;
    private TextView agreementView;

    private ImageView loadingView;
    /**
     * The checked state is written to the theme config by the listener added in applyListeners, so
     * a rebuilt layout can restore it.
     */
    private CheckBox privacyCheckBox;

    /**
     * Built by getFallbackButton and passed as the clicked view in performActivityClick.
     * onActivityDestroyed clears it.
     */
    private Button fallbackButton;
    private ImageView logoView;

    private ViewGroup titleLayout;
    private ViewGroup loginButtonLayout;
    /**
     * Container whose measured size drives the dialog-mode custom view offsets. It is null when
     * the inflated layout lacks that id.
     */
    private ViewGroup dialogLayout;
    private View returnButton;
    /**
     * Maps resource names to ids at runtime. It is created only in init, so init must run before
     * any lifecycle hook builds the page.
     */
    private ResourceHelper resourceHelper = null;

    /**
     * Built by showLoadingAnimation; resetLoginState stops it and drops it.
     */
    private LoadingAnimator loadingAnimator;
    /**
     * True from beginLogin until resetLoginState. While loadingStopped is false, it tells
     * resumeLoading to show the spinner again on a rebuilt layout.
     */
    private boolean loading = false;
    /**
     * Set by the first stopLoading of a login, so later stops return early until resetLoginState
     * clears it.
     */
    private boolean loadingStopped = false;

    /**
     * Copy of one custom view's four margins. Each relayout starts from these configured values
     * rather than from offsets added by an earlier pass.
     */
    private static class MarginHolder implements Serializable {
        private int top;
        private int bottom;
        private int left;
        private int right;

        public void setTop(int top) {
            this.top = top;
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void setRight(int right) {
            this.right = right;
        }
    }

    /**
     * Original margins of each custom view, keyed like the config's custom view map. Filled on the
     * first call that sees a non-empty map and only read afterwards.
     */
    private Map<String, MarginHolder> customMargins;

    /**
     * Screen size in pixels, read from display metrics only while zero. The values are never
     * refreshed, so later rotations keep the first ones read.
     */
    int screenWidth = 0;
    int screenHeight = 0;
    /**
     * Read only in landscape activity mode, where a nonzero value skips adding custom views. The
     * shown code never changes it from zero.
     */
    private int defaultLayoutFlag = 0;

    private AuthPageManager() {
    }

    /**
     * Synchronized so two threads cannot each create an instance. The private constructor makes
     * this the only way to obtain the manager.
     */
    public synchronized static AuthPageManager getInstance() {
        if (null == instance) {
            instance = new AuthPageManager();
        }
        return instance;
    }

    /**
     * Must run before a login activity appears, because it creates the ResourceHelper and
     * registers the lifecycle and configuration callbacks on the Application. A second call first
     * unregisters the earlier registration and then registers again, so each callback still fires
     * once rather than once per init.
     */
    void init(Context context) {
        appContext = context;
        if (resourceHelper == null) {
            resourceHelper = new ResourceHelper(context);
        }
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = this;
        } else {
            ((Application) appContext.getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        ((Application) appContext.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);

        if (componentCallbacks == null) {
            componentCallbacks = this;
        } else {
            appContext.getApplicationContext().unregisterComponentCallbacks(componentCallbacks);
        }
        appContext.getApplicationContext().registerComponentCallbacks(componentCallbacks);

        // Installed only when nothing was set, so callbacks given through setAuthCallbacks before
        // init are kept.
        if (authCallbacks == null) {
            authCallbacks = new DefaultAuthCallbacks();
        }
    }

    private WindowCallbackProxy getWindowCallback() {
        if (windowCallback == null) {
            windowCallback = new WindowCallbackProxy();
        }
        return windowCallback;
    }

    /**
     * Replaces the hooks that page events are reported to. Hooks guarded by a null check are
     * skipped if this is null.
     */
    void setAuthCallbacks(OxAuthLoginActivityCallbacks callbacks) {
        this.authCallbacks = callbacks;
    }

    /**
     * Created on first use against the current activity, with a fixed id. The same instance is
     * reused until onActivityDestroyed clears it, so the next page gets a new button.
     */
    private Button getFallbackButton() {
        if (fallbackButton == null) {
            fallbackButton = new Button(activity);
            fallbackButton.setId(0x4444);
        }
        return fallbackButton;
    }

    /**
     * True only when the activity's class is exactly one of five login activity classes. Classes
     * are compared with equals, so subclasses do not match.
     */
    private boolean isAuthActivity(Activity activity) {
        return isChinaTelecomActivity(activity)
                || isCmccActivity(activity)
                || isOxLoginActivity(activity)
                || isCuccActivity(activity)
                || isCtcActivity(activity);
    }

    /**
     * 识别电信登录页
     */
    private boolean isChinaTelecomActivity(Activity activity) {
        try {
            // The class is loaded by name on every check. ClassNotFoundException only logs, so an
            // app without this library simply gets false.
            Class authActivity = Class.forName("cn.com.chinatelecom.account.sdk.ui.AuthActivity");
            if (activity != null && activity.getClass().equals(authActivity))
                return true;
        } catch (ClassNotFoundException e) {
            AuthLogger.debug("class not found: " + e.getMessage());
        }
        return false;
    }

    /**
     * 识别移动登录页
     */
    private boolean isCmccActivity(Activity activity) {
        try {
            Class authActivity = Class.forName("com.cmic.sso.sdk.activity.LoginAuthActivity");
            if (activity != null && activity.getClass().equals(authActivity))
                return true;
        } catch (ClassNotFoundException e) {
            AuthLogger.debug("class not found: " + e.getMessage());
        }
        return false;
    }

    /**
     * 识别联通登录页
     */
    private boolean isCuccActivity(Activity activity) {
        try {
            Class authActivity = Class.forName("com.sdk.mobile.manager.login.cucc.OauthActivity");
            if (activity != null && activity.getClass().equals(authActivity))
                return true;
        } catch (ClassNotFoundException e) {
            AuthLogger.debug("class not found: " + e.getMessage());
        }
        return false;
    }

    /**
     * 识别电信登录页
     */
    private boolean isCtcActivity(Activity activity) {
        try {
            Class authActivity = Class.forName("com.sdk.mobile.manager.login.ctc.OauthActivityCtc");
            if (activity != null && activity.getClass().equals(authActivity))
                return true;
        } catch (ClassNotFoundException e) {
            AuthLogger.debug("class not found: " + e.getMessage());
        }
        return false;
    }

    /**
     * 识别 OxLoginActivity 登录页
     */
    private boolean isOxLoginActivity(Activity activity) {
        try {
            Class authActivity = Class.forName("org.ox.base.OxLoginActivity");
            if (activity != null && activity.getClass().equals(authActivity))
                return true;
        } catch (ClassNotFoundException e) {
            AuthLogger.debug("class not found: " + e.getMessage());
        }
        return false;
    }

    /**
     * Fills operatorType, taskId and phoneNumber in a different way for each activity type. For
     * the isCmccActivity and OxLoginActivity pages the intent supplies the values, with the
     * operator defaulting to "1". The isChinaTelecomActivity page gets "2" and its number from its
     * own view. The last two types get fixed codes and a number from a reflective getMobile call,
     * where null becomes "". Any exception goes to onLayoutError, and fields assigned before the
     * failure keep their new values.
     */
    private void readIntentExtras(Activity activity) {
        try {
            operatorType = activity.getIntent().getStringExtra("operator_type");
            taskId = activity.getIntent().getStringExtra("taskId");

            if (isCmccActivity(activity)
                    || isOxLoginActivity(activity)) {
                if (operatorType == null) {
                    operatorType = "1";
                }
                if (activity.getIntent().getExtras() != null) {
                    phoneNumber = activity.getIntent().getExtras().getString("securityphone");
                }
            } else if (isChinaTelecomActivity(activity)) {
                TextView numberView = activity.findViewById(resourceHelper.getId("umcsdk_mobile_number"));
                CheckBox checkBox = activity.findViewById(resourceHelper.getId("umcsdk_service_checkbox"));
                // Reads the activity's own checkbox and number view before setupLayout replaces
                // its content. Both ids must exist in that activity, or the error path runs.
                checkBox.setChecked(true);
                phoneNumber = numberView.getText().toString();
                operatorType = "2";
            } else if (isCuccActivity(activity)) {
                operatorType = "3";
                Object object = invokeActivityMethod(activity, "getMobile");
                phoneNumber = object == null ? "" : String.valueOf(object);
            } else if (isCtcActivity(activity)) {
                operatorType = "2";
                Object object = invokeActivityMethod(activity, "getMobile");
                phoneNumber = object == null ? "" : String.valueOf(object);
            }
        } catch (Exception e) {
            /* 异常 */
            authCallbacks.onLayoutError(e.getLocalizedMessage(), e);
        }
    }

    /**
     * For a recognised page, stores the activity, clears any loading state left from an earlier
     * page, then notifies the callbacks. Any Throwable is wrapped in an Exception and sent to
     * onLayoutError instead of reaching the host app.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (isAuthActivity(activity)) {
            try {
                AuthLogger.debug("AuthLoginActivity", activity + "--->onActivityCreated.");
                this.activity = activity;
                resetLoginState();
                if (authCallbacks != null) {
                    authCallbacks.onActivityCreated(this.activity);
                }
            } catch (Throwable throwable) {
                if (authCallbacks != null) {
                    authCallbacks.onLayoutError(throwable.getMessage(), new Exception(throwable));
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (isAuthActivity(activity)) {
            try {
                AuthLogger.info("AuthLoginActivity", activity + "--->onActivityStarted.");
                this.activity = activity;
                if (authCallbacks != null) {
                    authCallbacks.onActivityStarted(this.activity);
                }

                // The configured start animations are applied only when the config marks them as
                // set.
                OxLoginThemeConfig config = AuthConfigManager.getInstance().getThemeConfig();
                if (config.isSetStartActivityTransition()) {
                    /* 设置开场动画 */
                    activity.overridePendingTransition(config.getStartEnterAnim(), config.getStartExitAnim());
                }
            } catch (Throwable throwable) {
                if (authCallbacks != null) {
                    authCallbacks.onLayoutError(throwable.getMessage(), new Exception(throwable));
                }
            }
        }
    }

    /**
     * The page is rebuilt on every resume, not only on create.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        if (isAuthActivity(activity)) {
            try {
                AuthLogger.info("AuthLoginActivity", activity + "--->onActivityResumed.");
                this.activity = activity;

                // Must run before setupLayout, because bindViews shows phoneNumber and
                // applyClauseText reads operatorType.
                readIntentExtras(activity);
                setupLayout(this.activity);
                if (authCallbacks != null) {
                    authCallbacks.onActivityResumed(this.activity);
                }
            } catch (Throwable throwable) {
                if (authCallbacks != null) {
                    authCallbacks.onLayoutError(throwable.getMessage(), new Exception(throwable));
                }
            }
        }
    }

    /**
     * Builds the page in a fixed order: install the window callback so Back goes through the
     * proxy, inflate and set the layout, bind views, add custom views, apply the theme, notify
     * onLayoutCompleted, then attach listeners. A Throwable from any step after the callback
     * install skips the remaining steps and is reported as "user load View Exception". A failure
     * inside onLayoutCompleted is reported on its own, so applyListeners still runs.
     */
    private void setupLayout(final Activity activity) {
        activity.getWindow().setCallback(getWindowCallback());
        try {
            /* 获取设置配置 */
            OxLoginThemeConfig config = AuthConfigManager.getInstance().getThemeConfig();

            /* 授权登录页布局视图 */
            int authWindowModel = config.getAuthWindowModel();

            // The full-screen layout is the default and stays in place for any window model other
            // than the two checked. Dialog mode uses its own layout, or the config's layout id
            // when that is nonzero.
            int uiLayoutId = resourceHelper.getLayout("umcsdk_login_auth");
            if (authWindowModel == OxLoginThemeConfig.WINDOW_MODEL_ACTIVITY) {
                uiLayoutId = resourceHelper.getLayout("umcsdk_login_auth");
            } else if (authWindowModel == OxLoginThemeConfig.WINDOW_MODEL_DIALOG) {
                uiLayoutId = resourceHelper.getLayout("umcsdk_login_auth_dialog");
                if (config.getLoginDialogLayoutResId() != 0) {
                    uiLayoutId = config.getLoginDialogLayoutResId();
                }
            }

            // Inflated without a parent, so the root's layout params from XML are lost. Explicit
            // MATCH_PARENT params are set before the view is attached.
            contentView = LayoutInflater.from(activity).inflate(uiLayoutId, null, false);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            contentView.setLayoutParams(params);

            // Replaces whatever content the activity had. Views that readIntentExtras reads from
            // the activity must be fetched before this call, which is why onActivityResumed reads
            // the extras first.
            activity.setContentView(contentView);

            bindViews(contentView);

            applyCustomViews(activity, authWindowModel, config);

            applyThemeConfig(config);

            /* 回调布局结束 */
            if (authCallbacks != null) {
                try {
                    authCallbacks.onLayoutCompleted(activity, contentView);
                } catch (Exception e) {
                    authCallbacks.onLayoutError("user load View Exception", e);
                }
            }
            // Attached after applyThemeConfig has called setChecked on the checkbox, so those
            // programmatic changes do not report interaction code 2.
            applyListeners();
        } catch (Throwable throwable) {
            if (authCallbacks != null) {
                authCallbacks.onLayoutError("user load View Exception", new Exception(throwable.getMessage(), throwable));
            }
        }
        AuthLogger.debug("AuthLoginActivity", activity + "--->onLayoutCompleted.");
    }

    /**
     * Puts the config's custom views on top of the layout after cacheCustomViewMargins has reset
     * their margins. In activity mode they are added directly. In dialog mode the add is posted to
     * dialogLayout so it runs after layout, when the container's size is known, and each margin is
     * shifted by the space around the centred dialog.
     */
    private void applyCustomViews(final Activity activity, int authWindowModel, OxLoginThemeConfig config) {
        if (screenWidth == 0) {
            screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        }
        if (screenHeight == 0) {
            screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        }
        // Orientation comes from the stored activity field, which every caller sets to the same
        // activity beforehand.
        Configuration configuration = this.activity.getResources() //获得通用资源
                .getConfiguration(); //获得设置对象
        final Map<String, View> customViews = config.getCustomView();
        cacheCustomViewMargins(customViews);

        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // portrait

            if (authWindowModel == OxLoginThemeConfig.WINDOW_MODEL_ACTIVITY) {
                if (customViews != null && !customViews.isEmpty()) {
                    for (final View view : customViews.values()) {
                        // A View can have only one parent, and addView throws otherwise. The old
                        // parent is emptied first so a view from a previous page's layout, for
                        // example before a rotation, can be added again.
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeAllViews();
                        }

                        ((RelativeLayout) contentView).addView(view);
                    }
                }

            } else {
                if (customViews != null && !customViews.isEmpty()) {
                    Set<Map.Entry<String, View>> entries = customViews.entrySet();
                    for (Map.Entry<String, View> entry : entries) {
                        // Margins are configured relative to the dialog. Example: screenHeight
                        // 2000, dialog height 800 and configured top 20 give (2000-800)/2+20 =
                        // 620; left is computed the same way from the widths.
                        final View view = entry.getValue();
                        if (view.getParent() != null) {
                            ((ViewGroup) entry.getValue().getParent()).removeAllViews();
                        }
                        // set margin
                        dialogLayout.post(new Runnable() {
                            public void run() {
                                RelativeLayout.LayoutParams llps = (RelativeLayout.LayoutParams) view.getLayoutParams();
                                llps.topMargin = (screenHeight - dialogLayout.getHeight()) / 2
                                        + llps.topMargin;
                                llps.leftMargin = (screenWidth - dialogLayout.getWidth()) / 2
                                        + llps.leftMargin;
                                ((RelativeLayout) contentView).addView(view, llps);
                            }
                        });

                    }
                }
            }
        } else {
            // landscape

            if (authWindowModel == OxLoginThemeConfig.WINDOW_MODEL_ACTIVITY) {
                // A nonzero flag returns before any custom view is added.
                if (defaultLayoutFlag != 0) {
                    return;
                }
                if (customViews != null && !customViews.isEmpty()) {
                    for (final View view : customViews.values()) {
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeAllViews();
                        }

                        ((RelativeLayout) contentView).addView(view);
                    }
                }

            } else {
                if (customViews != null && !customViews.isEmpty()) {
                    for (final View view : customViews.values()) {
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeAllViews();
                        }
                        // set margin
                        dialogLayout.post(new Runnable() {
                            // Uses the same formula as portrait but pairs the cached screenWidth
                            // with the dialog height and screenHeight with its width, since the
                            // cached values are never refreshed on rotation. Example: cached width
                            // 1080, dialog height 600 and top 10 give (1080-600)/2+10 = 250.
                            public void run() {
                                RelativeLayout.LayoutParams llps = (RelativeLayout.LayoutParams) view.getLayoutParams();
                                llps.topMargin = (screenWidth - dialogLayout.getHeight()) / 2
                                        + llps.topMargin;
                                llps.leftMargin = (screenHeight - dialogLayout.getWidth()) / 2
                                        + llps.leftMargin;
                                ((RelativeLayout) contentView).addView(view, llps);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * On the first call with a non-empty map, records each view's margins by key. Later calls
     * write them back before applyCustomViews adds any dialog offset, so offsets do not pile up
     * across relayouts. Example: a top of 20 becomes 620 after one dialog layout, and the next
     * call restores 20 first, so it does not reach 1220. Custom views must carry
     * RelativeLayout.LayoutParams because of the cast. A null or empty first map caches nothing,
     * and a later call tries again.
     */
    private void cacheCustomViewMargins(Map<String, View> customViews) {
        if (customMargins == null) {
            if (customViews != null && !customViews.isEmpty()) {
                customMargins = new HashMap<>();
                for (Map.Entry<String, View> entry : customViews.entrySet()) {
                    View item = entry.getValue();
                    MarginHolder margin = new MarginHolder();
                    RelativeLayout.LayoutParams llps = (RelativeLayout.LayoutParams) item.getLayoutParams();
                    margin.setLeft(llps.leftMargin);
                    margin.setTop(llps.topMargin);
                    margin.setRight(llps.rightMargin);
                    margin.setBottom(llps.bottomMargin);
                    customMargins.put(entry.getKey(), margin);
                }
            }
        } else {
            if (customViews != null && !customViews.isEmpty()) {
                for (Map.Entry<String, MarginHolder> entry : customMargins.entrySet()) {
                    // Restores by the keys recorded on the first call.
                    View item = customViews.get(entry.getKey());
                    MarginHolder margin = entry.getValue();
                    RelativeLayout.LayoutParams llps = (RelativeLayout.LayoutParams) item.getLayoutParams();
                    llps.topMargin = margin.top;
                    llps.bottomMargin = margin.bottom;
                    llps.leftMargin = margin.left;
                    llps.rightMargin = margin.right;
                    item.setLayoutParams(llps);
                }
            }
        }
    }

    /**
     * 绑定view
     */
    private void bindViews(View authContentView) {
        // Each id is resolved by name at runtime, and a name missing from the inflated layout
        // gives null. phoneNumberView is written straight away, so the layout must contain that
        // id.
        returnButton = authContentView.findViewById(resourceHelper.getId("umcsdk_btn_title_return"));
        logoView = authContentView.findViewById(resourceHelper.getId("umcsdk_logo_img"));
        phoneNumberView = authContentView.findViewById(resourceHelper.getId("umcsdk_mobile_number"));
        sloganView = authContentView.findViewById(resourceHelper.getId("umcsdk_slogan_tv"));
        loginButtonLayout = authContentView.findViewById(resourceHelper.getId("umcsdk_login_btn_lay"));
        quickLoginView = authContentView.findViewById(resourceHelper.getId("umcsdk_quick_login_text"));
        loadingView = authContentView.findViewById(resourceHelper.getId("umcsdk_btn_loading_animation"));
        privacyCheckBox = authContentView.findViewById(resourceHelper.getId("umcsdk_service_checkbox"));
        agreementView = authContentView.findViewById(resourceHelper.getId("umcsdk_login_agreement"));
        titleView = authContentView.findViewById(resourceHelper.getId("umcsdk_text_title_name"));
        titleLayout = authContentView.findViewById(resourceHelper.getId("umcsdk_login_title_lay"));
        dialogLayout = authContentView.findViewById(resourceHelper.getId("umcsdk_login_dialog_layout"));

        phoneNumberView.setText((phoneNumber == null ? "本机号码" : phoneNumber));
        // Restarts the spinner on the newly inflated loading view when a login is still running,
        // for example after a rotation rebuilds the page.
        resumeLoading();
    }

    /**
     * 设置监听器
     */
    private void applyListeners() {
        // Runs after onLayoutCompleted, so hiding these four views in that callback has no lasting
        // effect.
        phoneNumberView.setVisibility(View.VISIBLE);
        sloganView.setVisibility(View.VISIBLE);
        loginButtonLayout.setVisibility(View.VISIBLE);
        agreementView.setVisibility(View.VISIBLE);
        sloganView.setEnabled(false);

        // From here on, every toggle, whether by the user or by code, writes the state to the
        // theme config and reports interaction code 2 with 1 for checked or 0 for unchecked.
        privacyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AuthConfigManager.getInstance().getThemeConfig().setPrivacyState(isChecked);
                if (authCallbacks != null) {
                    authCallbacks.oxActionUsersInteract(2, isChecked ? 1 : 0, "");
                }
            }
        });

        if (returnButton != null) {
            returnButton.setOnClickListener(this);
        }

        if (loginButtonLayout != null) {
            loginButtonLayout.setOnClickListener(this);
            // Disabled while a login is in progress, so a page rebuilt mid-login cannot send a
            // second request.
            loginButtonLayout.setEnabled(!loading);
        }

        // The brand logo is shown only on the isChinaTelecomActivity page, and only when the
        // resource exists (id nonzero).
        int brandLogoId = resourceHelper.getDrawable("ct_account_brand_logo");
        if (brandLogoId != 0 && isChinaTelecomActivity(activity)) {
            Drawable d = appContext.getResources().getDrawable(brandLogoId);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());//必须设置图片大小，否则不显示 第一个参数 x坐标 第二个y坐标
            sloganView.setCompoundDrawables(d, null, null, null);
        }
    }

    /**
     * 配置样式
     */
    private void applyThemeConfig(OxLoginThemeConfig config) {
        /* 隐私条件点击事件 */
        applyClauseText(config);

        // For each image option the resource id is applied first and the Drawable second, so when
        // both are set the Drawable wins.
        int authWindowModel = config.getAuthWindowModel();

        /* 状态栏颜色 */
        applyStatusBar(authWindowModel, config);

        // Portrait always uses the default background chain. Landscape prefers the landscape
        // resource id, then the landscape Drawable, then the default chain. Whenever an image goes
        // on the window, the content view is made transparent so the image shows through.
        if (authWindowModel == OxLoginThemeConfig.WINDOW_MODEL_ACTIVITY) {
            // 没有设置Activity背景图时根据屏幕方向加载默认背景图
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                applyDefaultBackground(config);
            } else {
                int authBgLandResId = config.getAuthBgLandResId();
                Drawable bgLandDrawable = config.getAuthBgLandResDrawable();
                if (authBgLandResId != 0) {
                    contentView.setBackgroundColor(Color.TRANSPARENT);
                    activity.getWindow().setBackgroundDrawableResource(authBgLandResId);
                } else if (bgLandDrawable != null) {
                    contentView.setBackgroundColor(Color.TRANSPARENT);
                    activity.getWindow().setBackgroundDrawable(bgLandDrawable);
                } else {
                    applyDefaultBackground(config);
                }
            }
        }
        /* 弹窗模式 */
        if (authWindowModel == OxLoginThemeConfig.WINDOW_MODEL_DIALOG) {
            // In dialog mode the window and content are transparent, so only dialogLayout has a
            // background and the area around it shows what lies beneath.
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            contentView.setBackgroundColor(Color.TRANSPARENT);

            int dialogWindowBgResId = config.getDialogWindowBgResId();
            Drawable dialogWindowBgResDrawable = config.getDialogWindowBgResDrawable();
            if (dialogWindowBgResId != 0 && dialogLayout != null) {
                dialogLayout.setBackgroundResource(dialogWindowBgResId);
            }
            if (dialogWindowBgResDrawable != null && dialogLayout != null) {
                dialogLayout.setBackground(dialogWindowBgResDrawable);
            }
        }

        if (titleLayout != null && config.isSetNavColor()) {
            titleLayout.setBackgroundColor(config.getNavColor());
        }

        if (titleView != null && config.getNavText() != null) {
            titleView.setText(config.getNavText());
        }

        if (config.isSetNavTextColor() && titleView != null) {
            titleView.setTextColor(config.getNavTextColor());
        }

        if (returnButton != null) {
            int navReturnImgId = config.getNavReturnImgResId();
            Drawable navReturnImgDrawable = config.getNavReturnImgResDrawable();
            if (navReturnImgId != 0) {
                if (returnButton instanceof ImageView) {
                    ((ImageView) returnButton).setImageResource(navReturnImgId);
                } else {
                    returnButton.setBackgroundResource(navReturnImgId);
                }
            }
            if (navReturnImgDrawable != null) {
                if (returnButton instanceof ImageView) {
                    ((ImageView) returnButton).setImageDrawable(navReturnImgDrawable);
                } else {
                    returnButton.setBackground(navReturnImgDrawable);
                }
            }
        }

        if (logoView != null) {
            int logoImgResId = config.getLogoImgResId();
            Drawable logoImgResDrawable = config.getLogoImgResDrawable();
            if (logoImgResId != 0) {
                logoView.setImageResource(logoImgResId);
            }
            if (logoImgResDrawable != null) {
                logoView.setImageDrawable(logoImgResDrawable);
            }
            // Width and height are overridden only when positive; zero or a negative value keeps
            // the layout's own size.
            ViewGroup.LayoutParams params = logoView.getLayoutParams();
            if (config.getLogoWidth() > 0) {
                params.width = config.getLogoWidth();
            }
            if (config.getLogoHeight() > 0) {
                params.height = config.getLogoHeight();
            }
            logoView.setLayoutParams(params);
            if (config.isLogoHidden()) {
                logoView.setVisibility(View.GONE);
            } else {
                logoView.setVisibility(View.VISIBLE);
            }
        }

        if (phoneNumberView != null) {
            if (config.isSetNumberColor()) {
                phoneNumberView.setTextColor(config.getNumberColor());
            }

            // Sizes of 5 or less count as unset and keep the layout's size. The same threshold
            // applies to the login button text below.
            if (config.getNumberSize() > 5) {
                phoneNumberView.setTextSize(config.getNumberSize());
            }
        }

        if (quickLoginView != null) {
            if (config.getLoginBtnText() != null) {
                quickLoginView.setText(config.getLoginBtnText());
            }
            if (config.isSetLoginBtnTextColor()) {
                quickLoginView.setTextColor(config.getLoginBtnTextColor());
            }

            if (config.getLoginBtnTextSize() > 5) {
                quickLoginView.setTextSize(config.getLoginBtnTextSize());
            }
        }

        if (loginButtonLayout != null) {
            int loginBtnBgId = config.getLoginBtnBackgroundResId();
            Drawable loginBtnBgDrawable = config.getLoginBtnBackgroundResDrawable();
            if (loginBtnBgId != 0) {
                loginButtonLayout.setBackgroundResource(loginBtnBgId);
            }
            if (loginBtnBgDrawable != null) {
                loginButtonLayout.setBackground(loginBtnBgDrawable);
            }
        }

        if (privacyCheckBox != null) {
            if (config.isPrivacyCheckBoxHidden()) {
                // 隐藏CheckBox,默认同意协议
                privacyCheckBox.setVisibility(View.GONE);
                privacyCheckBox.setChecked(true);
            } else {
                int checkBoxResId = config.getCheckBoxButtonResId();
                Drawable checkBoxDrawable = config.getCheckBoxButtonResDrawable();
                if (checkBoxResId != 0) {
                    privacyCheckBox.setButtonDrawable(checkBoxResId);
                }
                if (checkBoxDrawable != null) {
                    privacyCheckBox.setButtonDrawable(checkBoxDrawable);
                }

                // Restores the last state that the checkbox listener stored in the config, so a
                // rebuild keeps the user's choice.
                privacyCheckBox.setChecked(config.isPrivacyState());
            }
        }

        if (sloganView != null) {
            int sloganTextColor = config.getSloganTextColor();
            if (config.isSetSloganTextColor()) {
                sloganView.setTextColor(sloganTextColor);
            }

            // Unlike the number and button sizes, any positive slogan size is applied.
            if (config.getSloganTextSize() > 0 ) {
                sloganView.setTextSize(config.getSloganTextSize());
            }
        }
    }

    /**
     * Falls back in order: the config's resource id, then its Drawable, then a fixed colour on the
     * window.
     */
    private void applyDefaultBackground(OxLoginThemeConfig config) {
        int authBgResId = config.getAuthBackgroundResId();
        Drawable bgDrawable = config.getAuthBackgroundResDrawable();
        if (authBgResId != 0) {
            contentView.setBackgroundColor(Color.TRANSPARENT);
            activity.getWindow().setBackgroundDrawableResource(authBgResId);
        } else if (bgDrawable != null) {
            contentView.setBackgroundColor(Color.TRANSPARENT);
            activity.getWindow().setBackgroundDrawable(bgDrawable);
        } else {
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(0xFFEFEFE5));
        }
    }

    /**
     * Activity mode colours the status bar from the config. Other modes get a transparent status
     * bar, a white navigation bar and the dialog window setup.
     */
    private void applyStatusBar(int authWindowModel, OxLoginThemeConfig config) {
        StatusBarUtil.setupWindow(activity.getWindow());

        if (authWindowModel == OxLoginThemeConfig.WINDOW_MODEL_ACTIVITY) {
            StatusBarUtil.setStatusBarColor(activity.getWindow(),
                    config.getStatusBarColor(),
                    config.isLightColor());
        } else {
            StatusBarUtil.setStatusBarColor(activity.getWindow(),
                    Color.TRANSPARENT,
                    false);
            StatusBarUtil.setNavigationBarColor(activity.getWindow(), Color.WHITE);
            StatusBarUtil.setupDialogWindow(activity);
        }

        // 为标题栏留出状态栏高度
        if (authWindowModel == OxLoginThemeConfig.WINDOW_MODEL_ACTIVITY &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                titleLayout != null) {
            // Sets all four paddings, so any left, right or bottom padding from the layout becomes
            // zero.
            titleLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(titleLayout.getContext()), 0, 0);
        }
    }

    /**
     * 设置协议条款
     */
    private void applyClauseText(OxLoginThemeConfig config) {
        // Builds the agreement text in two passes. Every "?" in the format is replaced with the
        // operator clause, then the custom clauses fill String.format specifiers. Example: format
        // "...?...%s" with one custom clause puts the operator clause's toString at "?" and the
        // custom clause's at "%s". With no custom clauses String.format is skipped, so a "%" stays
        // literal. With more specifiers than clauses, String.format throws
        // MissingFormatArgumentException. That exception, and the one thrown below for a missing
        // "?", reach setupLayout's catch, which skips the rest of the theme, onLayoutCompleted and
        // the listeners.
        String slogan = "";
        String clauseName = "";
        String clauseUrl = "";

        // An unknown or null operator code leaves the slogan and clause name and URL empty.
        if ("1".equals(operatorType)) {
            // 移动
            slogan = "中国移动提供认证服务";
            clauseName = "中国移动认证服务协议";
            clauseUrl = "https://wap.cmpassport.com/resources/html/contract.html";
        } else if ("2".equals(operatorType)) {
            // 电信
            slogan = "天翼账号提供认证服务";
            clauseName = "天翼账号服务与隐私协议";
            clauseUrl = "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true";
        } else if ("3".equals(operatorType)) {
            // 联通
            slogan = "中国联通提供认证服务";
            clauseName = "中国联通认证服务协议";
            clauseUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
        }
        sloganView.setText(slogan);

        int baseColor = config.getClauseBaseColor();
        int clauseColor = config.getClauseColor();

        if (config.isOperatorTermsPunctuationMarks()) {
            // The brackets are added before the Clause is built, so they are part of the text
            // shown.
            clauseName = "《" + clauseName + "》";
        }
        OxLoginThemeConfig.Clause operatorClause = new OxLoginThemeConfig.Clause(clauseName, clauseUrl);

        String clauseTextFormat = config.getClauseTextFormat();
        OxLoginThemeConfig.Clause[] customClauses = config.getUserClauseList();

        if (!clauseTextFormat.contains("?")) {
            throw new MissingFormatArgumentException("Missing format specifier ?.must contain '?'");
        }

        String clauseText = clauseTextFormat.replace("?", operatorClause.toString());
        Object[] userClauses = new Object[customClauses.length];
        for (int i = 0; i < customClauses.length; i++) {
            userClauses[i] = customClauses[i].toString();
        }

        if (userClauses.length > 0) {
            clauseText = String.format(clauseText, userClauses);
        }

        // Sizes of 3 or less are ignored.
        float clauseSize = config.getPrivacyTextSize();
        if (clauseSize > 3) {
            agreementView.setTextSize(clauseSize);
        }

        agreementView.setTextColor(baseColor);
        setClickableClauses(agreementView, clauseText, clauseColor);
    }

    /**
     * 设置超链接
     */
    private void setClickableClauses(TextView textView, String clause, int clauseColor) {
        // Parses the text as HTML, collects every URLSpan, removes all spans from a copy, then
        // lays a ClauseSpan over each link's range, numbered in array order. Only links that
        // Html.fromHtml turns into URLSpans become clickable, so text without them gets no
        // ClauseSpan. LinkMovementMethod lets taps reach the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = Html.fromHtml(clause);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        URLSpan[] baseSpans = spannableStringBuilder.getSpans(0, text.length(), URLSpan.class);
        spannableStringBuilder.clearSpans();
        // Start and end are read from the original parsed text, because the builder's own spans
        // were just cleared.
        Spannable spannable = (Spannable) text;
        for (int i = 0; i < baseSpans.length; i++) {
            ClauseSpan clauseSpan = new ClauseSpan(i, baseSpans[i].getURL(), clauseColor);
            int start = spannable.getSpanStart(baseSpans[i]);
            int end = spannable.getSpanEnd(baseSpans[i]);
            spannableStringBuilder.setSpan(clauseSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textView.setText(spannableStringBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Time of the last accepted clause tap, in milliseconds, used to ignore repeats within one
     * second.
     */
    private long lastClauseClickMillis = 0;

    /**
     * 显示协议条款弹窗
     */
    private void showClauseDialog(String url) {
        try {
            // Example: a tap accepted at 5000 ms makes a tap at 5600 ms return early (600 < 1000),
            // while one at 6100 ms is accepted.
            if (System.currentTimeMillis() - lastClauseClickMillis < 1000) {
                return;
            }

            // The time is recorded before the URL is parsed, so a malformed URL also starts the
            // one-second window.
            lastClauseClickMillis = System.currentTimeMillis();

            // Parsing checks the URL. MalformedURLException is only logged, and no dialog opens.
            URL urlObj = new URL(url);
            int styleID = resourceHelper.getIdentifier("umcsdk_dialog_style", "style");
            ClauseDialog clauseDialog = new ClauseDialog(activity, styleID);
            clauseDialog.show();
            clauseDialog.loadUrl(urlObj.toString());
            // Opening any clause counts as accepting it. The checkbox listener then updates the
            // config and reports code 2.
            if (privacyCheckBox != null) {
                privacyCheckBox.setChecked(true);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            AuthLogger.debug("Clause", "Clause URL Exception," + e.getMessage(), e);
        }
    }

    /**
     * Does nothing before the page is built or after onActivityDestroyed.
     */
    public void setPrivacyChecked(boolean checked) {
        if (privacyCheckBox != null) {
            privacyCheckBox.setChecked(checked);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (isAuthActivity(activity)) {
            try {
                AuthLogger.info("AuthLoginActivity", activity + "--->onActivityPaused.");
                this.activity = activity;
                if (authCallbacks != null) {
                    authCallbacks.onActivityPaused(this.activity);
                }
            } catch (Throwable throwable) {
                if (authCallbacks != null) {
                    authCallbacks.onLayoutError(throwable.getMessage(), new Exception(throwable));
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (isAuthActivity(activity)) {
            AuthLogger.info("AuthLoginActivity", activity + "--->onActivityStopped.");
            try {
                if (authCallbacks != null) {
                    // Passes the stored activity field, not the parameter.
                    authCallbacks.onActivityStopped(this.activity);
                }
            } catch (Throwable throwable) {
                authCallbacks.onLayoutError(throwable.getMessage(), new Exception(throwable));
            }
        }
    }

    /**
     * Clears the loading state, notifies the callbacks, empties the decor view, then drops every
     * view and activity reference so the long-lived singleton does not keep the destroyed page.
     * System.gc only asks for a collection.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isAuthActivity(activity)) {
            AuthLogger.debug("AuthLoginActivity", activity + "--->onActivityDestroyed.");
            try {
                resetLoginState();
                if (authCallbacks != null) {
                    authCallbacks.onActivityDestroyed(this.activity);
                }

                ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                decorView.removeAllViews();
                contentView = null;
                titleView = null;
                phoneNumberView = null;
                sloganView = null;
                quickLoginView = null;
                privacyCheckBox = null;
                agreementView = null;
                titleLayout = null;
                loginButtonLayout = null;
                returnButton = null;
                logoView = null;
                loadingView = null;
                this.activity = null;
                fallbackButton = null;
                dialogLayout = null;
                System.gc();
            } catch (Throwable throwable) {
                if (authCallbacks != null) {
                    authCallbacks.onLayoutError(throwable.getMessage(), new Exception(throwable));
                }
            }
        }
    }

    /**
     * For the login button: reports code 1 with the checkbox state. If the box is unchecked it
     * stops there, showing the toast unless the callback returned true. Example: unchecked and
     * false gives a toast, unchecked and true shows nothing, and neither starts a login. If
     * checked, it notifies the callback, starts loading, stores the number and runs the trigger
     * for the activity type. The title back button cancels and closes the page, like the hardware
     * Back key.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == resourceHelper.getId("umcsdk_login_btn_lay")) {

            int state = privacyCheckBox.isChecked() ? 1 : 0;

            boolean handled = false;
            if (authCallbacks != null) {
                handled = authCallbacks.oxActionUsersInteract(1, state, "");
            }

            // 检测是否勾选协议
            if (state == 0) {
                if (authCallbacks != null) {
                    if (!handled) {
                        showCheckBoxToast();
                    }
                } else {
                    showCheckBoxToast();
                }
                return;
            }
            if (authCallbacks != null) {
                authCallbacks.onClickLoginListener();
            }
            // Runs before the trigger, so the button is disabled and the spinner shows even if the
            // trigger fails.
            beginLogin();

            AuthConfigManager.getInstance().setSecurityPhone(phoneNumber);

            // 触发登录点击事件
            if (isCmccActivity(activity)) {
                performActivityClick();
            } else if (isChinaTelecomActivity(activity)) {
                triggerReflectiveClick();
            } else if (isOxLoginActivity(activity)) {
                // The operator is read again from the intent. "1" uses the provider login;
                // anything else, including null, requests a token.
                operatorType = activity.getIntent().getStringExtra("operator_type");
                if ("1".equals(operatorType)) {
                    startOneKeyLogin();
                } else {
                    requestOneKeyToken();
                }
            } else if (isCuccActivity(activity)) {
                loginCucc(activity);
            } else if (isCtcActivity(activity)) {
                loginCtc(activity);
            }
        } else {
            if (v.getId() == resourceHelper.getId("umcsdk_btn_title_return")) {
                AuthConfigManager.getInstance().onUserCancel();
                finishAuthActivity();
            }
        }
    }

    private void showCheckBoxToast() {
        OxLoginThemeConfig config = AuthConfigManager.getInstance().getThemeConfig();
        final String toastMsg = config.getCbToastMessage();
        final int gravity = config.getCbToastGravity();
        final int duration = config.getCbToastDuration();
        final int offsetX = config.getCbToastOffsetX();
        final int offsetY = config.getCbToastOffsetY();
        Toast toast = Toast.makeText(appContext, toastMsg, duration);
        // Gravity is applied only when positive, with the offsets converted from dp to pixels;
        // otherwise the toast keeps its default position.
        if (gravity > 0) {
            toast.setGravity(gravity, DisplayUtil.dp2px(
                    appContext, offsetX),
                    DisplayUtil.dp2px(appContext, offsetY));
        }
        toast.show();
    }

    /**
     * Called when a page is created and when it is destroyed, so a new page never starts with a
     * leftover spinner or stopped flag.
     */
    private void resetLoginState() {
        loading = false;
        loadingStopped = false;
        if (loadingAnimator != null)
            loadingAnimator.stop();
        loadingAnimator = null;
    }

    /**
     * 开始登录
     */
    private void beginLogin() {
        // A callback returning true from onStartLoginLoading shows its own loading instead, so the
        // built-in spinner is skipped. loading stays true either way, so resumeLoading asks the
        // callback again after a rebuild.
        loading = true;
        loginButtonLayout.setEnabled(false);
        if (authCallbacks != null) {
            if (authCallbacks.onStartLoginLoading(activity))
                return;
        }
        showLoadingAnimation();
    }

    /**
     * 重现加载loading
     */
    private void resumeLoading() {
        // Acts only between beginLogin and the first stopLoading.
        if (loading && !loadingStopped) {
            if (authCallbacks != null) {
                if (authCallbacks.onStartLoginLoading(activity))
                    return;
            }
            showLoadingAnimation();
        }
    }

    /**
     * loading
     */
    private void showLoadingAnimation() {
        // Bound to the current loadingView, so after a rebuild the animation runs on the new view.
        loadingAnimator = new LoadingAnimator(
                loadingView,
                resourceHelper.getDrawable("umcsdk_load_dot_white"),
                resourceHelper.getAnim("umcsdk_anim_loading")
        );
        loadingAnimator.start();
    }

    /**
     * 结束loading
     */
    void stopLoading() {
        // Only the first call per login acts. The flag is set before the callback runs, so even
        // when onStopLoginLoading returns true and the animator is left alone, later calls return
        // early.
        if (loading && !loadingStopped) {
            loadingStopped = true;
            if (authCallbacks != null) {
                if (authCallbacks.onStopLoginLoading())
                    return;
            }
            if (loadingAnimator != null) {
                loadingAnimator.stop();
            }
        }
    }

    /**
     * 关闭授权页
     */
    void finishAuthActivity() {
        // May be called from any thread: the work is posted to the UI thread. Inside it, loading
        // stops, the activity finishes, the configured finish animation is applied right after
        // finish, and the shared in-progress flag is cleared. Exceptions inside are only logged.
        if (activity != null && isAuthActivity(activity)) {
            Runnable viewRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        stopLoading();
                        activity.finish();
                        OxLoginThemeConfig config = AuthConfigManager.getInstance().getThemeConfig();
                        if (config.isSetFinishActivityTransition()) {
                            /* 设置结束动画 */
                            activity.overridePendingTransition(config.getFinishEnterAnim(), config.getFinishExitAnim());
                        }

                        LoginProgress.inProgress.set(false);
                    } catch (Exception e) {
                        AuthLogger.debug("AuthActivity", "finishAuthActivity", e);
                    }
                }
            };
            activity.runOnUiThread(viewRunnable);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This Application-level callback fires on every configuration change. With no tracked
        // activity, isAuthActivity is false and nothing happens. Otherwise the base context's
        // resources get the new configuration and the whole page is rebuilt, so orientation checks
        // see the new value while cached margins, privacy state and loading state are restored.
        if (isAuthActivity(activity)) {
            // 更新资源配置后重新布局
            activity.getBaseContext().getResources().updateConfiguration(newConfig, activity.getResources().getDisplayMetrics());
            setupLayout(activity);
        }
    }

    @Override
    public void onLowMemory() {
        AuthLogger.warn("AuthLoginActivity", "onLowMemory");
    }


    /**
     * Installed as the window callback in place of the activity. Most events are forwarded to the
     * activity. Several hooks are empty, so those events do not reach it.
     */
    final class WindowCallbackProxy implements Window.Callback {

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            // Only the key release cancels and finishes, so one press acts once. The event is
            // still forwarded, so the activity sees it too.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                    event.getAction() == KeyEvent.ACTION_UP) {
                AuthConfigManager.getInstance().onUserCancel();
                finishAuthActivity();
            }
            return activity.dispatchKeyEvent(event);
        }

        @Override
        public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
            // Guarded because the activity field is null after onActivityDestroyed.
            if (activity != null && attrs != null) {
                activity.onWindowAttributesChanged(attrs);
            }
        }

        @Override
        public void onPanelClosed(int panelId, Menu menu) {
            activity.onPanelClosed(panelId, menu);

        }

        @Override
        public boolean dispatchGenericMotionEvent(MotionEvent ev) {
            return activity.dispatchGenericMotionEvent(ev);
        }

        @Override
        public boolean dispatchKeyShortcutEvent(KeyEvent event) {
            return activity.dispatchKeyShortcutEvent(event);
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(
                AccessibilityEvent event) {
            return activity.dispatchPopulateAccessibilityEvent(event);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            return activity.dispatchTouchEvent(ev);
        }

        @Override
        public boolean dispatchTrackballEvent(MotionEvent ev) {
            return activity.dispatchTrackballEvent(ev);
        }

        @Override
        public void onActionModeFinished(ActionMode mode) {
        }

        @Override
        public void onActionModeStarted(ActionMode mode) {

        }

        @Override
        public void onAttachedToWindow() {
        }

        @Override
        public void onContentChanged() {

        }

        @Override
        public boolean onCreatePanelMenu(int featureId, Menu menu) {
            return activity.onCreatePanelMenu(featureId, menu);
        }

        @Override
        public View onCreatePanelView(int featureId) {
            return activity.onCreatePanelView(featureId);
        }

        @Override
        public void onDetachedFromWindow() {

        }

        @Override
        public boolean onMenuItemSelected(int featureId, MenuItem item) {
            return activity.onMenuItemSelected(featureId, item);
        }

        @Override
        public boolean onMenuOpened(int featureId, Menu menu) {
            return activity.onMenuOpened(featureId, menu);
        }

        @Override
        public boolean onPreparePanel(int featureId, View view, Menu menu) {
            return activity.onPreparePanel(featureId, view, menu);
        }

        @Override
        public boolean onSearchRequested() {
            return activity.onSearchRequested();
        }

        @Override
        @SuppressLint("NewApi")
        public boolean onSearchRequested(SearchEvent event) {
            return activity.onSearchRequested(event);
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
        }

        @Override
        public ActionMode onWindowStartingActionMode(
                ActionMode.Callback callback) {
            return activity.onWindowStartingActionMode(callback);
        }

        @Override
        @SuppressLint("NewApi")
        public ActionMode onWindowStartingActionMode(
                ActionMode.Callback callback, int type) {
            return activity.onWindowStartingActionMode(callback, type);
        }
    }

    /**
     * Used when no callbacks were supplied. It ignores layout completion and errors; other hooks
     * keep the base class behaviour.
     */
    private class DefaultAuthCallbacks extends OxAuthLoginActivityCallbacks {

        @Override
        public void onLayoutCompleted(Activity activity, View rootView) {

        }

        @Override
        public void onLayoutError(String msg, Exception exception) {

        }
    }

    private class ClauseSpan extends ClickableSpan {
        /**
         * Position of this link among the parsed links, reported to the callbacks with interaction
         * code 3.
         */
        private int clauseIndex;
        private String clauseUrl;
        private int clauseColor;

        ClauseSpan(int index, String url, int color) {
            clauseIndex = index;
            this.clauseUrl = url;
            this.clauseColor = color;
        }

        @Override
        public void onClick(View widget) {
            if (authCallbacks != null) {
                // A callback returning true has handled the tap. Otherwise the built-in dialog
                // opens and the highlight is cleared, so the tapped link does not keep the
                // selection colour.
                if (!authCallbacks.oxActionUsersInteract(3, clauseIndex, clauseUrl)) {
                    showClauseDialog(clauseUrl);
                    clearHighlight(widget);
                }
            } else {
                showClauseDialog(clauseUrl);
                clearHighlight(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the clause in the configured colour, without the underline and shadow that the
            // base span style would add.
            ds.setColor(clauseColor);
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }

        private void clearHighlight(View widget) {
            if (widget instanceof TextView) {
                TextView tv = (TextView) widget;
                tv.setHighlightColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * cmcc
     */
    private void performActivityClick() {
        ((View.OnClickListener) activity).onClick(getFallbackButton());
    }

    /**
     * Used for OxLoginActivity when the operator code is "1". The provider from AuthConfigManager
     * is cast to TelecomLoginProvider.
     */
    private void startOneKeyLogin() {
        ((TelecomLoginProvider) AuthConfigManager.getInstance()
                .getTelecomLoginProvider()).login();
    }

    /**
     * ctcc
     */
    private void triggerReflectiveClick() {
        // Builds a plain View carrying the login button layout's id, reads the activity's field
        // named "e" as a click listener and calls it with that view. A missing or inaccessible
        // field is only printed, and no login starts.
        try {
            View fakeButton = new View(activity);
            fakeButton.setId(resourceHelper.getId("umcsdk_login_btn_lay"));
            Object field = ReflectUtil.getFieldValue(activity, "e");
            ((View.OnClickListener) field).onClick(fakeButton);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the task id with the "get_onekey_login_token" action through the one-key login client
     * from AuthConfigManager.
     */
    private void requestOneKeyToken() {
        ((OneKeyLoginClient) AuthConfigManager.getInstance()
                .getOneKeyLoginClient()).request(taskId, "get_onekey_login_token");
    }

    private void loginCucc(Activity activity) {
        // A failing reflective call is only logged by invokeActivityMethod, so nothing else
        // happens. loginCtc behaves the same way.
        invokeActivityMethod(activity, "login");
    }

    private void loginCtc(Activity activity) {
        invokeActivityMethod(activity, "login");
    }

    /**
     * Calls the named no-argument method on the activity by reflection. Any exception is logged
     * and gives null, so callers cannot tell a failure from a null result.
     */
    private Object invokeActivityMethod(Activity activity, String methodName) {
        Object o = null;
        try {
            o = ReflectUtil.invokeMethod(activity, methodName, null);
        } catch (Exception e) {
            e.printStackTrace();
            AuthLogger.warn("classNotFound", e.getMessage());
        }
        return o;
    }
}
