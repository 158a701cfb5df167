/*
 * Lets the user pick one of their coupons for a payment. newInstance packs a "price&couponId"
 * string into the arguments, and initView parses it and binds MyCouponAdapter.
 * loadHaveReceivedData then fetches the user's coupons and preselects the one whose id was passed
 * in. Tapping an item toggles a single selection, but only if the price reaches that coupon's rule
 * amount, and the bottom button's label tracks the choice. The button posts the tapped coupon on
 * the default EventBus, with id and amount zeroed when declining, and then goes back.
 */
package com.sdk.game.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.game.Ry;
import com.sdk.game.adapter.MyCouponAdapter;
import com.sdk.game.bean.GameCouponBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.network.NetworkManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCouponFragment extends BaseFragment {
    public static String TAG = MyCouponFragment.class.getSimpleName();
    ListView myCoupomLv;
    MyCouponAdapter myCouponAdapter;
    TextView btn;
    GameCouponBean currentBean;
    /**
     * Both stay 0 when the param is empty or has no '&'; an id of 0 means nothing is preselected.
     */
    int selectedCouponId = 0;
    int price = 0;
    /**
     * Holds the coupons from the server and is cleared before each fetch, so repeated loads do not
     * stack duplicates.
     */
    List<GameCouponBean> haveReceivedDatas = new ArrayList<>();

    public MyCouponFragment() {
    }

    public MyCouponFragment(OnFragmentJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    public static MyCouponFragment newInstance(String param, OnFragmentJumpListener onFragJumpListener) {
        Bundle args = new Bundle();
        MyCouponFragment fragment = new MyCouponFragment(onFragJumpListener);
        fragment.setArguments(args);
        args.putString("param", param);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Ry.layout.sdk_fragment_my_coupon, null, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        LinearLayout llNothing = (LinearLayout) view.findViewById(Ry.id.sdkn_ll_nothing);
        ImageView back = (ImageView) view.findViewById(Ry.id.sdkn_my_coupon_iv_back);
        btn = view.findViewById(Ry.id.sdkb_my_coupon_btn);
        myCoupomLv = (ListView) view.findViewById(Ry.id.sdkn_lv_my_coupon);
        String param = getArguments().getString("param");
        // param has the form "price&couponId"
        if (!TextUtils.isEmpty(param) && param.contains("&")) {
            // For "3000&12", price becomes 3000 and selectedCouponId becomes 12; both halves must
            // be integers, or parseInt throws.
            String[] parts = param.split("&");
            price = Integer.parseInt(parts[0]);
            selectedCouponId = Integer.parseInt(parts[1]);
        }
        myCouponAdapter = new MyCouponAdapter(mActivity);
        myCoupomLv.setAdapter(myCouponAdapter);
        // The ListView shows llNothing whenever the adapter has no rows, including after a failed
        // fetch.
        myCoupomLv.setEmptyView(llNothing);
        myCoupomLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // currentBean is kept even when the tap ends in a deselect or a rejection, so the
                // button can still post it with zeroed fields.
                currentBean = myCouponAdapter.getData().get(position);
                // Every coupon with a different id is cleared, so only coupons sharing the tapped
                // id can stay selected.
                for (GameCouponBean mGameCouponBean : myCouponAdapter.getData()) {
                    if (mGameCouponBean.getId() == currentBean.getId()) {
                        if (currentBean.isSelect()) {
                            mGameCouponBean.setSelect(false);
                            btn.setText("不使用优惠券");
                        } else {
                            // The price must reach the coupon's rule amount: with a price of 3000,
                            // a rule amount of 5000 is rejected with a toast and stays unselected,
                            // while 3000 is accepted.
                            if (price >= currentBean.getRuleAmount()) {
                                btn.setText("确定");
                                mGameCouponBean.setSelect(true);
                            } else {
                                btn.setText("不使用优惠券");
                                Toast.makeText(mActivity, "当前优惠券不符合条件", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        mGameCouponBean.setSelect(false);
                    }
                }
                // The flags changed on the beans in place, so the list must be redrawn.
                myCouponAdapter.notifyDataSetChanged();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        loadHaveReceivedData();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is read back from the button's own label, so the label set elsewhere
                // must match this confirm text exactly.
                if (btn.getText().toString().trim().equals("确定")) {
                    if (currentBean != null) {
                        EventBus.getDefault().post(currentBean);
                    }
                } else {
                    // Declining changes the tapped bean itself, which is also the adapter's row,
                    // to id 0 and amount 0 and posts it. If nothing was ever tapped, nothing is
                    // posted and the screen just goes back.
                    if (currentBean != null) {
                        currentBean.setId(0);
                        currentBean.setAmount(0);
                        EventBus.getDefault().post(currentBean);
                    }
                }

                onBack();
            }
        });
    }

    private void loadHaveReceivedData() {
        haveReceivedDatas.clear();
        NetworkManager.getInstance(mActivity).getUserCoupon(new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> obj) {
                // The data is cast without a check; a wrong element type only fails when the loop
                // reads an element.
                List<GameCouponBean> mList = (List<GameCouponBean>) obj.getData();
                if (mList != null && mList.size() != 0) {
                    for (GameCouponBean mGameCouponBean : mList) {
                        if (mGameCouponBean.getId() == selectedCouponId) {
                            mGameCouponBean.setSelect(true);
                        }
                        haveReceivedDatas.add(mGameCouponBean);
                    }
                }
                myCouponAdapter.setDataList(haveReceivedDatas);
                // The label shows decline when there are no coupons or no preselected id.
                // Otherwise it shows confirm, whether or not any returned coupon matched that id.
                if (haveReceivedDatas.size() == 0 || selectedCouponId == 0) {
                    btn.setText("不使用优惠券");
                } else {
                    btn.setText("确定");
                }
            }

            @Override
            public void onFail(String jsonResult) {
                // On failure the adapter still receives the list, which was just cleared, so the
                // empty view appears.
                myCouponAdapter.setDataList(haveReceivedDatas);
            }
        });
    }
}
