/*
 * Lets the logged-in user set a new login password after confirming an SMS code sent to the phone
 * bound on SDKService.mUserInfoBean. Both the code button and the submit button require a session
 * user. With no bound phone, the code button redirects to phone binding through a SelectItemEvent.
 * On submit, the password is format-checked, MD5-hashed and sent with the code, phone and user id
 * to NetworkManager.updatePwd. On 200 the session user, the local LitePal UserInfoBean rows and
 * UserEvent listeners all learn that a password is set, and the screen closes.
 */
package com.sdk.game.fragment;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.SDKService;
import com.sdk.game.bean.CodeRequestBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.bean.UserRequestBean;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.event.SelectItemEvent;
import com.sdk.game.event.UserEvent;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AccountValidatorUtil;
import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.Md5Util;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * 修改登录密码
 */

public class SettingLoginPwdFragment extends BaseFragment{
	public static final String TAG = SettingLoginPwdFragment.class.getSimpleName();
	private TextView sendCode;
	EditText input_code,input_pwd,input_confirm;
	TimeCount timeCount;


	public SettingLoginPwdFragment() {
    }

	public SettingLoginPwdFragment(OnFragmentJumpListener onFragJumpListener) {
		super(onFragJumpListener);
	}
	
	public static SettingLoginPwdFragment newInstance(OnFragmentJumpListener onFragJumpListener){
		Bundle args = new Bundle();
		SettingLoginPwdFragment fragment = new SettingLoginPwdFragment(onFragJumpListener);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(
				Ry.layout.sdk_fragment_setting_login_password, 
				null,false);
		initView(view);

		return view;
	}

	@SuppressLint("NewApi") 
	private void initView(View view){
		// A one-minute countdown with one-second ticks. It is cancelled in onDestroyView.
		timeCount = new TimeCount(60000,1000);
		ImageView back = (ImageView) view
				.findViewById(Ry.id.sdkn_setting_login_pwd_iv_back);

		input_pwd = (EditText) view
				.findViewById(Ry.id.sdkn_setting_login_pwd_et_pwd);

		TextView btn = (TextView) view
				.findViewById(Ry.id.sdkn_setting_login_pwd_btn);
		sendCode = (TextView) view
				.findViewById(Ry.id.sdkn_setting_login_pwd_tv_send_code);
		input_code = (EditText) view
				.findViewById(Ry.id.sdkn_setting_login_pwd_et_code);
		
		btn.setBackground(BitmapCache.getMainDrawable(mActivity));
		
		// The idle color is the brand text color, and onFinish restores this same color after each
		// countdown.
		sendCode.setTextColor(BitmapCache.getMainTextColor());
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				onBack();
			}
		});

		sendCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The code always goes to the session user's bound phone. A null session user
				// means there is no phone to use.
				if(SDKService.mUserInfoBean == null){
					show("请重新登录后尝试操作！");
					return;
				}
				String phone = SDKService.mUserInfoBean.getUserPhone();

				if(TextUtils.isEmpty(phone)){
					show("请先绑定手机号码");
					// Asks the host over the event bus to open the phone-binding screen. The 1 and
					// the title are passed through as they stand.
					EventBus.getDefault().post(new SelectItemEvent(1, BindPhoneFragment.TAG,"绑定手机"));
					return;
				}
				sendMsg(phone);
			}
		});

		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				final String pwd = input_pwd.getText().toString().trim();
				String code =  input_code.getText().toString().trim();

				// Format checks run first, so input errors are reported even when the session user
				// is missing.
				if(isLegal(pwd,code)){

					if(SDKService.mUserInfoBean == null){
						show("请重新登录后尝试操作！");
						return;
					}

					updatePwd(pwd,code);
				}
			}
		});
		
	}

	/**
	 * The password leaves the device only as its MD5 hash. Callers must ensure mUserInfoBean is
	 * non-null, because it is dereferenced while the request is built.
	 */
	protected void updatePwd(final String pwd, String code) {

		
		UserRequestBean requestBean = new UserRequestBean();
		requestBean.setNewPassword(Md5Util.md5(pwd));
		requestBean.setCode(code);
		requestBean.setPhone(SDKService.mUserInfoBean.getUserPhone());
		requestBean.setUserId(SDKService.mUserInfoBean.getUserId()+"");
		
		NetworkManager.getInstance(getActivity()).updatePwd(requestBean , new SDKNetCallBack() {


			@Override
			public <T> void onSuccess(JsonResult<T> obj) {
				if(obj.getCode() == 200){
					
					show("修改成功");
					
					// The local row gets the same hash that was sent and a password flag set to
					// true.
					ContentValues values = new ContentValues();
					values.put("userPassword",Md5Util.md5(pwd));
					values.put("password",true);

					// The in-memory user and the event listeners are updated before the database
					// write that follows.
					SDKService.mUserInfoBean.setPassword(true);
					
					UserEvent event = new UserEvent("");
					event.setPassword(true);
					EventBus.getDefault().post(event);
					
					// Updates every stored UserInfoBean whose userId equals the request's id
					// string. For example, user id 1024 matches where userId = "1024". If no row
					// matches, the database is left unchanged.
					LitePal.updateAll(UserInfoBean.class, values,"userId = ?",requestBean.getUserId());
					
					onBack();
				}else{
					// Any code other than 200 shows the server's message and keeps the screen
					// open.
					show(obj.getMessage());	
				}
			}
			
			@Override
			public void onFail(String jsonResult) {
				show(jsonResult);
			}
		});
	}

	/**
	 * Rejects an empty password or code, then applies AccountValidatorUtil.isPassword to the
	 * password.
	 */
	private boolean isLegal(String pwd, String code) {
		if(TextUtils.isEmpty(pwd) || TextUtils.isEmpty(code)){
			show("输入不能为空！");
			return false;
		}
		if(!AccountValidatorUtil.isPassword(pwd)){
			show("密码格式错误");
			return false;
		}
		
		return true;
	}


	/**
	 * Same request shape as the identity screen: the brand id or "2" as the flag. The template
	 * code here is "7".
	 */
	private void sendMsg(String phone) {

		CodeRequestBean requestBean = new CodeRequestBean();
		requestBean.setPhoneNumbers(phone);
		if(SDKService.mInitParam.getCompanyBrandBean() != null){
			requestBean.setFlag(SDKService.mInitParam.getCompanyBrandBean().getId()+"");
		}else{
			requestBean.setFlag("2");
		}
		requestBean.setTemplateCode("7");

		NetworkManager.getInstance(mActivity).getCode(requestBean, new SDKNetCallBack() {

			@Override
			public void onSuccess(JsonResult obj) {
				if(obj.getCode() == 200){
					// The countdown starts only after a 200 reply, so a failed send leaves the
					// button usable.
					timeCount.start();
					show("验证码发送成功");
				}else{
					show(obj.getMessage());
				}
			}
			@Override
			public void onFail(String jsonResult) {
				show(jsonResult);
			}
		});
	}

	/**
	 * Cancels the countdown so that onTick and onFinish stop updating sendCode once the view is
	 * gone.
	 */
	@Override
	public void onDestroyView() {
		if (timeCount != null) {
			timeCount.cancel();
		}
		super.onDestroyView();
	}

	/**
	 * An inner class, so it can reach sendCode. Ticks disable and grey the button, and onFinish
	 * re-enables it in the brand color.
	 */
	class TimeCount extends CountDownTimer {


		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			sendCode.setText("获取验证码");

			sendCode.setTextColor(BitmapCache.getMainTextColor());
			sendCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			sendCode.setClickable(false);
			sendCode.setTextColor(Color.parseColor("#3B414D"));
			// Whole seconds remain after integer division. For example, 12900 ms left shows as
			// "12秒".
			sendCode.setText(millisUntilFinished / 1000+"秒");
		}
	}
}
