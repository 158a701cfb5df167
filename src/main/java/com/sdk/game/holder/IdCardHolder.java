/*
 * Shows a real-name verification form over a given view, checks a name and ID-card number locally,
 * and submits them for the current SDK user. A code-200 reply stores the card data on the shared
 * SDKService.mUserInfoBean, posts a UserEvent on the default EventBus and hands control back
 * through UserCallBack.onToSelectTrumpet. Code 628 posts a pending-state event and moves on too.
 * Any other reply, or a failed request, only shows a message and keeps the form open.
 */
package com.sdk.game.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.SDKService;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.bean.UserRequestBean;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.event.UserEvent;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.IDCardUtil;
import com.sdk.game.view.HomeSelectorPopwindow;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NewApi")
public class IdCardHolder {
    private static final String TAG = IdCardHolder.class.getSimpleName();
    private View mRoot;
    private Activity mActivity;
    private UserCallBack mOnUserCallBack;
    LinearLayout accountLl;
    private ImageView mBack;
    private ImageView mClose;
    private EditText mName;
    private EditText mIdCard;
    private HomeSelectorPopwindow mShowAccountList;
    private boolean showpwd;
    private List<UserInfoBean> userLoginInfos = new ArrayList<>();

    public IdCardHolder(View root, Activity activity, UserCallBack mOnLoginCallBack) {
        mRoot = root;
        mActivity = activity;
        mOnUserCallBack = mOnLoginCallBack;

        init();
    }

    private void init() {
        mBack = mRoot.findViewById(Ry.id.sdkn_login_iv_back);
        mClose = mRoot.findViewById(Ry.id.sdkn_login_iv_close);
        mName = mRoot.findViewById(Ry.id.sdkn_id_card_et_name);
        mIdCard = mRoot.findViewById(Ry.id.sdkn_id_card_et_card);
        TextView cancel = mRoot.findViewById(Ry.id.sdkn_id_card_cancel);
        TextView config = mRoot.findViewById(Ry.id.sdkn_id_card_config);
        Drawable configBg = BitmapCache.getMainDrawable(mActivity);
        config.setBackground(configBg);
        Drawable cancelBg = BitmapCache.getMainDrawable(mActivity, 188);
        cancel.setBackground(cancelBg);
        // Cancel is hidden only when getIsAuthIdContinue() returns 1. Any other value shows it,
        // and the button lets the user continue through onToSelectTrumpet without verifying.
        if (SDKService.mInitParam.getIsAuthIdContinue() == 1) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnUserCallBack.onToSelectTrumpet();
            }
        });
        // Reads the trimmed inputs and submits only when isLegal passes; isLegal shows its own
        // message on failure.
        config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mName.getText().toString().trim();
                String card = mIdCard.getText().toString().trim();
                if (isLegal(name, card)) {
                    realName(name, card);
                }
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private boolean isLegal(String realName, String idCard) {
        String nameReg = "^([\u4E00-\u9FA5]{2,8})$";
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard)) {
            show("不能为空！");
            return false;
        }
        Pattern regex = Pattern.compile(nameReg);
        Matcher matcher = regex.matcher(realName);
        if (!matcher.matches()) {
            show("姓名格式不正确，请尝试重新输入！");
            return false;
        }
        // 将x大写转成小写来处理
        if (!IDCardUtil.IDCardValidate(idCard.toLowerCase())) {
            show("身份证格式不正确，请尝试重新输入！");
            return false;
        }
        return true;
    }

    /**
     * Sends the card and name with the channel, device, product and user ids from SDKService, so
     * SDKService.mUserInfoBean must be set before this runs. The card is sent as typed after
     * trimming, not lowercased as it is in the check.
     */
    protected void realName(String name, final String card) {
        UserRequestBean requestBean = new UserRequestBean();
        requestBean.setIdCard(card);
        requestBean.setRealName(name);
        requestBean.setChannelId(SDKService.channelId);
        requestBean.setDeviceId(SDKService.deviceId);
        requestBean.setProductId(SDKService.productId);
        requestBean.setUserId(SDKService.mUserInfoBean.getUserId() + "");
        NetworkManager.getInstance(mActivity).idCardAuth(requestBean, new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> obj) {
                // The card number and the server's data, cast to String, are written to the shared
                // user bean before the event is posted, so listeners reading that bean see the new
                // values.
                if (obj.getCode() == 200) {
                    show("认证成功");
                    SDKService.mUserInfoBean.setIdCard(card);
                    SDKService.mUserInfoBean.setIdCardInfo((String) obj.getData());
                    UserEvent event = new UserEvent("");
                    event.setIdCard(card);
                    EventBus.getDefault().post(event);
                    mOnUserCallBack.onToSelectTrumpet();
                } else if (obj.getCode() == 628) {
                    UserEvent event = new UserEvent("");
                    event.setIdCard("实名认证中");
                    EventBus.getDefault().post(event);
                    show("实名认证中");
                    mOnUserCallBack.onToSelectTrumpet();
                } else {
                    show(obj.getMessage());
                }
            }

            @Override
            public void onFail(String jsonResult) {
                show(jsonResult);
            }
        });

    }

    public void show(String s) {
        AppUtil.show(mActivity, s);
    }
}
