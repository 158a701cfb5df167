/*
 * Fragment that shows the account deal layout. initView receives the inflated root but sets
 * nothing up, so the screen stays static. BaseFragment stores the jump listener passed to
 * newInstance and replaces it with the host activity on attach.
 */
package com.sdk.game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.game.Ry;
import com.sdk.game.listener.OnFragmentJumpListener;

public class AccountDealFragment extends BaseFragment {

	public AccountDealFragment() {
	}

	public AccountDealFragment(OnFragmentJumpListener onFragJumpListener) {
		super(onFragJumpListener);
	}

	public static AccountDealFragment newInstance(OnFragmentJumpListener onFragJumpListener) {
		Bundle args = new Bundle();
		AccountDealFragment fragment = new AccountDealFragment(onFragJumpListener);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(Ry.layout.sdk_fragment_game_account_deal, null, false);
		initView(view);
		return view;
	}

	private void initView(View rootview) {

	}
}
