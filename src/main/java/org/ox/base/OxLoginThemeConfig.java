/*
 * Holds the look of a login authorization page, its privacy clause line, the clause page and a
 * checkbox prompt, as plain mutable fields. Callers fill them through setters, and other code
 * reads them back through getters. No setter validates or copies its argument. Several images
 * exist both as a Drawable and as a resource id, and both are kept with no precedence decided
 * here. Colors and transitions that have defaults are paired with isSet flags that only their own
 * setters turn on, so a reader can tell an untouched default from an explicit choice of the same
 * value.
 */
package org.ox.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.AnimRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.LayoutRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * A new instance already has usable defaults for texts, several colors, window mode and prompt
 * duration, so callers set only what they change. Fields without initializers start at 0, false or
 * null, and the resource ids among them stay 0 until set, except the clause page back image id,
 * which starts at -1.
 */
public class OxLoginThemeConfig {

    // 是否是亮色状态栏
    private boolean isLightColor = true;
    // 条款文本拼接格式
    private String clauseTextFormat = "同意?，使用本机号登录";
    // 用户自定义协议名称格式和协议地址
    private Clause[] userClauseList = {};
    // 是否使用运营商条款的标点符号
    private boolean operatorTermsPunctuationMarks = true;
    // Logo 宽度
    private int logoWidth;
    // Logo 高度
    private int logoHeight;
    //Logo 是否隐藏
    private boolean logoHidden;
    // 隐私条款文字大小
    private float privacyTextSize;
    // 是否隐私默认选中
    private boolean privacyState = false;
    // 隐私条款 选择框是否隐藏
    private boolean privacyCheckBoxHidden;
    // 宣传语文字大小
    private float sloganTextSize;
    // 导航栏背景颜色
    private int navColor = Color.WHITE;
    // 是否设置过导航栏背景颜色
    private boolean isSetNavColor = false;
    // 导航栏文字颜色
    private int navTextColor = Color.BLACK;
    // 是否设置过导航栏文字颜色
    private boolean isSetNavTextColor = false;
    // 导航栏文字
    private String navText = "登录";
    // 号码栏文字颜色
    private int numberColor = Color.BLACK;
    // 是否设置过号码栏文字颜色
    private boolean isSetNumberColor = false;
    // 状态栏颜色
    private int statusBarColor = 0;
    // 登录按钮文字
    private String loginBtnText = "本机号码一键登录";
    // 登录按钮文字颜色
    private int loginBtnTextColor = Color.WHITE;
    // 是否设置过登录按钮文字颜色
    private boolean isSetLoginBtnTextColor = false;
    // 协议条款普通文字颜色    隐私协议前面的文字颜色
    private int clauseBaseColor = Color.parseColor("#ffa3a4a9");
    // 协议条款特殊文字颜色    隐私协议名称的颜色
    private int clauseColor = Color.parseColor("#ff3a84ff");
    // 运营商宣传语文字颜色
    private int sloganTextColor = Color.parseColor("#ffa3a4a9");
    // 是否设置过运营商宣传语文字颜色
    private boolean isSetSloganTextColor = false;


    // 协议条款点击页返回按钮背景图片
    private Drawable clausePageBackImgResDrawable;
    // 协议条款点击页返回按钮
    private int clausePageBackImgResId = -1;
    // 协议条款点击页返回按钮
    private int clausePageBackImgParamsWidth;
    // 协议条款点击页返回按钮
    private int clausePageBackImgParamsHeight;
    // 协议条款页返回按钮是否显示在左侧
    private boolean clausePageBackImgAlignParentLeft = true;
    // 协议条款页导航栏文字颜色
    private int clausePageNavTextColor = Color.BLACK;
    // 协议条款页导航栏背景颜色
    private int clausePageNavColor = Color.WHITE;


    // 授权页 返回按钮 背景Res Drawable
    private Drawable navReturnImgResDrawable;
    // 授权页 logo背景Res Drawable
    private Drawable logoImgResDrawable;
    // 授权页 横屏背景图Res Drawable
    private Drawable authBgLandResDrawable;
    // 授权页 Dialog背景图Res Drawable
    private Drawable dialogWindowBgResDrawable;
    // 授权页 登录按钮 背景Res Drawable
    private Drawable loginBtnBackgroundResDrawable;
    // 授权页 checkbox button Res Drawable
    private Drawable checkBoxButtonResDrawable;
    // 授权页 背景图Res Drawable
    private Drawable authBackgroundResDrawable;


    // 授权页 返回按钮 背景图片Id
    private int navReturnImgResId;
    // 授权页 logo背景图片Id
    private int logoImgResId;
    // 授权页 横屏背景图片Id
    private int authBgLandResId;
    // 授权页 Dialog背景图片Id
    private int dialogWindowBgResId;
    // 授权页 登录button 背景图片Id
    private int loginBtnBackgroundResId;
    // 授权页 checkbox button 背景图片Id
    private int checkBoxButtonResId;
    // 授权页 背景图片Id
    private int authBackgroundResId;

    // 授权页 号码栏 字号
    private float numberSize;
    // 授权页 登录按钮 字号
    private float loginBtnTextSize;


    // 授权页 窗口模式(Activity 或 Dialog)
    private int authWindowModel = WINDOW_MODEL_ACTIVITY;
    // 授权页 自定义登录弹窗ResID
    private int loginDialogLayoutResId;


    // 自定义控件
    private Map<String, View> mCustomView = new HashMap<>();
    // 授权页 跳转另一个Activity 进入时动画
    private int startEnterAnim;
    // 授权页 跳转另一个Activity 退出时动画
    private int startExitAnim;
    // 授权页 跳转另一个Activity 结束时动画
    private int finishEnterAnim;
    // 授权页 跳转另一个Activity 结束时动画
    private int finishExitAnim;
    // 授权页跳转另一个Activity 进入时动画是否设置
    private boolean isSetStartActivityTransition = false;
    // 授权页跳转另一个Activity 结束时动画是否设置
    private boolean isSetFinishActivityTransition = false;

    // 提示信息
    private String cbToastMessage = "请同意授权";

    // 提示显示时长
    private int cbToastDuration = LENGTH_SHORT;

    // 提示信息的位置
    private int cbToastGravity;

    // 提示信息位于x轴的偏移量
    private int cbToastOffsetX = 0;

    // 提示信息位于y轴的偏移量
    private int cbToastOffsetY = 0;

    /**
     * Stored as given, with no null or empty check, replacing the default prompt text.
     */
    public void setCbToastMessage(String cbToastMessage) {
        this.cbToastMessage = cbToastMessage;
    }

    /**
     * The parameter is a plain int, so any gravity value is accepted. Until this is called the
     * getter returns 0, which equals none of CENTER, TOP or BOTTOM (Gravity values 17, 48 and 80).
     */
    public void setCbToastGravity(int cbToastGravity) {
        this.cbToastGravity = cbToastGravity;
    }

    /**
     * Any int is accepted; the class only defines LENGTH_SHORT as 0 and LENGTH_LONG as 1, and the
     * field starts at LENGTH_SHORT.
     */
    public void setCbToastDuration(int cbToastDuration) {
        this.cbToastDuration = cbToastDuration;
    }

    /**
     * Offset is stored as given; both offsets start at 0, so an unset offset means no shift.
     */
    public void setCbToastOffsetX(int cbToastOffsetX) {
        this.cbToastOffsetX = cbToastOffsetX;
    }

    public void setCbToastOffsetY(int cbToastOffsetY) {
        this.cbToastOffsetY = cbToastOffsetY;
    }

    /**
     * Keeps the caller's map reference instead of copying it, so later changes to that map show
     * through getCustomView. Passing null replaces the initial empty HashMap with null.
     */
    public void setCustomView(Map<String, View> customView) {
        this.mCustomView = customView;
    }

    /**
     * Kept apart from clausePageBackImgResId; setting one does not clear the other.
     */
    public void setClausePageBackImgResDrawable(Drawable drawable) {
        this.clausePageBackImgResDrawable = drawable;
    }

    /**
     * 授权页 返回按钮图片 Drawable
     */
    public void setNavReturnImgResDrawable(Drawable drawable) {
        // Stored next to navReturnImgResId, and both can be set at the same time.
        this.navReturnImgResDrawable = drawable;
    }

    public void setLogoImgResDrawable(Drawable drawable) {
        this.logoImgResDrawable = drawable;
    }

    public void setAuthBgLandResDrawable(Drawable drawable) {
        this.authBgLandResDrawable = drawable;
    }

    public void setDialogWindowBgResDrawable(Drawable drawable) {
        this.dialogWindowBgResDrawable = drawable;
    }

    public void setLoginBtnBackgroundResDrawable(Drawable drawable) {
        this.loginBtnBackgroundResDrawable = drawable;
    }

    public void setCheckBoxButtonResDrawable(Drawable drawable) {
        this.checkBoxButtonResDrawable = drawable;
    }

    public void setAuthBackgroundResDrawable(Drawable drawable) {
        this.authBackgroundResDrawable = drawable;
    }

    /**
     * numberSize---号码栏文字大小
     */
    public void setNumberSize(float size) {
        // Stays 0.0f until set; no unit is applied or checked here.
        this.numberSize = size;
    }

    /**
     * loginBtnTextSize---登录按钮文字大小
     */
    public void setLoginBtnTextSize(float size) {
        this.loginBtnTextSize = size;
    }

    /**
     * 一下Res都是图片资源。 横屏背景图，Dialog背景图，授权页背景图，登录Button背景，Checkbox背景，返回按钮背景，Logo图片
     * 1.横屏/竖屏背景图片  authBgLandResId
     * 2.Dialog背景图片     dialogWindowBgResId
     * 3.Logo图片           logoImgResId
     * 4.隐私条款 Checkbox    checkBoxButtonResId
     * 5.登录按钮背景图片     loginBtnBackgroundResId
     * 6.授权页 返回按钮背景图片 navReturnImgResId
     * 7.授权页 授权界面背景图片 authBackgroundResId
     */
    public void setAuthBgLandResId(@DrawableRes int resId) {
        // Holds only the id; the Drawable form is stored separately by setAuthBgLandResDrawable.
        this.authBgLandResId = resId;
    }

    public void setDialogWindowBgResId(@DrawableRes int resId) {
        this.dialogWindowBgResId = resId;
    }

    /**
     * 设置Logo宽高尺寸
     */
    public void setLogoFrames(int width, int height) {
        // Width and height are always written together; before any call both are 0.
        this.logoWidth = width;
        this.logoHeight = height;
    }

    /**
     * logo是否隐藏
     */
    public void setLogoHidden(boolean hidden) {
        this.logoHidden = hidden;
    }

    /**
     * 设置隐私条款文字大小
     */
    public void setPrivacyTextSize(float dp) {
        // Stored unchanged; the parameter name is the only sign of the expected unit.
        this.privacyTextSize = dp;
    }


    /**
     * 隐私条款check控件是否隐藏 默认显示
     */
    public void setPrivacyCheckBoxHidden(boolean hidden) {
        this.privacyCheckBoxHidden = hidden;
    }

    /**
     * 设置宣传语文字大小
     */
    public void setSloganTextSize(float dp) {
        this.sloganTextSize = dp;
    }

    /**
     * 授权页 自定义登录弹窗布局
     */
    public void setLoginDialogLayoutResId(@LayoutRes int layoutResId) {
        // Stays 0 until set, which is not a valid layout resource id.
        this.loginDialogLayoutResId = layoutResId;
    }

    /**
     * 授权页 跳转另一个Activity 进入时动画
     */
    public void setStartActivityTransition(@AnimRes int startEnterAnim, @AnimRes int startExitAnim) {
        // Both animation ids are stored together so enter and exit never come from different
        // calls.
        this.startEnterAnim = startEnterAnim;
        this.startExitAnim = startExitAnim;
        // Animation ids default to 0, so this flag is what marks a transition as chosen; no method
        // ever sets it back to false.
        isSetStartActivityTransition = true;
    }

    /**
     * 授权页 跳转另一个Activity 结束时动画
     */
    public void setFinishActivityTransition(@AnimRes int finishEnterAnim, @AnimRes int finishExitAnim) {
        this.finishEnterAnim = finishEnterAnim;
        this.finishExitAnim = finishExitAnim;
        // Same rule as the start transition: once true, the flag stays true for this instance.
        isSetFinishActivityTransition = true;
    }


    /**
     * 授权页 authWindowModel
     */
    public void setAuthWindowModel(int authWindowModel) {
        // Not checked against WINDOW_MODEL_ACTIVITY (0) or WINDOW_MODEL_DIALOG (1); any int is
        // stored.
        this.authWindowModel = authWindowModel;
    }

    /**
     * 导航栏文字
     */
    public void setNavText(String navText) {
        this.navText = navText;
    }

    /**
     * 登录按钮的文字
     */
    public void setLoginBtnText(String loginBtnText) {
        this.loginBtnText = loginBtnText;
    }

    /**
     * 隐私条款默认是否选中
     */
    public void setPrivacyState(boolean isCheck) {
        this.privacyState = isCheck;
    }

    /**
     * 导航栏背景颜色 默认为白色
     */
    public void setNavColor(@ColorInt int color) {
        this.navColor = color;
        // navColor already starts as white, so without this flag an explicit white could not be
        // told from the default.
        isSetNavColor = true;
    }

    /**
     * 导航栏文字颜色 默认为:黑色
     */
    public void setNavTextColor(@ColorInt int color) {
        this.navTextColor = color;
        // Marks the text color as chosen, since black is also the starting value.
        isSetNavTextColor = true;
    }

    /**
     * 导航栏页面关闭按钮的ICON图标,此处可以传图片id,也可以传入Drawable
     *
     * @param resId:图片id
     */
    public void setNavReturnImgResId(@DrawableRes int resId) {
        this.navReturnImgResId = resId;
    }

    /**
     * 授权页上Logo图标,此处可以传图片id,也可以传入Drawable
     *
     * @param resId:图片id
     */
    public void setLogoImgResId(@DrawableRes int resId) {
        this.logoImgResId = resId;
    }

    /**
     * 号码栏颜色 默认为黑色
     */
    public void setNumberColor(@ColorInt int color) {
        this.numberColor = color;
        // Marks the number color as chosen even when black, the starting value, is passed again.
        isSetNumberColor = true;
    }

    /**
     * 登录按钮文字颜色 默认为白色
     */
    public void setLoginBtnTextColor(@ColorInt int color) {
        this.loginBtnTextColor = color;
        // Marks the button text color as chosen even when white, the starting value, is passed.
        isSetLoginBtnTextColor = true;
    }

    /**
     * loginBtnBackgroundResId---登录按钮背景
     */
    public void setLoginBtnBackgroundResId(@DrawableRes int resId) {
        this.loginBtnBackgroundResId = resId;
    }

    /**
     * checkBoxButtonResId---同意协议按钮选择框样式
     */
    public void setCheckBoxButtonResId(@DrawableRes int resId) {
        this.checkBoxButtonResId = resId;
    }

    /**
     * 隐私条款普通文字颜色(隐私协议名称以外的字体颜色)
     */
    public void setClauseBaseColor(@ColorInt int color) {
        // Unlike the nav and number colors, the clause colors have no isSet flag, so a reader
        // cannot tell the default from an explicit equal value.
        this.clauseBaseColor = color;
    }

    /**
     * 隐私条款名称字体颜色
     */
    public void setClauseColor(@ColorInt int color) {
        this.clauseColor = color;
    }

    /**
     * 同时设置隐私条款普通文字颜色和名称字体颜色
     *
     * @param color       clauseBaseColor
     * @param clauseColor clauseColor
     */
    public void setClauseColor(@ColorInt int color, @ColorInt int clauseColor) {
        // The first argument goes to clauseBaseColor and the second to clauseColor, matching the
        // two single setters.
        this.clauseBaseColor = color;
        this.clauseColor = clauseColor;
    }

    /**
     * sloganTextColor---运营商宣传语文字颜色
     */
    public void setSloganTextColor(@ColorInt int sloganTextColor) {
        this.sloganTextColor = sloganTextColor;
        // Marks the slogan color as chosen, since its default is a fixed ARGB value.
        isSetSloganTextColor = true;
    }

    /**
     * authBackgroundResId---授权页背景图片
     */
    public void setAuthBackgroundResId(@DrawableRes int resId) {
        this.authBackgroundResId = resId;
    }

    /**
     * 设置开发者隐私条款协议, clauseTextFormat 中 ? 号为运营商条款占位,
     * clauseList 为开发者自定义的协议
     */
    public void setClauseTextFormat(String clauseTextFormat, Clause... clauseList) {
        // The format is stored unchanged; no placeholder is checked or replaced here.
        this.clauseTextFormat = clauseTextFormat;
        // Varargs hands over an array reference: calling with no clauses stores an empty array,
        // and passing an explicit null array stores null.
        this.userClauseList = clauseList;
    }

    /***
     * 是否使用运营商标点符号，默认使用
     */
    public void setOperatorTermsPunctuationMarks(boolean use) {
        this.operatorTermsPunctuationMarks = use;
    }

    /***
     * 协议条款页面返回按钮 背景
     */
    public void setClausePageBackImgResId(@DrawableRes int resId) {
        // Any value overwrites the starting -1, which differs from the 0 that the other resource
        // ids start at.
        this.clausePageBackImgResId = resId;
    }

    /**
     * 协议条款页面返回按钮 尺寸
     */
    public void setClausePageBackImgParams(int width, int height) {
        // Both sizes are written together and start at 0 until this is called.
        this.clausePageBackImgParamsWidth = width;
        this.clausePageBackImgParamsHeight = height;
    }

    /**
     * 协议条款页面返回按钮 是否显示在左侧
     */
    public void setClausePageBackImgAlignParentLeft(boolean value) {
        this.clausePageBackImgAlignParentLeft = value;
    }

    /**
     * clausePageNavTextColor---协议条款页导航栏文字颜色 默认为:黑色
     */
    public void setClausePageNavTextColor(@ColorInt int navTextColor) {
        this.clausePageNavTextColor = navTextColor;
    }

    /**
     * clausePageNavColor---协议条款页导航栏背景颜色，默认是白色
     */
    public void setClausePageNavColor(@ColorInt int clausePageNavColor) {
        this.clausePageNavColor = clausePageNavColor;
    }


    /**
     * 更改状态栏颜色
     *
     * @param color       颜色
     * @param isLightMode 状态栏图标、字体是否为亮色
     */
    public void setStatusBarColor(@ColorInt int color, boolean isLightMode) {
        // Color and icon mode change together; before any call the color is 0 and isLightColor is
        // true.
        this.statusBarColor = color;
        this.isLightColor = isLightMode;
    }

    /**
     * 创建协议对象
     */
    public static Clause clause(String name, String url) {
        // Arguments are name then url, the same order as the Clause constructor.
        return new Clause(name, url);
    }


    /**
     * 提示信息的位置
     */
    @IntDef({CENTER, TOP, BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Position {
    }

    /**
     * 提示信息显示时长
     */
    @IntDef({LENGTH_SHORT, LENGTH_LONG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
    }

    /**
     * 提示信息的位置
     */
    public static final int CENTER = Gravity.CENTER;
    /**
     * The prompt positions reuse Gravity values, so they can be passed straight to any API taking
     * a gravity.
     */
    public static final int TOP = Gravity.TOP;
    public static final int BOTTOM = Gravity.BOTTOM;

    /**
     * 提示信息显示时长
     */
    public static final int LENGTH_SHORT = 0;
    /**
     * These numbers equal Android's Toast.LENGTH_SHORT and Toast.LENGTH_LONG.
     */
    public static final int LENGTH_LONG = 1;

    /**
     * 授权页 关联的Window为Activity
     */
    public static final int WINDOW_MODEL_ACTIVITY = 0;
    /**
     * 授权页 关联的Window为Dialog
     */
    public static final int WINDOW_MODEL_DIALOG = 1;

    /**
     * Immutable only by convention: its fields are package-private and not final, and code outside
     * the package can read them only through toString.
     */
    public static final class Clause {
        String url;
        String name;

        /**
         * The parameter order (name, url) is the reverse of the assignment order, but each value
         * goes to its matching field.
         */
        public Clause(String name, String url) {
            this.url = url;
            this.name = name;
        }

        /**
         * Final, so subclasses of nothing can change the format; the class itself is final as
         * well.
         */
        @Override
        public final String toString() {
            // For name n and url u this yields <a href='u'>n</a>. Both values are inserted as
            // given, and a null becomes the text null through string concatenation.
            return "<a href='" + url + "'>" + name + "</a>";
        }
    }

    /**
     * ---------------------------------------- Get Method ----------------------------------------
     */
    public Drawable getAuthBackgroundResDrawable() {
        return authBackgroundResDrawable;
    }

    public int getAuthBackgroundResId() {
        return authBackgroundResId;
    }

    public Drawable getAuthBgLandResDrawable() {
        return authBgLandResDrawable;
    }

    public int getAuthBgLandResId() {
        return authBgLandResId;
    }

    public int getAuthWindowModel() {
        return authWindowModel;
    }

    public int getCbToastDuration() {
        return cbToastDuration;
    }

    public int getCbToastGravity() {
        return cbToastGravity;
    }

    public String getCbToastMessage() {
        return cbToastMessage;
    }

    public int getCbToastOffsetX() {
        return cbToastOffsetX;
    }

    public int getCbToastOffsetY() {
        return cbToastOffsetY;
    }

    public Drawable getCheckBoxButtonResDrawable() {
        return checkBoxButtonResDrawable;
    }

    public int getCheckBoxButtonResId() {
        return checkBoxButtonResId;
    }

    public int getClauseBaseColor() {
        return clauseBaseColor;
    }

    public int getClauseColor() {
        return clauseColor;
    }

    public int getClausePageBackImgParamsHeight() {
        return clausePageBackImgParamsHeight;
    }

    public int getClausePageBackImgParamsWidth() {
        return clausePageBackImgParamsWidth;
    }

    public Drawable getClausePageBackImgResDrawable() {
        return clausePageBackImgResDrawable;
    }

    /**
     * Returns -1 when no id has been set, unlike the other resource id getters, which return 0.
     */
    public int getClausePageBackImgResId() {
        return clausePageBackImgResId;
    }

    public int getClausePageNavColor() {
        return clausePageNavColor;
    }

    public int getClausePageNavTextColor() {
        return clausePageNavTextColor;
    }

    public String getClauseTextFormat() {
        return clauseTextFormat;
    }

    /**
     * Returns the held map itself, so changes made through the result alter this configuration.
     */
    public Map<String, View> getCustomView() {
        return mCustomView;
    }

    public Drawable getDialogWindowBgResDrawable() {
        return dialogWindowBgResDrawable;
    }

    public int getDialogWindowBgResId() {
        return dialogWindowBgResId;
    }

    public int getFinishEnterAnim() {
        return finishEnterAnim;
    }

    public int getFinishExitAnim() {
        return finishExitAnim;
    }

    public Drawable getLoginBtnBackgroundResDrawable() {
        return loginBtnBackgroundResDrawable;
    }

    public int getLoginBtnBackgroundResId() {
        return loginBtnBackgroundResId;
    }

    public String getLoginBtnText() {
        return loginBtnText;
    }

    public int getLoginBtnTextColor() {
        return loginBtnTextColor;
    }

    public float getLoginBtnTextSize() {
        return loginBtnTextSize;
    }

    public int getLoginDialogLayoutResId() {
        return loginDialogLayoutResId;
    }

    public int getLogoHeight() {
        return logoHeight;
    }

    public Drawable getLogoImgResDrawable() {
        return logoImgResDrawable;
    }

    public int getLogoImgResId() {
        return logoImgResId;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public int getNavColor() {
        return navColor;
    }

    public Drawable getNavReturnImgResDrawable() {
        return navReturnImgResDrawable;
    }

    public int getNavReturnImgResId() {
        return navReturnImgResId;
    }

    public String getNavText() {
        return navText;
    }

    public int getNavTextColor() {
        return navTextColor;
    }

    public int getNumberColor() {
        return numberColor;
    }

    public float getNumberSize() {
        return numberSize;
    }

    public float getPrivacyTextSize() {
        return privacyTextSize;
    }

    public int getSloganTextColor() {
        return sloganTextColor;
    }

    public float getSloganTextSize() {
        return sloganTextSize;
    }

    public int getStartEnterAnim() {
        return startEnterAnim;
    }

    public int getStartExitAnim() {
        return startExitAnim;
    }

    /**
     * Returns 0 until setStatusBarColor has been called.
     */
    public int getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * Returns the stored array itself; writing into it changes the clauses this configuration
     * holds, and it can be null if null was passed in.
     */
    public Clause[] getUserClauseList() {
        return userClauseList;
    }

    public boolean isClausePageBackImgAlignParentLeft() {
        return clausePageBackImgAlignParentLeft;
    }

    public boolean isLightColor() {
        return isLightColor;
    }

    public boolean isLogoHidden() {
        return logoHidden;
    }

    public boolean isOperatorTermsPunctuationMarks() {
        return operatorTermsPunctuationMarks;
    }

    public boolean isPrivacyCheckBoxHidden() {
        return privacyCheckBoxHidden;
    }

    public boolean isPrivacyState() {
        return privacyState;
    }

    /**
     * True only after setFinishActivityTransition has run at least once on this instance.
     */
    public boolean isSetFinishActivityTransition() {
        return isSetFinishActivityTransition;
    }

    public boolean isSetLoginBtnTextColor() {
        return isSetLoginBtnTextColor;
    }

    public boolean isSetNavColor() {
        return isSetNavColor;
    }

    public boolean isSetNavTextColor() {
        return isSetNavTextColor;
    }

    public boolean isSetNumberColor() {
        return isSetNumberColor;
    }

    public boolean isSetSloganTextColor() {
        return isSetSloganTextColor;
    }

    /**
     * True only after setStartActivityTransition has run at least once on this instance.
     */
    public boolean isSetStartActivityTransition() {
        return isSetStartActivityTransition;
    }

}
