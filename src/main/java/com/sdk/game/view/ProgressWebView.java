/*
 * Adds a horizontal ProgressBar as a child and installs a WebChomeClient that drives it. Title
 * listeners set here are forwarded to that client.
 */
package com.sdk.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sdk.game.utils.web.WebChomeClient;

/**
 * 顶部带细进度条的 WebView。
 */
public class ProgressWebView extends WebView {
    private ProgressBar mProgressBar;
    private WebChomeClient mChromeClient;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3dp in pixels, truncated, e.g. 9px at density 3.0.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        addView(mProgressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        mChromeClient = new WebChomeClient(mProgressBar);
        // Another setWebChromeClient call would replace this client, stopping both the progress
        // updates and the title forwarding.
        setWebChromeClient(mChromeClient);
    }

    public void setOnTitleGet(WebChomeClient.OnTitleGet onTitleGet) {
        mChromeClient.setOnTitleGet(onTitleGet);
    }

    public void showProgress(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
