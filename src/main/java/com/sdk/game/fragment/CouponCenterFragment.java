/*
 * Shows a coupon screen with two tabs, coupons waiting to be claimed and coupons already received,
 * each with a header, a panel and a list backed by its own CollectionCouponAdapter. Building the
 * view selects the waiting tab and loads it. Tapping a header restyles both headers, shows only
 * the chosen panel, clears that tab's list and fetches it again through NetworkManager. Each reply
 * rewrites the tab's list field and hands it to the adapter. Tapping an item in the waiting list
 * claims that coupon, and a successful claim drops it from the list and opens a success dialog.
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
import com.sdk.game.adapter.CollectionCouponAdapter;
import com.sdk.game.bean.GameCouponBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.listener.OnItemClickListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.Dialogs;
import com.sdk.game.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponCenterFragment extends BaseFragment implements View.OnClickListener {

    public static String TAG = CouponCenterFragment.class.getSimpleName();

    RelativeLayout haveReceivedRl;
    ListView haveReceivedLv;
    RelativeLayout waitingForCollectionRl;
    ListView waitingForCollectionLv;

    TextView waitingForCollectionTopTv;
    View waitingForCollectionTopView;
    TextView haveReceivedTopTv;
    View haveReceivedTopView;

    /**
     * Adapter for the waiting list; its item listener claims the tapped coupon through postCoupon.
     */
    CollectionCouponAdapter collectionCouponAdapter;
    /**
     * Adapter for received coupons, built with a null listener, so tapping its rows starts no
     * claim.
     */
    CollectionCouponAdapter haveReceivedCouponAdapter;
    /**
     * Backing lists that start empty and are reused across loads; each load clears and refills its
     * list before passing it to the adapter.
     */
    List<GameCouponBean> waitingForCollectionDatas = new ArrayList<>();
    List<GameCouponBean> haveReceivedDatas = new ArrayList<>();

    public static CouponCenterFragment newInstance(OnFragmentJumpListener onFragJumpListener) {

        Bundle args = new Bundle();

        CouponCenterFragment fragment = new CouponCenterFragment(onFragJumpListener);
        fragment.setArguments(args);
        return fragment;
    }

    public CouponCenterFragment() {
    }

    public CouponCenterFragment(OnFragmentJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached, because the view returned from onCreateView is
        // added to the container by the fragment manager.
        View view = inflater.inflate(Ry.layout.sdk_fragment_game_coupon,
                null, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        LinearLayout llNothing = (LinearLayout) view.findViewById(Ry.id.sdkn_ll_nothing);
        RelativeLayout waitingForCollectionTopRl = (RelativeLayout) view.findViewById(Ry.id.sdkn_game_waiting_for_collection);
        waitingForCollectionTopView = view.findViewById(Ry.id.sdkn_game_waiting_for_collection_view);
        waitingForCollectionTopTv = (TextView) view.findViewById(Ry.id.sdkn_game_waiting_for_collection_tv);
        RelativeLayout haveReceivedTopRl = (RelativeLayout) view.findViewById(Ry.id.sdkn_game_have_received);
        haveReceivedTopView = view.findViewById(Ry.id.sdkn_game_have_received_view);
        haveReceivedTopTv = (TextView) view.findViewById(Ry.id.sdkn_game_have_received_tv);

        waitingForCollectionRl = (RelativeLayout) view.findViewById(Ry.id.sdkn_rl_game_coupon_waiting_for_collection);
        waitingForCollectionLv = (ListView) view.findViewById(Ry.id.sdkn_lv_game_coupon_waiting_for_collection);
        haveReceivedRl = (RelativeLayout) view.findViewById(Ry.id.sdkn_rl_game_coupon_have_received);
        haveReceivedLv = (ListView) view.findViewById(Ry.id.sdkn_lv_game_coupon_have_received);
        waitingForCollectionTopRl.setOnClickListener(this);
        haveReceivedTopRl.setOnClickListener(this);
        collectionCouponAdapter = new CollectionCouponAdapter(mActivity, new OnItemClickListener() {
            @Override
            public void onItemClick(int type, int position, Object... objects) {
                // Only the first extra argument is used, and type and position are ignored, so the
                // adapter must pass the tapped GameCouponBean there.
                postCoupon((GameCouponBean) objects[0]);
            }
        });
        waitingForCollectionLv.setAdapter(collectionCouponAdapter);
        // Both lists point at the same llNothing view, so changes in either list's adapter can
        // show or hide it.
        waitingForCollectionLv.setEmptyView(llNothing);

        haveReceivedCouponAdapter = new CollectionCouponAdapter(mActivity, null);
        haveReceivedLv.setAdapter(haveReceivedCouponAdapter);
        haveReceivedLv.setEmptyView(llNothing);

        // Starting state: the waiting tab's text is dark and its underline and panel are visible,
        // while the received panel is left as the layout declares it.
        waitingForCollectionTopTv.setTextColor(Color.parseColor("#111111"));
        waitingForCollectionTopView.setVisibility(View.VISIBLE);
        waitingForCollectionRl.setVisibility(View.VISIBLE);
        // Cleared first, so a failed load shows an empty list.
        waitingForCollectionDatas.clear();
        // The reply arrives later in the callback, so the list stays empty until then.
        loadWaitingForCollectionData();
    }


    /**
     * 刷新数据
     */
    @Override
    public void onClick(View v) {
        //设置显示为默认状态
        waitingForCollectionTopTv.setTextColor(Color.parseColor("#666666"));
        haveReceivedTopTv.setTextColor(Color.parseColor("#666666"));

        // Both underlines and both panels are hidden first, so a tap on either header leaves
        // exactly one panel visible, and a view with neither id leaves both hidden.
        waitingForCollectionTopView.setVisibility(View.GONE);
        haveReceivedTopView.setVisibility(View.GONE);
        waitingForCollectionRl.setVisibility(View.GONE);
        haveReceivedRl.setVisibility(View.GONE);

        if (v.getId() == Ry.id.sdkn_game_waiting_for_collection) {
            waitingForCollectionTopTv.setTextColor(Color.parseColor("#111111"));
            waitingForCollectionTopView.setVisibility(View.VISIBLE);
            waitingForCollectionRl.setVisibility(View.VISIBLE);
            // Cleared for the same reason as in initView.
            waitingForCollectionDatas.clear();
            loadWaitingForCollectionData();

        } else if (v.getId() == Ry.id.sdkn_game_have_received) {
            haveReceivedTopTv.setTextColor(Color.parseColor("#111111"));
            haveReceivedTopView.setVisibility(View.VISIBLE);
            haveReceivedRl.setVisibility(View.VISIBLE);
            haveReceivedDatas.clear();
            loadHaveReceivedData();
        }

    }

    /**
     * 获得已领取
     */
    private void loadHaveReceivedData() {
        NetworkManager.getInstance(mActivity).getUserCoupon(new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> obj) {
                // Unchecked cast: the reply's data must be a list whose items are GameCouponBean
                // objects.
                List<GameCouponBean> mList = (List<GameCouponBean>) obj.getData();
                // A null or empty result adds nothing, but setDataList still runs so the adapter
                // shows the cleared list. Each reply replaces the list, so two loads started by
                // quick taps do not show every coupon twice.
                haveReceivedDatas.clear();
                if (mList != null && mList.size() != 0) {
                    haveReceivedDatas.addAll(mList);
                }
                haveReceivedCouponAdapter.setDataList(haveReceivedDatas);
            }

            @Override
            public void onFail(String jsonResult) {
                // onClick cleared this list before the request, so a failure shows the empty view
                // instead of old coupons.
                haveReceivedCouponAdapter.setDataList(haveReceivedDatas);
            }
        });
    }

    /**
     * 获得待领取
     */
    private void loadWaitingForCollectionData() {
        // Same flow as loadHaveReceivedData, but for coupons that can still be claimed.
        NetworkManager.getInstance(mActivity).getProductCoupon(new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> obj) {
                List<GameCouponBean> mList = (List<GameCouponBean>) obj.getData();
                waitingForCollectionDatas.clear();
                if (mList != null && mList.size() != 0) {
                    waitingForCollectionDatas.addAll(mList);
                }
                collectionCouponAdapter.setDataList(waitingForCollectionDatas);
            }

            @Override
            public void onFail(String jsonResult) {
                collectionCouponAdapter.setDataList(waitingForCollectionDatas);
            }
        });
    }

    /**
     * 领取游戏券
     */
    private void postCoupon(final GameCouponBean gameCouponBean) {
        // Sends the coupon id to claim it, and the bean is captured so both callbacks act on the
        // row that was tapped.
        NetworkManager.getInstance(mActivity).productCoupon(gameCouponBean.getId(), new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> obj) {

                // The claimed coupon is removed through the adapter instead of by reloading the
                // waiting list.
                collectionCouponAdapter.remove(gameCouponBean);
                Dialogs.showCouponSuccessReceptionDialog(mActivity, gameCouponBean);
            }

            @Override
            public void onFail(String jsonResult) {
                // A failed claim is only logged under the tag "sdk", the coupon stays in the list,
                // and no message is shown to the user.
                LogUtil.d("sdk", jsonResult);
            }
        });
    }


}
