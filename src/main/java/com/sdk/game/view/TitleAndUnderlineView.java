/*
 * Inflates a title and an underline into itself and carries a login-type bean set with the title.
 * setSelect switches text color, weight and underline visibility together.
 */
package com.sdk.game.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.bean.InitBean;
import com.sdk.game.utils.BitmapCache;

/**
 * 登录方式标签：标题加下划线，选中时标题加粗变主题色并显示下划线。
 */
public class TitleAndUnderlineView extends LinearLayout {
    private TextView mTitle;
    private View mUnderline;
    private InitBean.LoginTypeBean mLoginType;

    public TitleAndUnderlineView(Context context) {
        this(context, null);
    }

    public TitleAndUnderlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the inflated views become children of this LinearLayout, so the
        // lookups below find them.
        LayoutInflater.from(context).inflate(Ry.layout.sdk_title_and_underline_view, this, true);
        mTitle = (TextView) findViewById(Ry.id.sdkn_view_title_tv);
        mUnderline = findViewById(Ry.id.sdkn_view_title_underline);
    }

    public void setText(String title, InitBean.LoginTypeBean tag) {
        mTitle.setText(title);
        // The bean is only stored; getLoginType returns it unchanged.
        mLoginType = tag;
    }

    public InitBean.LoginTypeBean getLoginType() {
        return mLoginType;
    }

    public void setTitleUnderlineColor(Drawable drawable) {
        mUnderline.setBackground(drawable);
    }

    public void setSelect(boolean select) {
        // Selected uses BitmapCache's main text color, and unselected a fixed grey.
        mTitle.setTextColor(select ? BitmapCache.getMainTextColor() : Color.parseColor("#666666"));
        mTitle.setTypeface(null, select ? Typeface.BOLD : Typeface.NORMAL);
        // INVISIBLE rather than GONE keeps the underline's space, so the height does not change.
        mUnderline.setVisibility(select ? View.VISIBLE : View.INVISIBLE);
    }
}
