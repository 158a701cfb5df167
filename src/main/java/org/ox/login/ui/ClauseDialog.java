/*
 * Dialog with a 48dp nav bar over a WebView that fills the rest. Colors and the back control's
 * image, size and side come from the theme config at construction. The nav title follows the page
 * title, and loadUrl supplies the page.
 */
package org.ox.login.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.ox.base.OxLoginThemeConfig;
import org.ox.sdk.util.DisplayUtil;

/**
 * 协议条款页: a nav bar styled by the theme config's clause page settings over a WebView.
 */
class ClauseDialog extends Dialog {
    private final WebView webView;

    ClauseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        // Read once, so later theme changes do not reach an existing dialog.
        OxLoginThemeConfig config = AuthConfigManager.getInstance().getThemeConfig();

        RelativeLayout nav = new RelativeLayout(activity);
        nav.setBackgroundColor(config.getClausePageNavColor());
        final TextView title = new TextView(activity);
        title.setTextColor(config.getClausePageNavTextColor());
        title.setTextSize(17);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        nav.addView(title, titleParams);

        // The back button shows the configured image, else the text 返回.
        TextView back = new TextView(activity);
        back.setText("返回");
        back.setTextColor(config.getClausePageNavTextColor());
        // Either image clears the back text; when both are set, the drawable wins because its
        // setBackground runs last.
        if (config.getClausePageBackImgResId() > 0) {
            back.setText("");
            back.setBackgroundResource(config.getClausePageBackImgResId());
        }
        if (config.getClausePageBackImgResDrawable() != null) {
            back.setText("");
            back.setBackground(config.getClausePageBackImgResDrawable());
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        int w = config.getClausePageBackImgParamsWidth();
        int h = config.getClausePageBackImgParamsHeight();
        // A non-positive width or height falls back to wrap content, e.g. width 0 and height 60
        // give wrap_content by 60px.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                w > 0 ? w : ViewGroup.LayoutParams.WRAP_CONTENT, h > 0 ? h : ViewGroup.LayoutParams.WRAP_CONTENT);
        // The back control sits at the left or right edge, and is vertically centered.
        backParams.addRule(config.isClausePageBackImgAlignParentLeft()
                ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        nav.addView(back, backParams);

        webView = new WebView(activity);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                // Each new page title replaces the nav title, so it follows links.
                title.setText(text);
            }
        });

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(nav, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(activity, 48)));
        // Height 0 with weight 1 gives the WebView all height below the nav bar.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
