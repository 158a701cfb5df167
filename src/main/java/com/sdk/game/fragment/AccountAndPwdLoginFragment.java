/*
 * Login screen for an account name or phone number plus a password, backed by UserInfoBean rows
 * stored locally through LitePal. When the view is built, it fills in the most recently saved
 * account. If AppUtil.isAutoLogin approves that record, the stored credentials go straight to the
 * UserCallBack. A dropdown popup lists every saved account in reverse of the stored order, so the
 * user can pick one to refill the fields or delete it from the database. A manual login trims and
 * validates the input in doLogin and then login before calling onStartLoading; what happens after
 * that is up to the callback.
 */
package com.sdk.game.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.game.Ry;
import com.sdk.game.adapter.AccountListAdapter;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.utils.AccountValidatorUtil;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.NetUtil;
import com.sdk.game.utils.PermissionUtil;
import com.sdk.game.view.HomeSelectorPopwindow;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

@SuppressLint("NewApi")
public class AccountAndPwdLoginFragment extends BaseFragment {
	private TextView mToForgetPassword;
	private EditText mAccount;
	private EditText mPassWorld;
	private TextView mBtnLogon;
	/**
	 * Whether the password field currently shows plain text; only the eye icon handler changes it.
	 */
	private boolean showpwd;
	LinearLayout accountLl;
	/**
	 * Created again on each open and also used inside the adapter callbacks to dismiss itself.
	 */
	private HomeSelectorPopwindow mShowAccountList;
	/**
	 * Saved accounts in display order; cleared and refilled each time the popup is built.
	 */
	private List<UserInfoBean> userLoginInfos = new ArrayList<UserInfoBean>();
	/**
	 * Hides the field of the same name in BaseFragment. The callback constructor sets both, while
	 * the no-argument constructor leaves them null, so every callback guarded below then does
	 * nothing.
	 */
	private UserCallBack mOnUserCallBack;


	public AccountAndPwdLoginFragment() {
	}

	public AccountAndPwdLoginFragment(UserCallBack mOnUserCallBack) {
		super(mOnUserCallBack);
		this.mOnUserCallBack = mOnUserCallBack;
	}

	public static AccountAndPwdLoginFragment newInstance(UserCallBack mOnUserCallBack) {
		Bundle args = new Bundle();
		AccountAndPwdLoginFragment fragment = new AccountAndPwdLoginFragment(mOnUserCallBack);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(Ry.layout.sdk_fragment_account_and_pwd_login, null, false);
		initView(view);
		return view;
	}

	private void initView(View mRoot) {
		mAccount = (EditText) mRoot.findViewById(Ry.id.sdkn_account_and_pwd_login_et_account);
		mPassWorld = (EditText) mRoot.findViewById(Ry.id.sdkn_account_and_pwd_login_et_password);
		mToForgetPassword = (TextView) mRoot.findViewById(Ry.id.sdkn_account_and_pwd_login_tv_to_forget_password);
		mBtnLogon = (TextView) mRoot.findViewById(Ry.id.sdkn_account_and_pwd_login_btn);
		ImageView accountUp = (ImageView) mRoot.findViewById(Ry.id.sdkn_account_and_pwd_login_iv_account_up);
		ImageView passShow = (ImageView) mRoot.findViewById(Ry.id.sdkn_account_and_pwd_login_iv_pass_show);
		accountLl = (LinearLayout) mRoot.findViewById(Ry.id.sdkn_account_and_pwd_login_ll);
		final ImageView ivClear = (ImageView) mRoot.findViewById(Ry.id.sdkn_account_and_pwd_login_iv_account_clear);

		Drawable btnBg = BitmapCache.getMainDrawable(mActivity);
		mBtnLogon.setBackground(btnBg);

		mAccount.setInputType(InputType.TYPE_CLASS_TEXT);
		// setRawInputType changes only the keyboard type. The keyboard therefore opens in number
		// mode while the text key listener from the previous line still accepts letters, so user
		// names can be typed.
		mAccount.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		mAccount.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			// Emptying the account also wipes the password, so a saved password cannot stay behind
			// with no account. The clear icon shows only while the trimmed account is non-empty.
			public void afterTextChanged(Editable s) {

				String str = s.toString().trim();
				if (TextUtils.isEmpty(str) && null != mPassWorld) {
					mPassWorld.setText("");

				}
				if (TextUtils.isEmpty(str)) {
					ivClear.setVisibility(View.GONE);
				} else {
					ivClear.setVisibility(View.VISIBLE);
				}

			}
		});

		// Fills in the last saved record, showing its phone when one is stored and the user name
		// otherwise.
		UserInfoBean mUserInfoBean = LitePal.findLast(UserInfoBean.class);
		if (null != mUserInfoBean) {
			if (TextUtils.isEmpty(mUserInfoBean.getUserPhone())) {
				mAccount.setText(mUserInfoBean.getUserName());
			} else {
				mAccount.setText(mUserInfoBean.getUserPhone());
			}

		}

		// Auto-login sends the user name, not the displayed phone, together with the stored
		// password, even when that password was not written back into the field.
		if (AppUtil.isAutoLogin(mActivity, mUserInfoBean)) {
			if (mUserInfoBean.getUserPassword().length() != 32) {// 32位密码不回填
				mPassWorld.setText(mUserInfoBean.getUserPassword());
			}

			if (mOnUserCallBack != null) {
				mOnUserCallBack.onStartLoading(mActivity, mUserInfoBean.getUserName(),
						mUserInfoBean.getUserPassword(), "0000", 1);
			}
		}

		/**
		 * 密码明文部分
		 */
		passShow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (showpwd) {
					mPassWorld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); //隐文
					passShow.setSelected(false);
					showpwd = false;
				} else {
					mPassWorld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); //明文
					passShow.setSelected(true);
					showpwd = true;
				}
				// Changing the input type moves the cursor, so it is put back at the end of the
				// current password.
				mPassWorld.setSelection(mPassWorld.getText().toString().length());
			}
		});

		mToForgetPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mOnUserCallBack != null) {
					mOnUserCallBack.onToForgetPassword();
				}
			}
		});
		mBtnLogon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				doLogin();
			}
		});

		ivClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mAccount.setText("");
				mPassWorld.setText("");
			}
		});

		accountUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showAccountList();
			}
		});
	}

	private void showAccountList() {
		// Reading the saved accounts requires storage permission; without it the user is asked for
		// it and no popup opens.
		if (!PermissionUtil.canREAD_WRITE(mActivity)) {
			Toast.makeText(mActivity, "请打开SD卡读写权限", Toast.LENGTH_SHORT).show();
			PermissionUtil.requestPermissions_EXTERNAL_STORAGE(mActivity, 456);
			return;
		}
		// A second tap on the arrow closes an open popup instead of building a new one.
		if (null != mShowAccountList && mShowAccountList.isShowing()) {
			mShowAccountList.dismiss();
			return;
		}

		if (null != userLoginInfos) {
			userLoginInfos.clear();
		}
		List<UserInfoBean> userInfos = LitePal.findAll(UserInfoBean.class);
		if (null == userInfos)
			return;
		// Walks the LitePal result backwards, so stored rows A, B, C are listed as C, B, A.
		for (int i = userInfos.size() - 1; i >= 0; i--) {
			userLoginInfos.add(userInfos.get(i));
		}
		int size = userLoginInfos.size();
		// With no saved accounts, no popup is shown at all.
		if (size == 0)
			return;
		final AccountListAdapter adapter = new AccountListAdapter(userLoginInfos, mActivity);
		adapter.setOnclick(new AccountListAdapter.Onclick() {
			@Override
			public void onClick(UserInfoBean item) {
				if (TextUtils.isEmpty(item.getUserPhone())) {
					mAccount.setText(item.getUserName());
				} else {
					mAccount.setText(item.getUserPhone());
				}

				// An empty password, or one of exactly 32 characters, leaves the field blank, so
				// the user must type it.
				if (TextUtils.isEmpty(item.getUserPassword()) || item.getUserPassword().length() == 32) {
					mPassWorld.setText("");// 32位密码不显示
				} else {
					mPassWorld.setText(item.getUserPassword());
				}

				mShowAccountList.dismiss();

			}

			@Override
			public void onDelete(UserInfoBean item) {
				if (!PermissionUtil.canREAD_WRITE(mActivity)) {
					Toast.makeText(mActivity, "请打开SD卡读写权限", Toast.LENGTH_SHORT).show();
					PermissionUtil.requestPermissions_EXTERNAL_STORAGE(mActivity, 456);
					return;
				}
				// If the deleted account is the one currently typed, by name or by phone, both
				// fields are cleared.
				if (mAccount.getText().toString().trim().equals(item.getUserName())
						|| mAccount.getText().toString().trim().equals(item.getUserPhone())) {
					mAccount.setText("");
					mPassWorld.setText("");
				}
				// Deletes every stored row with this user name, so duplicate rows for one account
				// go together.
				LitePal.deleteAll(UserInfoBean.class, "userName=?", item.getUserName());
				userLoginInfos.remove(item);
				// Once the list shrinks to exactly three entries, the popup switches to
				// wrap-content height.
				if (null != mShowAccountList && userLoginInfos.size() == 3) {
					mShowAccountList.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				}
				adapter.notifyDataSetChanged();
				// Deleting the last account closes the popup.
				if (userLoginInfos.size() == 0) {
					mShowAccountList.dismiss();
				}
			}
		});
		mShowAccountList = new HomeSelectorPopwindow(mActivity, adapter);
		if (null != mShowAccountList) {
			if (!mShowAccountList.isShowing()) {
				mShowAccountList.showAsDropDown(accountLl);
			} else {
				mShowAccountList.dismiss();
			}
		}

	}


	/**
	 * Checks only that the trimmed inputs are non-empty, reporting the account before the
	 * password; format checks are left to login.
	 */
	private void doLogin() {
		String account = mAccount.getText().toString().trim();
		String pwd = mPassWorld.getText().toString().trim();

		if (TextUtils.isEmpty(account)) {
			show("请输入账号");

			return;
		}

		if (TextUtils.isEmpty(pwd)) {
			show("请输入密码");
			return;
		}
		login(account, pwd);
	}

	/**
	 * Checks run in order: network, then password format, then whether the name passes as a user
	 * name or a mobile number. The first failure shows a message and stops; on success the typed
	 * text goes to onStartLoading with an empty code string.
	 */
	private void login(String username, String password) {
		if (!NetUtil.isConnected(mActivity)) {
			show("网络错误");
			return;
		}
		if (!AccountValidatorUtil.isPassword(password)) {
			show("密码格式错误");
			return;
		}

		if (TextUtils.isEmpty(password)) {

			show("请输入密码");
			return;
		}
		if (!AccountValidatorUtil.isUsername(username) && !AccountValidatorUtil.isMobile(username)) {
			show("手机号或用户名不合法，请重新输入");
			return;
		}
		if (mOnUserCallBack != null) {
			mOnUserCallBack.onStartLoading(mActivity, username, password, "", 1);
		}
	}
}
