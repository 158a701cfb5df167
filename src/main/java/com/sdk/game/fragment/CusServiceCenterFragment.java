/*
 * Shows a customer service page with a support QQ group number and a text, both read from the
 * custom info that SDKService.mInitParam carries as a JSON string. The back arrow calls onBack.
 * Tapping the group number opens a QQ chat with that number, directly when the isQQShowTigs
 * preference is set, otherwise after the tips dialog passes back a view. startCallPhone opens the
 * dialer with a given number.
 */
package com.sdk.game.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sdk.game.Ry;
import com.sdk.game.SDKService;
import com.sdk.game.bean.InitBean;
import com.sdk.game.bean.sp.PreferencesUtil;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.Dialogs;

/**
 * 客服中心
 *
 */
public class CusServiceCenterFragment extends BaseFragment {

    public static String TAG = CusServiceCenterFragment.class.getSimpleName();

    String phoneNum = "";

    public CusServiceCenterFragment() {
    }

    public CusServiceCenterFragment(OnFragmentJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    public static CusServiceCenterFragment newInstance(OnFragmentJumpListener onFragJumpListener) {

        Bundle args = new Bundle();

        CusServiceCenterFragment fragment = new CusServiceCenterFragment(onFragJumpListener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Ry.layout.sdk_fragment_cus_service_center,
                null, false);
        initView(view);
        return view;
    }

    /**
     * Filled from the JSON in initView; while it is null the QQ and content labels keep their
     * layout text.
     */
    InitBean.CustomInfo customInfo;

    private void initView(View view) {
        ImageView back = (ImageView) view.findViewById(Ry.id.sdkn_cus_service_center_iv_back);
        ImageView icon = (ImageView) view.findViewById(Ry.id.sdkn_cus_service_center_iv_icon);

        TextView content = (TextView) view.findViewById(Ry.id.sdkn_cus_service_center_tv_content);
        TextView qqGroup = (TextView) view.findViewById(Ry.id.sdkn_cus_service_center_tv_qq_group);

        // All three checks must pass before parsing; otherwise customInfo keeps its previous
        // value, which is null on first creation.
        if (SDKService.mInitParam != null && SDKService.mInitParam.getCustomInfo() != null
                && !TextUtils.isEmpty(SDKService.mInitParam.getCustomInfo().getCustomInfo())) {
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();
            // The TypeToken gives Gson the target type, and a malformed string makes fromJson
            // throw JsonSyntaxException out of initView.
            customInfo = gson.fromJson(SDKService.mInitParam.getCustomInfo().getCustomInfo(),
                    new TypeToken<InitBean.CustomInfo>() {
                    }.getType()
            );
        }

        if (customInfo != null) {
            qqGroup.setText(customInfo.getQQ());
            content.setText(customInfo.getExample());
        }

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        // Read once when the view is built, so a later change to the preference takes effect only
        // when the view is created again.
        final boolean isQQShowTigs = PreferencesUtil.getBoolean(mActivity, "isQQShowTigs");
        qqGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isQQShowTigs) {
                    startQQGroup();
                } else {
                    Dialogs.showTipsDialog(mActivity, 0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // startQQGroup runs only when the dialog passes a non-null view to
                            // this listener.
                            if (v != null) {
                                startQQGroup();
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * 跳到QQ群
     */
    private void startQQGroup() {
        try {
            // With the mqqwpa scheme and chat_type=wpa, an installed QQ client opens a chat with
            // this number; if no app handles it, startActivity throws and the catch shows an
            // install prompt.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + customInfo.getQQ();
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.show(mActivity, "您还没有安装QQ，请先安装软件");
        }
    }


    /**
     * 跳到打电话
     */
    private void startCallPhone(String content) {
        try {
            // ACTION_DIAL only fills the number into the dialer, so no call permission is needed;
            // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + content);
            intent.setData(data);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            String msg = e.getMessage();
        }
    }
}
