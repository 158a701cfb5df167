/*
 * Loads an H5 payment page into a progress web view and hands the weixin pay deep link to an
 * external app. The page URL comes from the GamePayParam stored by newInstance and read in
 * onCreateView. initView must run before initData, because initData configures the mWebView that
 * initView looks up. Launching the deep link sets firstVisitWXH5PayUrl. The next onResume consumes
 * that flag to query the order status once and then finish the host activity.
 */
package com.sdk.game.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.SDKManager;
import com.sdk.game.bean.GamePayParam;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.web.WebChomeClient;
import com.sdk.game.view.ProgressWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebViewFragment extends BaseFragment {
    public static String TAG = WebViewFragment.class.getSimpleName();
    private int mType;
    private ProgressWebView mWebView;
    private String url;
    private TextView mTitle;
    GamePayParam mGamePayParam;
    boolean loadDataWithBaseURL;

    ArrayList<String> titles;
    ArrayList<String> urls;

    /**
     * True from the moment the pay deep link is launched until the next onResume handles the
     * return.
     */
    boolean firstVisitWXH5PayUrl = false;

    public WebViewFragment() {
        super();
    }

    public WebViewFragment(OnFragmentJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    public void jump(String action, String actionparam) {
        onJump(null, action, actionparam);
    }

    /**
     * The pay param is stored as a Serializable under "param" and read back under the same key in
     * onCreateView.
     */
    public static WebViewFragment newInstance(GamePayParam param, OnFragmentJumpListener onFragJumpListener) {
        Bundle args = new Bundle();
        args.putSerializable("param", param);
        WebViewFragment fragment = new WebViewFragment(onFragJumpListener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // url is assigned only when a param was supplied; otherwise it keeps whatever value the
        // field already held.
        mGamePayParam = (GamePayParam) getArguments().getSerializable("param");
        if (mGamePayParam != null) {
            url = mGamePayParam.getWxParams().getH5Web_url();
        }
        View view = inflater.inflate(Ry.layout.sdk_fragment_webview, null, false);
        initView(view);
        initData();
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView(View view) {
        // Read from the host activity's launch intent, with -1 when no "type" extra exists.
        mType = mActivity.getIntent().getIntExtra("type", -1);

        mTitle = (TextView) view.findViewById(Ry.id.sdk_webview_center_user_views_title);
        LinearLayout ll = (LinearLayout) view.findViewById(Ry.id.sdk_webview_back_ll);
        mWebView = (ProgressWebView) view.findViewById(Ry.id.sdk_webview_userinfo_progressweb);

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWebBack();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        //打开html的js
        mWebView.getSettings().setJavaScriptEnabled(true);
        //设置加载图片
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        //设置默认编码
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        //设置标题回调
        mWebView.setOnTitleGet(new WebChomeClient.OnTitleGet() {
            @Override
            public void get(String title) {
                // Titles containing "weixin" are replaced by a fixed pay label; any other title is
                // shown as it is.
                String s = title.contains("weixin") ? "微信支付" : title;

                mTitle.setText("" + s);
            }
        });

        mWebView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Links are handled only when the weixin app is available. Otherwise every
                        // navigation is blocked, the fragment goes back, and a payment failure
                        // with amount -1.0 is reported.
                        if (AppUtil.isWeixinAvilible(mActivity)) {
                            // A weixin pay link is sent to an ACTION_VIEW intent for an external
                            // app to handle. Returning true keeps the web view from trying to load
                            // that link itself.
                            if (url.startsWith("weixin://wap/pay")) {
                                firstVisitWXH5PayUrl = true;

                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                                return true;
                            }
                            // Any other URL gets the default WebViewClient handling while the app
                            // is present.
                            return super.shouldOverrideUrlLoading(view, url);
                        } else {
                            AppUtil.show(mActivity, "微信未安装");
                            onBack();
                            AppUtil.onPayReqFail(getActivity(), "支付失败", -1.0);
                        }
                        return true;
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // On any SSL error the load is cancelled rather than allowed to proceed.
                        handler.cancel();
                    }
                });

        Map<String, String> extraHeaders = new HashMap<String, String>();
        // This Referer header map is attached only to the initial loadUrl call.
        extraHeaders.put("Referer", "http://gamehost.example");
        mWebView.loadUrl(url, extraHeaders);
    }

    public void onWebBack() {
        onBack();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstVisitWXH5PayUrl && mWebView != null) {
            // The flag is cleared before the query, so resuming again later does not repeat the
            // status request.
            firstVisitWXH5PayUrl = false;
            wxPayResult();
        }
    }

    @SuppressLint("NewApi")
    public void wxPayResult() {
        mWebView.showProgress(true);
        // The order id is copied from the wx params onto the pay param so that getOrderStatus
        // queries that order. The host activity is finished right after the call returns.
        mGamePayParam.setOrderId(mGamePayParam.getWxParams().getOrderId());
        NetworkManager.getInstance(SDKManager.getInstance().getActivity()).getOrderStatus(mGamePayParam);
        mActivity.finish();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // JavaScript is switched off and url cleared when the fragment is destroyed.
            mWebView.getSettings().setJavaScriptEnabled(false);
        }
        url = "";
    }

}
