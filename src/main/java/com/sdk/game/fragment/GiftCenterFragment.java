/*
 * Shows a gift-package screen with two tabs, one for packages waiting to be claimed and one for
 * packages already received, each backed by its own list, adapter and data list. onCreateView
 * inflates the layout and initView wires the views, selects the waiting tab and starts its load.
 * Clicking either tab header goes through onClick, which hides both tabs, shows the chosen one and
 * reloads its data from NetworkManager. Tapping a waiting item calls postGiftPackage, which claims
 * the package and, on success, removes it from the waiting list and shows the received code.
 */
package com.sdk.game.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.adapter.CollectionGiftPackageAdapter;
import com.sdk.game.adapter.HaveReceivedGiftPackageAdapter;
import com.sdk.game.bean.GameGiftPackageBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.listener.OnItemClickListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.Dialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包中心碎片
 */
public class GiftCenterFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * 标识
	 */
	public static String TAG = GiftCenterFragment.class.getSimpleName();

	/**
	 * 礼包中心碎片
	 * @param onFragJumpListener
	 * @return
	 */
	public static GiftCenterFragment newInstance(OnFragmentJumpListener onFragJumpListener) {
		// The listener goes through the constructor, not the Bundle, which stays empty.
		Bundle args = new Bundle();
		GiftCenterFragment fragment = new GiftCenterFragment(onFragJumpListener);
		fragment.setArguments(args);
		return fragment;
	}
	
	public GiftCenterFragment() {
	}

	/**
	 * 礼包中心碎片
	 * @param onFragJumpListener
	 */
	public GiftCenterFragment(OnFragmentJumpListener onFragJumpListener) {
		super(onFragJumpListener);
	}

	/**待领取标题*/
	TextView waitingForCollectionTopTv;
	/**待领取标题View*/
	View waitingForCollectionTopView;
	RelativeLayout waitingForCollectionRl;
	ListView waitingForCollectionLv;
	CollectionGiftPackageAdapter collectionGiftPackageAdapter;

	/**已领取标题*/
	TextView haveReceivedTopTv;
	/**已领取标题View*/
	View haveReceivedTopView;
	RelativeLayout haveReceivedRl;
	ListView haveReceivedLv;
	HaveReceivedGiftPackageAdapter haveReceivedGiftPackageAdapter;

	/**待领取数据*/
	List<GameGiftPackageBean> waitingForCollectionDatas = new ArrayList<>();
	/**已领取数据*/
	List<GameGiftPackageBean> haveReceivedDatas = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated without a parent, so the container argument is not used for
		// layout parameters.
		View view = inflater.inflate(Ry.layout.sdk_fragment_game_gift_package, null, false);
		initView(view);
		return view;
	}

	private void initView(View view) {
		// This single view is the empty view for both lists, so whichever list is visible and has
		// no rows shows it.
		LinearLayout llNothing = view.findViewById(Ry.id.sdkn_ll_nothing);

		RelativeLayout waitingForCollectionTopRl = view.findViewById(Ry.id.sdkn_game_waiting_for_collection);
		waitingForCollectionTopView = view.findViewById(Ry.id.sdkn_game_waiting_for_collection_view);
		waitingForCollectionTopTv = view.findViewById(Ry.id.sdkn_game_waiting_for_collection_tv);
		RelativeLayout haveReceivedTopRl = view.findViewById(Ry.id.sdkn_game_have_received);
		haveReceivedTopView = view.findViewById(Ry.id.sdkn_game_have_received_view);
		haveReceivedTopTv = view.findViewById(Ry.id.sdkn_game_have_received_tv);

		waitingForCollectionRl = view.findViewById(Ry.id.sdkn_rl_game_gift_package_waiting_for_collection);
		waitingForCollectionLv = view.findViewById(Ry.id.sdkn_lv_game_gift_package_waiting_for_collection);
		haveReceivedRl = view.findViewById(Ry.id.sdkn_rl_game_gift_package_have_received);
		haveReceivedLv = view.findViewById(Ry.id.sdkn_lv_game_gift_package_have_received);

		// Both tab headers share onClick, which tells them apart by view id.
		waitingForCollectionTopRl.setOnClickListener(this);
		haveReceivedTopRl.setOnClickListener(this);

		// The adapter must pass the tapped GameGiftPackageBean as the first extra argument,
		// because the callback casts objects[0] to that type.
		collectionGiftPackageAdapter = new CollectionGiftPackageAdapter(mActivity,
				new OnItemClickListener() {
					@Override
					public void onItemClick(int type, int position, Object... objects) {
						postGiftPackage((GameGiftPackageBean)objects[0]);
					}
				});
		waitingForCollectionLv.setAdapter(collectionGiftPackageAdapter);
		waitingForCollectionLv.setEmptyView(llNothing);

		haveReceivedGiftPackageAdapter = new HaveReceivedGiftPackageAdapter(mActivity);
		haveReceivedLv.setAdapter(haveReceivedGiftPackageAdapter);
		haveReceivedLv.setEmptyView(llNothing);

		// Starts in the same state onClick sets for the waiting tab: its title is in #111111, its
		// marker and list are visible, and its data is reloaded.
		waitingForCollectionTopTv.setTextColor(Color.parseColor("#111111"));
		waitingForCollectionTopView.setVisibility(View.VISIBLE);
		waitingForCollectionRl.setVisibility(View.VISIBLE);
		waitingForCollectionDatas.clear();
		loadWaitingForCollectionData();
	}


	@Override
	public void onClick(View v) {
		// Every click first puts both tabs in the unselected state (#666666 titles, markers and
		// lists gone), then the matching branch re-selects one. Tapping "have received" therefore
		// hides the waiting list and shows only the received list.
		waitingForCollectionTopTv.setTextColor(Color.parseColor("#666666"));
		haveReceivedTopTv.setTextColor(Color.parseColor("#666666"));

		waitingForCollectionTopView.setVisibility(View.GONE);
		haveReceivedTopView.setVisibility(View.GONE);

		waitingForCollectionRl.setVisibility(View.GONE);
		haveReceivedRl.setVisibility(View.GONE);

		// Only the two headers are registered with this listener, so one of the two branches runs
		// on each click.
		if (v.getId()==Ry.id.sdkn_game_waiting_for_collection){
			waitingForCollectionTopTv.setTextColor(Color.parseColor("#111111"));
			waitingForCollectionTopView.setVisibility(View.VISIBLE);
			waitingForCollectionRl.setVisibility(View.VISIBLE);
			// The list is cleared before the request, so if the request fails, onFail hands the
			// adapter an empty list rather than stale rows.
			waitingForCollectionDatas.clear();
			loadWaitingForCollectionData();

		}else if (v.getId()==Ry.id.sdkn_game_have_received){
			haveReceivedTopTv.setTextColor(Color.parseColor("#111111"));
			haveReceivedTopView.setVisibility(View.VISIBLE);
			haveReceivedRl.setVisibility(View.VISIBLE);
			haveReceivedDatas.clear();
			loadHaveReceivedData();
		}

	}

	/**
	 * 已领取数据加载
	 */
	private void loadHaveReceivedData(){
		NetworkManager.getInstance(mActivity).getUserGift(new SDKNetCallBack() {
			@Override
			public <T> void onSuccess(JsonResult<T> obj) {
				// Unchecked cast: the response data for this request is taken to be a list of
				// GameGiftPackageBean.
				List<GameGiftPackageBean> mList = (List<GameGiftPackageBean>) obj.getData();
				// Cleared again on arrival so that two overlapping responses, after quick repeated
				// tab clicks, do not add rows twice.
				haveReceivedDatas.clear();
				if (mList != null && mList.size() != 0) {
					haveReceivedDatas.addAll(mList);
				}
				haveReceivedGiftPackageAdapter.setDataList(haveReceivedDatas);
			}
			@Override
			public void onFail(String jsonResult) {
				// On failure the adapter gets the list as it stands, which onClick or initView has
				// just cleared.
				haveReceivedGiftPackageAdapter.setDataList(haveReceivedDatas);
			}
		});
	}

	/**
	 * 待领取数据加载
	 */
	private void loadWaitingForCollectionData(){
		NetworkManager.getInstance(mActivity).getProductGift(new SDKNetCallBack() {
			@Override
			public <T> void onSuccess(JsonResult<T> obj) {
				List<GameGiftPackageBean> mList = (List<GameGiftPackageBean>) obj.getData();
				waitingForCollectionDatas.clear();
				if (mList != null && mList.size() != 0) {
					waitingForCollectionDatas.addAll(mList);
				}
				collectionGiftPackageAdapter.setDataList(waitingForCollectionDatas);
			}
			@Override
			public void onFail(String jsonResult) {
				collectionGiftPackageAdapter.setDataList(waitingForCollectionDatas);
			}
		});
	}

	/**
	 * 领取礼包
	 */
	private void postGiftPackage(GameGiftPackageBean dcGameGiftPackageBean){
		// Claims by package id; on success the response data is read as the gift code string.
		NetworkManager.getInstance(mActivity).productGift(dcGameGiftPackageBean.getId(), new SDKNetCallBack() {
			@Override
			public <T> void onSuccess(JsonResult<T> obj) {
				//领取成功
				dcGameGiftPackageBean.setGiftCode((String) obj.getData());
				// The claimed package leaves the waiting list at once, without reloading from the
				// network.
				collectionGiftPackageAdapter.remove(dcGameGiftPackageBean);
				Dialogs.showGiftPackageSuccessReceptionDialog(mActivity, dcGameGiftPackageBean);
			}
			// A failed claim leaves the item in the list and shows nothing.
			@Override
			public void onFail(String jsonResult) {

			}
		});

	}

}
