/*
 * Chrome client that drives a supplied ProgressBar from page-load progress and passes each
 * received page title to an optional OnTitleGet listener.
 */
package com.sdk.game.utils.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 把加载进度显示到进度条上，并把网页标题交给 OnTitleGet。
 */
public class WebChomeClient extends WebChromeClient {
    private ProgressBar mProgressBar;
    private OnTitleGet mOnTitleGet;

    public WebChomeClient(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    public void setOnTitleGet(OnTitleGet onTitleGet) {
        mOnTitleGet = onTitleGet;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden rather than filled; any lower value shows it again, so a later
        // load makes it reappear.
        if (newProgress >= 100) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Titles that arrive before a listener is set, and null titles, are dropped rather than
        // queued.
        if (mOnTitleGet != null && title != null) {
            mOnTitleGet.get(title);
        }
    }

    public interface OnTitleGet {
        void get(String title);
    }
}
