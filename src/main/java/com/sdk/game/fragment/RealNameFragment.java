/*
 * Identity verification screen for the logged-in user. The code button sends an SMS code to the
 * phone already bound on SDKService.mUserInfoBean. The submit button checks the typed name and ID
 * number locally, then sends them with the code to NetworkManager.idCardAuth. Both buttons read
 * the shared session user and stop with a re-login message when it is null. With no bound phone,
 * the code button posts a SelectItemEvent asking for the phone-binding screen instead. A 200 or
 * 628 reply is broadcast as a UserEvent and closes the screen through onBack. The timeCount field
 * locks the code button for a minute after each accepted send.
 */
package com.sdk.game.fragment;

import android.annotation.SuppressLint;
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
import com.sdk.game.bean.UserRequestBean;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.event.SelectItemEvent;
import com.sdk.game.event.UserEvent;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.IDCardUtil;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证
 */

public class RealNameFragment extends BaseFragment{
	public static String TAG = RealNameFragment.class.getSimpleName();
	private TextView sendCode;
	EditText input_code;
	/**
	 * Created in initView and started only when the server accepts a code request.
	 */
	TimeCount timeCount;

	public RealNameFragment() {
    }

	public RealNameFragment(OnFragmentJumpListener onFragJumpListener) {
		super(onFragJumpListener);
	}
	
	/**
	 * The listener reaches the fragment through the constructor; the arguments bundle stays empty.
	 */
	public static RealNameFragment newInstance(OnFragmentJumpListener onFragJumpListener){
		Bundle args = new Bundle();
		RealNameFragment fragment = new RealNameFragment(onFragJumpListener);
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflated with a null root, so the container does not supply layout params for the
		// layout's root view.
		View view = inflater.inflate(
				Ry.layout.sdk_fragment_real_name,
				null,false);
		initView(view);
		return view;
	}

	private void initView(View view){
		// Runs 60000 ms in total and ticks every 1000 ms, so the label counts down once per second
		// for a minute.
		timeCount = new TimeCount(60000,1000);
		ImageView back = (ImageView) view
				.findViewById(Ry.id.sdkn_real_name_iv_back);

		TextView tvContent = (TextView) view
				.findViewById(Ry.id.sdkn_real_name_tv_content);

		final EditText input_account = (EditText) view
				.findViewById(Ry.id.sdkn_real_name_et_account);
		final EditText input_card = (EditText) view
				.findViewById(Ry.id.sdkn_real_name_et_card);
		TextView btn = (TextView) view
				.findViewById(Ry.id.sdkn_real_name_btn);
		sendCode = (TextView) view
				.findViewById(Ry.id.sdkn_real_name_tv_send_code);

		input_code = (EditText) view
				.findViewById(Ry.id.sdkn_real_name_et_code);

		btn.setBackground(BitmapCache.getMainDrawable(mActivity));

		sendCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The code always goes to the phone bound on the session user, never to a typed
				// number. Without a session user there is no phone to read.
				if(SDKService.mUserInfoBean == null){
					show("请重新登录后尝试操作！");
					return;
				}
				String phone = SDKService.mUserInfoBean.getUserPhone();

				if(TextUtils.isEmpty(phone)){

					show("请先绑定手机号码");
					// Asks the host over the event bus to switch to the phone-binding screen. The
					// 1 and the title are passed through as the event's fields.
					EventBus.getDefault().post(new SelectItemEvent(1, BindPhoneFragment.TAG,"绑定手机"));
					return;
				}
				sendMsg(phone);

			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBack();
			}
		});

		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				String account = input_account.getText().toString().trim();
				String card = input_card.getText().toString().trim();
				String code =  input_code.getText().toString().trim();
				
				// Format checks run before the session check, so input errors are reported even
				// without a session user.
				if(isLegal(account,card,code)){
					if(SDKService.mUserInfoBean == null){
						show("请重新登录后尝试操作！");
						return;
					}
					realName(account,card,code);
				}
			}
		});
	}


	/**
	 * Combines the typed values with the session phone and user id and the SDK-wide channel,
	 * device and product ids. Callers must already have checked that mUserInfoBean is non-null,
	 * because it is dereferenced here.
	 */
	protected void realName(final String account, final String card, String code) {

		UserRequestBean requestBean = new UserRequestBean();
		requestBean.setIdCard(card);
		requestBean.setRealName(account);
		requestBean.setCode(code);
		requestBean.setPhone(SDKService.mUserInfoBean.getUserPhone());
		requestBean.setChannelId(SDKService.channelId);
		requestBean.setDeviceId(SDKService.deviceId);
		requestBean.setProductId(SDKService.productId);
		requestBean.setUserId(SDKService.mUserInfoBean.getUserId()+"");
		
		NetworkManager.getInstance(getActivity()).idCardAuth(requestBean , new SDKNetCallBack() {

			@Override
			public <T> void onSuccess(JsonResult<T> obj) {
				// On 200 the verified ID is stored on the session user and broadcast so other
				// screens can refresh, and then the screen closes.
				if(obj.getCode() == 200){
					show("认证成功");
					SDKService.mUserInfoBean.setIdCard(card);

					UserEvent event = new UserEvent("");
					event.setIdCard(card);
					EventBus.getDefault().post(event);
					onBack();

				}else if(obj.getCode() == 628){
					// On 628 the event carries the in-progress text in place of an ID number, and
					// the session user is left unchanged.
					UserEvent event = new UserEvent("");
					event.setIdCard("实名认证中");
					EventBus.getDefault().post(event);
					show("实名认证中");
					onBack();
				}else{
					// Any other code shows the server's message and keeps the screen open so the
					// input can be corrected.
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
	 * A name passes only with 2 to 8 characters, all in U+4E00 to U+9FA5. For example, a
	 * three-character Chinese name passes, while a Latin name or a single character fails.
	 */
	@SuppressLint("DefaultLocale") 
	private boolean isLegal(String realName, String idCard, String code) {

		String nameReg = "^([\u4E00-\u9FA5]{2,8})$";

		if(TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard)){
			show("不能为空！");
			return false;
		}

		Pattern pattern = Pattern.compile(nameReg);
		if(!pattern.matcher(realName).matches()){
			show("姓名格式不正确，请尝试重新输入！");
			return false;
		}

		
		// The ID is lowercased before IDCardUtil.IDCardValidate sees it, so any uppercase letter
		// in the input reaches the check in lowercase.
		if(!IDCardUtil.IDCardValidate(idCard.toLowerCase())){
			show("身份证格式不正确，请尝试重新输入！");
			return false;
		}

		return true;
	}

	/**
	 * The flag is the company brand id when the init params carry a brand, and "2" otherwise. The
	 * template code for this screen is "3"; the password screen uses "7".
	 */
	private void sendMsg(String phone) {

		CodeRequestBean requestBean = new CodeRequestBean();
		requestBean.setPhoneNumbers(phone);
		if(SDKService.mInitParam.getCompanyBrandBean() != null){
			requestBean.setFlag(SDKService.mInitParam.getCompanyBrandBean().getId()+"");
		}else{
			requestBean.setFlag("2");
		}
		requestBean.setTemplateCode("3");

		NetworkManager.getInstance(mActivity).getCode(requestBean, new SDKNetCallBack() {

			@Override
			public void onSuccess(JsonResult obj) {
				if(obj.getCode() == 200){
					// The countdown starts only on 200, so a rejected or failed request leaves the
					// button clickable for a retry.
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
	 * An inner class, so it can reach sendCode. Each tick disables and greys the button, and
	 * onFinish restores the label, the red color and clickability.
	 */
	class TimeCount extends CountDownTimer {


		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			sendCode.setText("获取验证码");
			sendCode.setTextColor(Color.parseColor("#c73e3b"));
			sendCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			sendCode.setClickable(false);
			sendCode.setTextColor(Color.parseColor("#3B414D"));
			// Integer division drops the fraction. For example, 45300 ms left shows as "45秒".
			sendCode.setText(millisUntilFinished / 1000+"秒");
		}
	}

}
