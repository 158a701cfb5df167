/*
 * Builds its ListView in code over the caller's adapter and takes its background from a drawable
 * looked up by name. The width is taken from the anchor each time the popup is shown.
 */
package com.sdk.game.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 账号下拉选择框：锚点下方显示适配器的列表，超过 3 条时高度限制为 3 行；
 * 由调用方再次点击或选中后关闭。
 */
public class HomeSelectorPopwindow extends PopupWindow {

    public HomeSelectorPopwindow(Activity activity, BaseAdapter adapter) {
        super(activity);
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height is three rows of the first item's unconstrained height plus dividers, e.g. a 40px
        // row with a 1px divider gives 123px.
        if (adapter.getCount() > 3) {
            View row = adapter.getView(0, null, listView);
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            setHeight((row.getMeasuredHeight() + listView.getDividerHeight()) * 3);
        }
        // A result of 0 means no drawable by that name exists in the host package, so the popup
        // falls back to plain white.
        int bg = activity.getResources().getIdentifier("sdkn_bg_popuwinds", "drawable", activity.getPackageName());
        setBackgroundDrawable(bg != 0 ? activity.getResources().getDrawable(bg) : new ColorDrawable(Color.WHITE));
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Overrides the wrap-content width set in the constructor.
        setWidth(anchor.getWidth());
        super.showAsDropDown(anchor);
    }
}
