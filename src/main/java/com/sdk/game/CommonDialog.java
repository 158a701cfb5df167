/*
 * Builder collects the layout, gravity, size, cancelability and a no-title flag. create() applies
 * them to a new dialog using the SDK theme, or the platform dialog theme when the SDK style id is
 * 0. Width and height default to WRAP_CONTENT, gravity defaults to CENTER, and the dialog is
 * cancelable unless told otherwise.
 */
package com.sdk.game;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * SDK 通用弹窗。内容在 Builder.create() 里就已设置，show() 之前即可查找控件。
 */
public class CommonDialog extends Dialog {

    /**
     * Private, so dialogs are made only through Builder.
     */
    private CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public View getView(int id) {
        return findViewById(id);
    }

    public static class Builder {
        private Context mContext;
        private int mLayoutId;
        private int mGravity = Gravity.CENTER;
        /**
         * When false, the back key no longer dismisses the dialog.
         */
        private boolean mCancelable = true;
        private boolean mNoTitle;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setNoTitle(boolean noTitle) {
            mNoTitle = noTitle;
            return this;
        }

        public CommonDialog create() {
            // A zero style id means the resource was not found, so the platform Theme_Dialog is
            // used instead.
            int theme = Ry.style.sdkn_dialog1 != 0 ? Ry.style.sdkn_dialog1 : android.R.style.Theme_Dialog;
            CommonDialog dialog = new CommonDialog(mContext, theme);
            // requestWindowFeature must come before setContentView; the platform throws if content
            // is already set.
            if (mNoTitle) {
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            // The layout id is 0 unless setView was called.
            dialog.setContentView(mLayoutId);
            dialog.setCancelable(mCancelable);
            Window window = dialog.getWindow();
            // The window attributes are changed before show(), so the size and gravity apply when
            // the dialog is displayed.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = mWidth;
            lp.height = mHeight;
            lp.gravity = mGravity;
            window.setAttributes(lp);
            return dialog;
        }
    }
}
