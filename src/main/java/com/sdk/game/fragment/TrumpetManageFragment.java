/*
 * Shows the current user's sub-accounts in a list and lets the user make another one the default.
 * The adapter and the item-click handler both read the shared SDKService.mUserInfoBean, so a
 * tapped row's position is used directly as an index into its sub-user list. A switch is sent
 * through changeDefaultId only after the user confirms it in a dialog. When the server answers
 * with code 200, the SDK manager is flagged for logout.
 */
package com.sdk.game.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sdk.game.Ry;
import com.sdk.game.SDKManager;
import com.sdk.game.SDKService;
import com.sdk.game.adapter.TrumpetManageAdapter;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.TrumpetBean;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.Dialogs;

public class TrumpetManageFragment extends BaseFragment {
	public static String TAG = TrumpetManageFragment.class.getSimpleName();

	public TrumpetManageFragment() {
		super();
	}

	public TrumpetManageFragment(OnFragmentJumpListener onFragJumpListener) {
		super(onFragJumpListener);
	}

	/**
	 * The arguments bundle stays empty; the jump listener reaches the fragment only through the
	 * constructor.
	 */
	public static TrumpetManageFragment newInstance(OnFragmentJumpListener onFragJumpListener) {
		Bundle args = new Bundle();
		TrumpetManageFragment fragment = new TrumpetManageFragment(onFragJumpListener);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so no layout params from the container are applied to the
		// root view.
		View view = inflater.inflate(Ry.layout.sdk_fragment_trumpet_manage, null, false);
		init(view);
		return view;
	}

	private void init(View view) {
		view.findViewById(Ry.id.sdkn_trumpet_manage_iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBack();
			}
		});

		ListView lv = (ListView) view.findViewById(Ry.id.sdkn_trumpet_manage_lv);

		// The adapter is given the same shared user bean that the click handler indexes below.
		TrumpetManageAdapter trumpetManageAdapter = new TrumpetManageAdapter(SDKService.mUserInfoBean, mActivity);
		lv.setAdapter(trumpetManageAdapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// With fewer than two sub-accounts there is nothing to switch to, so a tap is
				// ignored; for example, a list of one entry never opens the dialog.
				if (SDKService.mUserInfoBean.getSubUserResponse().getList().size() < 2) {
					return;
				}
				// The row position is used as the list index, which holds only while the adapter
				// shows rows in the list's order.
				final TrumpetBean trumpetBean = SDKService.mUserInfoBean.getSubUserResponse().getList().get(position);
				// The request is sent only from the dialog's confirm click, and both ids are
				// turned into decimal strings by concatenating them with an empty string.
				Dialogs.showSwithchingAccount(getActivity(), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//changeDefaultId
						NetworkManager.getInstance(getActivity()).changeDefaultId("" + trumpetBean.getUserId(), "" + trumpetBean.getId(), new SDKNetCallBack() {
							@SuppressLint("NewApi")
							@Override
							public <T> void onSuccess(final JsonResult<T> obj) {
								// Only code 200 sets the logout flag; any other code shows the
								// server's message, and a network failure shows the raw failure
								// text.
								if (obj.getCode() == 200) {
									SDKManager.getInstance().setOnLogout(true);
								} else {
									show(obj.getMessage());
								}
							}
							@SuppressLint("NewApi")
							@Override
							public void onFail(final String jsonResult) {
								show(jsonResult);
							}
						});
					}
				});
			}
		});
	}

	protected void addTrumpetData(){
	}

}
