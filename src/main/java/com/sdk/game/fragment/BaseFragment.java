/*
 * Base for the SDK fragments. It keeps the host activity, the user callback and a navigation
 * listener to which onJump, onBack and onClear are forwarded; each of these does nothing while no
 * listener is set. Messages are shown through AppUtil.show.
 */
package com.sdk.game.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sdk.game.callback.UserCallBack;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.utils.AppUtil;

public class BaseFragment extends Fragment {
	public OnFragmentJumpListener onFragJumpListener;
	public String actionParam;
	public boolean isDestroy;
	public Activity mActivity;
	public UserCallBack mOnUserCallBack;
	public BaseFragment() {

	}

	public BaseFragment(UserCallBack mOnUserCallBack) {
		this.mOnUserCallBack = mOnUserCallBack;
	}

	public BaseFragment(OnFragmentJumpListener onFragJumpListener) {
		this.onFragJumpListener = onFragJumpListener;
	}


	public void onJump(BaseFragment newBaseF, String action, String actionparam) {
		if (onFragJumpListener != null) {
			onFragJumpListener.onJump(newBaseF, action, actionparam);
		}
	}

	public void onBack() {
		if (onFragJumpListener != null) {
			onFragJumpListener.onBack();
		}
	}

	public void onClear() {
		if (onFragJumpListener != null) {
			onFragJumpListener.onClear();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set in onCreate, so subclasses can use mActivity in onCreateView, which runs afterwards.
		mActivity = getActivity();
	}

	@Override
	public void onDestroy() {
		// Set when destruction begins; nothing here resets it.
		isDestroy = true;
		super.onDestroy();
	}

	public void show(String s) {
		AppUtil.show(getActivity(), s);
	}

	@Override
	public void onAttach(Activity context) {
		// Attaching replaces any listener given to a constructor with the host activity. A host
		// that does not implement OnFragmentJumpListener fails with a RuntimeException.
		super.onAttach(context);
		if (context instanceof OnFragmentJumpListener) {
			onFragJumpListener = (OnFragmentJumpListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared on detach, so later navigation calls are ignored instead of reaching the old
		// activity.
		onFragJumpListener = null;
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
	}
}
