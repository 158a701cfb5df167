/*
 * Compares the action with each fragment's TAG in turn and builds the first match through that
 * fragment's newInstance. Each page gets the listener; some also get the activity, and some get
 * actionparam, either as a raw string or parsed from JSON into SDKGameParams, GamePayParam or
 * ConsumeRecordBean. Whatever page is built then also gets the raw actionparam in its actionParam
 * field. An unmatched action leaves f null, and that null is returned.
 */
package com.sdk.game;

import com.sdk.game.bean.ConsumeRecordBean;
import com.sdk.game.bean.GamePayParam;
import com.sdk.game.bean.SDKGameParams;
import com.sdk.game.fragment.AlertPhoneFragment;
import com.sdk.game.fragment.BaseFragment;
import com.sdk.game.fragment.BindPhoneFragment;
import com.sdk.game.fragment.ConsumeRecordFragment;
import com.sdk.game.fragment.CouponCenterFragment;
import com.sdk.game.fragment.CurrentGameFragment;
import com.sdk.game.fragment.CusServiceCenterFragment;
import com.sdk.game.fragment.GiftCenterFragment;
import com.sdk.game.fragment.H5ModuleFragment;
import com.sdk.game.fragment.MeFragment;
import com.sdk.game.fragment.MessageFragment;
import com.sdk.game.fragment.ModifyLoginPwdFragment;
import com.sdk.game.fragment.MyCouponFragment;
import com.sdk.game.fragment.OrderDetailFragment;
import com.sdk.game.fragment.OtherFragment;
import com.sdk.game.fragment.PayFragment;
import com.sdk.game.fragment.PayGameFragment;
import com.sdk.game.fragment.RealNameFragment;
import com.sdk.game.fragment.SettingLoginPwdFragment;
import com.sdk.game.fragment.TrumpetManageFragment;
import com.sdk.game.fragment.WebViewFragment;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.utils.JsonUtil;

/**
 * 按跳转动作（各 Fragment 的 TAG，也是服务端菜单 action）创建页面；未知动作返回 null。
 */
public class FragmentFactory {

    public static BaseFragment getFragment(SDKActivity activity, String action, String actionparam, OnFragmentJumpListener l) {
        BaseFragment f = null;
        if (MeFragment.TAG.equals(action)) {
            // Only the Me page receives the activity itself.
            f = MeFragment.newInstance(activity, l);
        } else if (H5ModuleFragment.TAG.equals(action)) {
            // The H5, Pay, BindPhone, AlertPhone and ConsumeRecord pages take the listener first,
            // then the raw string.
            f = H5ModuleFragment.newInstance(l, actionparam);
        } else if (PayGameFragment.TAG.equals(action)) {
            // Three pages get actionparam parsed from JSON into a bean: this one, WebViewFragment
            // and OrderDetailFragment.
            f = PayGameFragment.newInstance(JsonUtil.parseJsonToBean(actionparam, SDKGameParams.class), l);
        } else if (PayFragment.TAG.equals(action)) {
            f = PayFragment.newInstance(l, actionparam);
        } else if (WebViewFragment.TAG.equals(action)) {
            f = WebViewFragment.newInstance(JsonUtil.parseJsonToBean(actionparam, GamePayParam.class), l);
        } else if (RealNameFragment.TAG.equals(action)) {
            f = RealNameFragment.newInstance(l);
        } else if (BindPhoneFragment.TAG.equals(action)) {
            f = BindPhoneFragment.newInstance(l, actionparam);
        } else if (AlertPhoneFragment.TAG.equals(action)) {
            f = AlertPhoneFragment.newInstance(l, actionparam);
        } else if (ModifyLoginPwdFragment.TAG.equals(action)) {
            f = ModifyLoginPwdFragment.newInstance(l);
        } else if (SettingLoginPwdFragment.TAG.equals(action)) {
            f = SettingLoginPwdFragment.newInstance(l);
        } else if (TrumpetManageFragment.TAG.equals(action)) {
            f = TrumpetManageFragment.newInstance(l);
        } else if (ConsumeRecordFragment.TAG.equals(action)) {
            f = ConsumeRecordFragment.newInstance(l, actionparam);
        } else if (OrderDetailFragment.TAG.equals(action)) {
            f = OrderDetailFragment.newInstance(l, JsonUtil.parseJsonToBean(actionparam, ConsumeRecordBean.class));
        } else if (OtherFragment.TAG.equals(action)) {
            f = OtherFragment.newInstance(l);
        } else if (CusServiceCenterFragment.TAG.equals(action)) {
            f = CusServiceCenterFragment.newInstance(l);
        } else if (CouponCenterFragment.TAG.equals(action)) {
            f = CouponCenterFragment.newInstance(l);
        } else if (MyCouponFragment.TAG.equals(action)) {
            // MyCouponFragment and CurrentGameFragment take the string before the listener, the
            // reverse of the other raw-string pages.
            f = MyCouponFragment.newInstance(actionparam, l);
        } else if (CurrentGameFragment.TAG.equals(action)) {
            f = CurrentGameFragment.newInstance(actionparam, l);
        } else if (GiftCenterFragment.TAG.equals(action)) {
            f = GiftCenterFragment.newInstance(l);
        } else if (MessageFragment.TAG.equals(action)) {
            f = MessageFragment.newInstance(l);
        }
        // Set after construction on every page built, including pages that already received the
        // raw or parsed value.
        if (f != null) {
            f.actionParam = actionparam;
        }
        return f;
    }
}
