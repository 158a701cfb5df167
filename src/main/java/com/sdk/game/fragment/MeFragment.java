/*
 * Shows the signed-in account page: user name, coin balances, phone, ID-card status, wallet and a
 * grid of configurable modules. onCreateView inflates the layout and initView binds the views and
 * click handlers, then calls initData, which fills them. initData reads shared static state in
 * SDKService (user, init parameters, notice prompts), and falls back to the first UserInfoBean
 * stored through LitePal when no user is held in memory. EventBus MoneyEvent and UserEvent
 * handlers later patch the balance, phone and ID-card texts in place. Clicks route to other pages
 * through the inherited onJump or through AppUtil.
 */
package com.sdk.game.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sdk.game.Ry;
import com.sdk.game.SDKManager;
import com.sdk.game.SDKService;
import com.sdk.game.adapter.LeftMainAdapter;
import com.sdk.game.bean.InitBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.LeftMainBean;
import com.sdk.game.bean.MeKingKongModuleBean;
import com.sdk.game.bean.NoticeInfo;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.bean.sp.PreferencesUtil;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.event.MoneyEvent;
import com.sdk.game.event.UserEvent;
import com.sdk.game.listener.MeFragmentActionListener;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AccountValidatorUtil;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.Dialogs;
import com.sdk.game.utils.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.litepal.LitePal;

/**
 * 功能:我的界面
 */
public class MeFragment extends BaseFragment {

	public static final String TAG = MeFragment.class.getSimpleName();

	TextView sdkn_me_head_tv_user_name;// 用户名
	RelativeLayout sdkn_me_head_rl;// 背景框
	TextView sdkn_me_head_tv_copy;// 复制按钮
	TextView sdkn_me_head_tv_game_curcy_number;// 游戏币
	TextView sdkn_me_head_tv_platform_curcy_number;// 平台币数量
	ImageView sdkn_me_head_iv_icon;// 头像

	TextView sdkn_tv_phone;// 手机
	TextView sdkn_tv_phone_status;// 状态

	RelativeLayout sdkn_rl_bind_phone;// 绑定手机
	RelativeLayout sdkn_rl_real_name;// 实名认证
	RelativeLayout sdkn_rl_my_xiaohao;// 我的小号
	RelativeLayout sdkn_rl_my_money;// 我的钱包
	RelativeLayout sdkn_rl_alter_pay_password;// 修改支付密码
	RelativeLayout sdkn_rl_alert_login_password;// 修改登录密码
	RelativeLayout sdkn_rl_my_discount;// 我的优惠
	RelativeLayout sdkn_rl_self_motion_login;// 自动登录
	RelativeLayout sdkn_rl_user_icon;// 头像修改
	RelativeLayout sdkn_rl_switch_account;// 切换账号

	CheckBox sdkn_cb_self_auto_login;// 自动登陆选框

	TextView sdkn_tv_mine_my_money;// 钱包余额

	TextView sdkn_tv_me_money_name;// 钱包余额名称

	private TextView sdkn_tv_sdk_version;// sdk版本号

	TextView sdkn_tv_alert_login_password;// 修改登录密码和设置登陆密码标题文本

	TextView sdkn_tv_me_my_card;// 身份证号

	TextView sdkn_tv_me_recharge_rebate_app;// 充值返利

	GridView sdkn_me_module_gv; //auto gv


	/**
	 * Parsed in initData from the init parameters' custom-info JSON and kept from earlier calls
	 * when that string is empty; while null, the qqnum part of every module URL stays empty.
	 */
	InitBean.CustomInfo customInfo; // 自定义设置Bean

	/**
	 * Written both by the UserEvent handler and by initData from the idCardInfo JSON, and read by
	 * the real-name click handler, so whichever ran last decides what that row does.
	 */
	int isRealUser = 0;  //是否实名 0（否）1（是）2（实名认证中）

	/**
	 * Copy of SDKService.mUserInfoBean, or else the first LitePal row; it stays null when neither
	 * exists, and then the header texts are left unfilled.
	 */
	UserInfoBean mUserInfoBean;

	/**
	 * Parsed from the kingKongModule JSON; the grid click handler indexes it with the same
	 * position as mLeftMainBeans, so both lists must keep one entry per module in the same order.
	 */
	List<MeKingKongModuleBean> mMainModuleBeans; //菜单主模块实体类
	List<LeftMainBean> mLeftMainBeans = new ArrayList<>(); // auto gv菜单主模块适配器实体类


	/**
	 * Public no-argument constructor, which Android needs to re-create a fragment.
	 */
	public MeFragment(){}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Both orientations re-run initData, which rereads the user and rebuilds the module grid
		// for the new layout; any other orientation value leaves the page as it was.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			initData();
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			initData();
		}
	}


	public MeFragment(MeFragmentActionListener actionListener,OnFragmentJumpListener onFragJumpListener) {
		super(onFragJumpListener);

	}

	public static MeFragment newInstance(MeFragmentActionListener actionListener, OnFragmentJumpListener onFragJumpListener) {
		// The arguments Bundle is set but empty.
		Bundle args = new Bundle();
		MeFragment fragment = new MeFragment(actionListener, onFragJumpListener);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(Ry.layout.sdk_fragment_me, null, false);
		initView(view);
		// Registered after initView so the event handlers find bound views; they still null-check
		// them.
		EventBus.getDefault().register(this);
		return view;
	}

	/**
	 * Ignored on the special channel, where initData shows the game coin, not platform coin, in
	 * the wallet row.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MoneyEvent event) {
		if (sdkn_tv_mine_my_money != null) {
			if (!SDKService.mInitParam.isSpecialMlChannel()) {
				// The amount is divided by 100.0 before formatting, so an event money of 1234
				// passes 12.34 to showMoney; the wallet and header show the same figure.
				sdkn_tv_mine_my_money.setText("" + AccountValidatorUtil.showMoney((event.getMoney() / 100.0)));
				sdkn_me_head_tv_platform_curcy_number.setText("平台币:" + AccountValidatorUtil.showMoney((event.getMoney() / 100.0)));
			}
		}
	}

	/**
	 * Only non-empty values change anything, so an event with no phone or ID card leaves the texts
	 * initData wrote. The ID-card branch updates isRealUser but not mUserInfoBean.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(UserEvent event) {
		if (sdkn_tv_phone != null) {
			if (!TextUtils.isEmpty(event.getPhone())) {
				sdkn_tv_phone.setText(AccountValidatorUtil.phoneHide(event.getPhone()));
				sdkn_tv_phone_status.setText("改绑手机");
			}
		}
		if (sdkn_tv_me_my_card != null) {
			if (!TextUtils.isEmpty(event.getIdCard())) {
				// The in-progress marker text is shown as it stands and sets isRealUser to 2; any
				// other ID-card value counts as verified (1) and is masked.
				if (event.getIdCard().equals("实名认证中")) {
					isRealUser = 2;
					sdkn_tv_me_my_card.setText(event.getIdCard());
				} else {
					isRealUser = 1;
					sdkn_tv_me_my_card.setText(AccountValidatorUtil.idCardHide(event.getIdCard()));
				}
			}
		}

		if (sdkn_tv_alert_login_password != null) {
			// Only a true flag changes the title; a false flag leaves the current text.
			if (event.isPassword()) {
				sdkn_tv_alert_login_password.setText(event.isPassword() ? "修改登录密码" : "设置登录密码");
			}
		}

	}


	@SuppressLint("NewApi")
	public void initView(View view) {
		sdkn_me_head_tv_user_name = (TextView) view.findViewById(Ry.id.sdkn_me_head_tv_user_name);
		sdkn_me_head_rl = (RelativeLayout) view.findViewById(Ry.id.sdkn_me_head_rl);
		sdkn_me_head_tv_copy = (TextView) view.findViewById(Ry.id.sdkn_me_head_tv_copy);
		sdkn_me_head_tv_game_curcy_number = (TextView) view.findViewById(Ry.id.sdkn_me_head_tv_game_curcy_number);
		sdkn_me_head_tv_platform_curcy_number = (TextView) view.findViewById(Ry.id.sdkn_me_head_tv_platform_curcy_number);
		sdkn_me_head_iv_icon = (ImageView) view.findViewById(Ry.id.sdkn_me_head_iv_icon);

		sdkn_tv_phone = (TextView) view.findViewById(Ry.id.sdkn_tv_phone);
		sdkn_tv_phone_status = (TextView) view.findViewById(Ry.id.sdkn_tv_phone_status);

		sdkn_tv_mine_my_money = (TextView) view.findViewById(Ry.id.sdkn_tv_me_my_money);

		sdkn_tv_me_money_name = (TextView) view.findViewById(Ry.id.sdkn_tv_me_money_name);

		sdkn_tv_me_recharge_rebate_app = (TextView) view.findViewById(Ry.id.sdkn_tv_me_recharge_rebate_app);

		sdkn_tv_me_my_card = (TextView) view.findViewById(Ry.id.sdkn_tv_me_my_card);


		sdkn_tv_sdk_version = (TextView) view.findViewById(Ry.id.sdkn_tv_sdk_version);

		sdkn_rl_bind_phone = (RelativeLayout) view.findViewById(Ry.id.sdkn_rl_bind_phone);
		sdkn_rl_real_name = (RelativeLayout) view.findViewById(Ry.id.sdkn_rl_real_name);
		sdkn_rl_my_xiaohao = (RelativeLayout) view.findViewById(Ry.id.sdkn_rl_my_xiaohao);
		sdkn_rl_my_money = (RelativeLayout) view.findViewById(Ry.id.sdkn_rl_my_money);
		sdkn_rl_alter_pay_password = (RelativeLayout) view.findViewById(Ry.id.sdkn_rl_alter_pay_password);
		sdkn_rl_alert_login_password = (RelativeLayout) view.findViewById(Ry.id.sdkn_rl_alert_login_password);
		sdkn_rl_self_motion_login = (RelativeLayout) view.findViewById(Ry.id.sdkn_rl_self_motion_login);

		sdkn_tv_alert_login_password = (TextView) view.findViewById(Ry.id.sdkn_tv_alert_login_password);

		sdkn_rl_switch_account = (RelativeLayout) view.findViewById(Ry.id.sdkn_rl_switch_account);

		sdkn_cb_self_auto_login = (CheckBox) view.findViewById(Ry.id.sdkn_cb_self_auto_login);

		sdkn_me_module_gv = (GridView) view.findViewById(Ry.id.sdkn_me_module_gv);

		boolean isShowQuikLogin = PreferencesUtil.getIsShowQuickLogin(getActivity());
		// The saved state is applied before the listener is attached, so this initial setChecked
		// does not write the preference back.
		sdkn_cb_self_auto_login.setChecked(isShowQuikLogin);
		sdkn_cb_self_auto_login.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Keeps the global auto-login flag and the persisted preference in step.
				SDKService.isAuthLogon = isChecked;
				PreferencesUtil.saveIsShowQuickLogin(getActivity(), isChecked);
			}
		});

		sdkn_me_head_rl.setBackgroundColor(BitmapCache.getMainTextColor());
		sdkn_tv_sdk_version.setText("v2.7");

		// Runs after every view above is bound, because initData writes to them directly.
		initData();


		sdkn_me_head_tv_user_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		sdkn_rl_alert_login_password.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no phone bound this opens ModifyLoginPwdFragment, and with a phone bound it
				// opens SettingLoginPwdFragment. With no user at all the former opens, and it asks
				// for a new login.
				if (mUserInfoBean == null || TextUtils.isEmpty(mUserInfoBean.getUserPhone())) {
					onJump(ModifyLoginPwdFragment.newInstance(onFragJumpListener), ModifyLoginPwdFragment.TAG, "");
				} else {
					onJump(SettingLoginPwdFragment.newInstance(onFragJumpListener), SettingLoginPwdFragment.TAG, "");
				}
			}
		});

		sdkn_me_head_tv_copy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mUserInfoBean != null) {
					// Copies the user name only when a user is known; otherwise the tap does
					// nothing.
					AppUtil.copyTextClipboard(mActivity, mUserInfoBean.getUserName());
				}
			}
		});

		sdkn_rl_real_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtil.d("SDK", "idcardinfo：" + (mUserInfoBean != null ? mUserInfoBean.getIdCardInfo() : null));
				LogUtil.d("SDK", "isRealUser：" + isRealUser);
				// Jumps to real-name entry only with a known user, isRealUser 0 and no ID card
				// stored; state 2 shows a toast even with no user, and state 1 does nothing.
				if (mUserInfoBean != null && isRealUser == 0) {
					if (TextUtils.isEmpty(mUserInfoBean.getIdCard())) {
						onJump(RealNameFragment.newInstance(onFragJumpListener), RealNameFragment.TAG, "");
					}
				} else if (isRealUser == 2) {
					AppUtil.show(mActivity, "正在实名中");
				}
			}
		});

		sdkn_rl_switch_account.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the dialog's confirm action logs out: it clears quick login, shows a toast,
				// then calls setOnLogout(false).
				Dialogs.showSwithchingAccount(getActivity(), new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						PreferencesUtil.saveIsShowQuickLogin(mActivity, false);
						AppUtil.show(mActivity, "注销成功");
						SDKManager.getInstance().setOnLogout(false);
					}
				});

			}
		});

		sdkn_rl_bind_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The user shown on this page decides, as the phone status text does.
				if (mUserInfoBean == null || TextUtils.isEmpty(mUserInfoBean.getUserPhone())) {
					// Bind goes by tag alone with a null fragment and the bind title; change
					// passes the current status text, trimmed, to AlertPhoneFragment.
					onJump(null, BindPhoneFragment.TAG, "绑定手机");
				} else {
					onJump(AlertPhoneFragment.newInstance(onFragJumpListener, sdkn_tv_phone_status.getText().toString().trim()), AlertPhoneFragment.TAG, "");
				}
			}
		});

		sdkn_rl_my_xiaohao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onJump(TrumpetManageFragment.newInstance(onFragJumpListener), TrumpetManageFragment.TAG, "");
			}
		});

		sdkn_rl_my_money.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On the special channel the wallet opens another app, whose package comes from
				// the in-memory user, with the product id, this host's package name and a fixed
				// sdkToAppType as extras; otherwise it opens the pay page.
				if (SDKService.mInitParam.isSpecialMlChannel()) {
					HashMap<String, String> map = new HashMap<>();
					map.put("productId", "" + SDKService.mInitParam.getPlatformGameProductId());
					map.put("packageName", mActivity.getPackageName());
					map.put("sdkToAppType", "4");
					AppUtil.openApp(mActivity, SDKService.mUserInfoBean.getAppPackName(), map);
				} else {
					onJump(null, PayFragment.TAG, "");
				}
			}
		});
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Same source order as onHiddenChanged: the in-memory user first, then the stored one.
		if (SDKService.mUserInfoBean != null) {
			mUserInfoBean = SDKService.mUserInfoBean;
		} else {
			mUserInfoBean = LitePal.findFirst(UserInfoBean.class);
		}
		// The special channel relabels the wallet and hides both header coin fields; the other
		// branch shows both, though the game coin can be hidden again below when it is zero.
		if (SDKService.mInitParam.isSpecialMlChannel()) {
			sdkn_tv_me_money_name.setText("账户余额");
			sdkn_me_head_tv_game_curcy_number.setVisibility(View.GONE);
			sdkn_me_head_tv_platform_curcy_number.setVisibility(View.GONE);
		} else {
			sdkn_me_head_tv_game_curcy_number.setVisibility(View.VISIBLE);
			sdkn_me_head_tv_platform_curcy_number.setVisibility(View.VISIBLE);
			sdkn_tv_me_money_name.setText("我的钱包");
		}
		if (SDKService.mInitParam.isOpenRechargeRebate()) {
			// With a currency number of 10 the label reads 充值返利10%.
			sdkn_tv_me_recharge_rebate_app.setText("充值返利" + SDKService.mInitParam.getCurrencyNum() + "%");
			sdkn_tv_me_recharge_rebate_app.setVisibility(View.VISIBLE);
		} else {
			sdkn_tv_me_recharge_rebate_app.setVisibility(View.GONE);
		}

		if (sdkn_me_head_tv_user_name != null && mUserInfoBean != null) {
			sdkn_me_head_tv_user_name.setText(mUserInfoBean.getUserName());
			if (SDKService.mInitParam.isSpecialMlChannel()) {
				// The special channel shows the game coin in the wallet; otherwise the wallet
				// shows platform coin, and the game-coin field shows only when non-zero, for
				// example 0 sets it GONE.
				sdkn_me_head_tv_game_curcy_number.setText("游戏币:" + AccountValidatorUtil.showMoney((mUserInfoBean.getUserGameCoin() / 100.0)));
				sdkn_tv_mine_my_money.setText("" + AccountValidatorUtil.showMoney((mUserInfoBean.getUserGameCoin() / 100.0)));
			} else {
				sdkn_me_head_tv_platform_curcy_number.setText("平台币:" + AccountValidatorUtil.showMoney((mUserInfoBean.getUserCoin() / 100.0)));
				sdkn_tv_mine_my_money.setText("" + AccountValidatorUtil.showMoney((mUserInfoBean.getUserCoin() / 100.0)));
				if (mUserInfoBean.getUserGameCoin() == 0) {
					sdkn_me_head_tv_game_curcy_number.setVisibility(View.GONE);
				} else {
					sdkn_me_head_tv_game_curcy_number.setVisibility(View.VISIBLE);
					sdkn_me_head_tv_game_curcy_number.setText("游戏币:" + AccountValidatorUtil.showMoney((mUserInfoBean.getUserGameCoin() / 100.0)));
				}
			}
			// The status text set here is what the bind-phone click passes to AlertPhoneFragment.
			if (TextUtils.isEmpty(mUserInfoBean.getUserPhone())) {
				sdkn_tv_phone_status.setText("绑定手机");
				sdkn_tv_phone.setText("");
			} else {
				sdkn_tv_phone_status.setText("改绑手机");
				sdkn_tv_phone.setText(AccountValidatorUtil.phoneHide(mUserInfoBean.getUserPhone()));
			}
			// A stored ID card is shown masked; without one, the idCardInfo JSON decides whether
			// the in-progress text appears.
			if (!TextUtils.isEmpty(mUserInfoBean.getIdCard())) {
				sdkn_tv_me_my_card.setText(AccountValidatorUtil.idCardHide(mUserInfoBean.getIdCard()));
			} else {
				String idCardInfo = mUserInfoBean.getIdCardInfo() == null ? "" : mUserInfoBean.getIdCardInfo();
				// This local shadows the field, so this block changes only the displayed text; the
				// block after it sets the field.
				int isRealUser = 0;
				LogUtil.d("SDK", "idCardInfo：" + idCardInfo);
				try {
					// A null idCardInfo becomes an empty string, which org.json rejects with
					// JSONException, leaving the value 0.
					org.json.JSONObject jsonObject = new org.json.JSONObject(idCardInfo);
					if (!jsonObject.isNull("isRealUser")) {
						isRealUser = jsonObject.getInt("isRealUser");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (isRealUser == 2) {
					sdkn_tv_me_my_card.setText("实名认证中");
				}
				LogUtil.d("SDK", "isRealUser：" + isRealUser);
			}

			// Sets the field: {"isRealUser":2} gives 2, and a missing or null key gives 0. A parse
			// failure keeps the field's previous value, for example one set by a UserEvent.
			try {
				org.json.JSONObject jsonObject = new org.json.JSONObject(mUserInfoBean.getIdCardInfo() == null ? "" : mUserInfoBean.getIdCardInfo());
				if (!jsonObject.isNull("isRealUser")) {
					isRealUser = jsonObject.getInt("isRealUser");
				} else {
					isRealUser = 0;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// The date pattern applies only to Date fields in the parsed beans.
		Gson gson = new GsonBuilder()
				.setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
		if (SDKService.mInitParam != null) {
			// Assumes getCustomInfo() returns an object; only a non-empty inner string replaces
			// customInfo.
			if (!TextUtils.isEmpty(SDKService.mInitParam.getCustomInfo().getCustomInfo())) {
				//自定义设置Bean
				Type customInfoType = new TypeToken<InitBean.CustomInfo>() {
				}.getType();
				customInfo = gson.fromJson(SDKService.mInitParam.getCustomInfo().getCustomInfo(), customInfoType);
			}
			if (SDKService.mInitParam.getCompanyBrandBean() != null) {
				// Like customInfo, mMainModuleBeans keeps its previous list when the module string
				// is now empty.
				if (!TextUtils.isEmpty(SDKService.mInitParam.getCompanyBrandBean().getKingKongModule())) {
					Type kingKongModuleListType = new TypeToken<List<MeKingKongModuleBean>>() {
					}.getType();
					mMainModuleBeans = gson.fromJson(SDKService.mInitParam.getCompanyBrandBean().getKingKongModule(), kingKongModuleListType);
				}
			}
		}

		int productId = SDKService.productId;
		int channelId = SDKService.channelId;
		// userId is read only from the in-memory user, so it stays 0 when the page's user came
		// from LitePal.
		int userId = 0;
		if (SDKService.mUserInfoBean != null) {
			userId = SDKService.mUserInfoBean.getUserId();
		}
		// 重新构建列表，避免重复调用时条目叠加
		mLeftMainBeans.clear();
		if (mMainModuleBeans != null) {
			for (MeKingKongModuleBean mainModuleBean : mMainModuleBeans) {
				LeftMainBean mainLeftMainBean = new LeftMainBean();
				mainLeftMainBean.setIconUrl(mainModuleBean.getIcon());
				// The notice is matched by module title; with no match a fresh NoticeInfo supplies
				// the badge text and type.
				NoticeInfo noticeInfo = getKingKongNotice(mainModuleBean.getTitle());
				mainLeftMainBean.setContent(mainModuleBean.getTitle());
				mainLeftMainBean.setKingKongModuleText(noticeInfo.getKingKongModuleText());
				mainLeftMainBean.setNoticeType(noticeInfo.getNoticeType());
				// Query pairs are appended straight after sdkJumpUrl, so that URL must already end
				// in ? or &; for x? with product 5, channel 2, user 0 and no customInfo the result
				// is x?qqnum=&productId=5&channelId=2&userId=0&osType=1.
				mainLeftMainBean.setActionurl(mainModuleBean.getSdkJumpUrl() + "qqnum=" + (customInfo == null ? "" : customInfo.getQQ()) + "&productId=" + productId + "&channelId=" + channelId + "&userId=" + userId + "&osType=1");
				mainLeftMainBean.setAction(H5ModuleFragment.TAG);
				mLeftMainBeans.add(mainLeftMainBean);
			}
		}

		// The grid is hidden when no module was parsed.
		if (mLeftMainBeans.size() == 0) {
			sdkn_me_module_gv.setVisibility(View.GONE);
		} else {
			sdkn_me_module_gv.setVisibility(View.VISIBLE);
		}
		// A new adapter is built on each initData call, and the click listener below captures this
		// one for notifyDataSetChanged.
		final LeftMainAdapter adapter = new LeftMainAdapter(mActivity, mLeftMainBeans);
		sdkn_me_module_gv.setAdapter(adapter);
		sdkn_me_module_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// The position indexes both mLeftMainBeans and mMainModuleBeans, which holds only
				// because the grid list is built one entry per module, in the same order.
				LeftMainBean mLeftMainBean = mLeftMainBeans.get(position);
				// A non-zero notice type is reported with that type and 1; the badge is cleared
				// locally straight after, without waiting, so it disappears even if the report
				// fails.
				if (mLeftMainBean.getNoticeType() != 0) {
					NetworkManager.getInstance(mActivity).clickRedDotPrompt(new SDKNetCallBack() {
						@Override
						public <T> void onSuccess(JsonResult<T> obj) {
							LogUtil.d("SDK", "消息点击成功");
							mLeftMainBeans.get(position).setNoticeType(0);
						}

						@Override
						public void onFail(String jsonResult) {
							LogUtil.d("SDK", "消息点击失败：" + jsonResult);
						}
					},mLeftMainBean.getNoticeType(),1);
				}
				// Clearing the type and text before notifyDataSetChanged removes the badge from
				// the tapped cell.
				mLeftMainBeans.get(position).setNoticeType(0);
				mLeftMainBeans.get(position).setKingKongModuleText("");
				adapter.notifyDataSetChanged();
				MeKingKongModuleBean mKingKongModuleBean = mMainModuleBeans.get(position);
				// Jump type 2 opens H5ModuleFragment with the raw sdkJumpUrl; another non-empty
				// type is parsed as an int, so a non-numeric value throws NumberFormatException;
				// an empty type is passed to onClickType as 2.
				if (!TextUtils.isEmpty(mKingKongModuleBean.getJumpType())) {
					if (mKingKongModuleBean.getJumpType().equals("2")) {
						onJump(null, H5ModuleFragment.TAG, mKingKongModuleBean.getSdkJumpUrl());
					} else {
						AppUtil.onClickType(mActivity, Integer.parseInt(mKingKongModuleBean.getJumpType()), mKingKongModuleBean.getAppPlatformProductId(), mKingKongModuleBean.getAppJumpUrl(), mKingKongModuleBean.getAppJumpPageType(), mKingKongModuleBean.getSdkJumpUrl());
					}
				} else {
					AppUtil.onClickType(mActivity, 2, mKingKongModuleBean.getAppPlatformProductId(), mKingKongModuleBean.getAppJumpUrl(), mKingKongModuleBean.getAppJumpPageType(), mKingKongModuleBean.getSdkJumpUrl());
				}
			}
		});
	}

	/**
	 * Returns the first kingKong prompt whose module title equals the given title, or a new empty
	 * NoticeInfo when the prompt list is null or nothing matches.
	 */
	public NoticeInfo getKingKongNotice(String title) {
		if (SDKService.mFloatAndKingKongInfoBean.getKingKongPrompt() != null) {
			for (NoticeInfo noticeInfo : SDKService.mFloatAndKingKongInfoBean.getKingKongPrompt()) {
				if (title.equals(noticeInfo.getModuleTitle())) {
					return noticeInfo;
				}
			}
		}
		return new NoticeInfo();
	}

	/**
	 * When the page is shown again, only mUserInfoBean is refreshed; the views keep their texts
	 * until initData or an event rewrites them.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			if (SDKService.mUserInfoBean != null) {
				mUserInfoBean = SDKService.mUserInfoBean;
			} else {
				mUserInfoBean = LitePal.findFirst(UserInfoBean.class);
			}
		}
	}
}
