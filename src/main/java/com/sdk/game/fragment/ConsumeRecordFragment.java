/*
 * Shows the user's payment records of the last 30 days in a pull-to-refresh list, ten per page,
 * with two tabs that select payType 0 or 1. Refresh, load-more and tab clicks each reset or
 * advance page and call loadData, which tags its request with a fresh mLoadCount so only the
 * newest successful reply touches the views. A reply for page 0 rebuilds the adapter, later pages
 * append to mDatas, a short page turns load-more off and an empty page steps page back. Tapping a
 * row serialises it to JSON and jumps to OrderDetailFragment; the tab bar is hidden for the
 * special channel.
 */
package com.sdk.game.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.SDKService;
import com.sdk.game.adapter.ConsumeRecordAdapter;
import com.sdk.game.bean.ConsumeRecordBean;
import com.sdk.game.bean.GamePayRecordParam;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.JsonUtil;
import com.sdk.game.view.PullToRefreshLayout;
import com.sdk.game.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录
 */
@SuppressLint("NewApi")
public class ConsumeRecordFragment extends BaseFragment implements
        View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    public static String TAG = ConsumeRecordFragment.class.getSimpleName();

    PullableListView lv;
    ProgressBar progressbar;
    PullToRefreshLayout prl;
    TextView empty, mGameRecord, mRecord;


    /**
     * Replaced with a new instance on every page-0 reply, so code must read this field rather than
     * keep an older reference.
     */
    ConsumeRecordAdapter adapter;

    // 当前页码
    int page = 0;
    //请求类型
    int mConsumeRecordType = 0;


    // 刷新还是加载更多
    boolean isRefresh = true;
    // 最近一次请求的序号，被切换或刷新取代的请求的回复不再处理
    int mLoadCount = 0;
    /**
     * Backing list handed to the adapter; refresh and tab switches clear it before the new reply
     * arrives, while appended pages grow it.
     */
    List<ConsumeRecordBean> mDatas = new ArrayList<>();

    public ConsumeRecordFragment() {
    }

    public ConsumeRecordFragment(OnFragmentJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    public static ConsumeRecordFragment newInstance(OnFragmentJumpListener onFragJumpListener, String actionparam) {
        Bundle args = new Bundle();
        ConsumeRecordFragment fragment = new ConsumeRecordFragment(onFragJumpListener);
        args.putString("actionparam", actionparam);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(Ry.layout.sdk_fragment_consume_record, null);
        initView(view);
        return view;
    }

    /**
     * 初始化View
     */
    private void initView(View view) {
        TextView title = (TextView) view.findViewById(Ry.id.sdkn_consume_record_tv_title);

        Bundle bundle = getArguments();
        if (bundle != null) {
            title.setText(bundle.getString("actionparam", "消费记录"));
        }

        view.findViewById(Ry.id.sdkn_consume_record_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        empty = (TextView) view.findViewById(Ry.id.sdkn_consume_record_empty);
        mGameRecord = (TextView) view.findViewById(Ry.id.sdkn_consume_record_tv_game);
        mRecord = (TextView) view.findViewById(Ry.id.sdkn_consume_record_tv);
        // The game tab starts highlighted to match the initial mConsumeRecordType of 0.
        mGameRecord.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_recharge_item_pressed, mActivity));
        LinearLayout linearLayout = (LinearLayout) view.findViewById(Ry.id.sdkn_consume_record_ll);
        View line = view.findViewById(Ry.id.sdkn_consume_record_view_line);
        linearLayout.setBackground(BitmapCache.getMainDrawableStroke(Ry.drawable.sdkn_recharge_item_normal, mActivity));
        line.setBackgroundColor(BitmapCache.getMainTextColor());
        mRecord.setOnClickListener(this);
        mGameRecord.setOnClickListener(this);

        lv = (PullableListView) view.findViewById(Ry.id.sdkn_consume_record_lv);
        prl = (PullToRefreshLayout) view.findViewById(Ry.id.sdkn_consume_record_prl);
        progressbar = (ProgressBar) view.findViewById(Ry.id.sdkn_progressbar);
        prl.setOnRefreshListener(this);

        adapter = new ConsumeRecordAdapter(mActivity);
        lv.setAdapter(adapter);
        lv.setSelector(new ColorDrawable(Color.TRANSPARENT));

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The row is read from the adapter, which still shows the old rows while a
                // refresh or tab switch has emptied mDatas.
                onJump(null, OrderDetailFragment.TAG, JsonUtil.parseBeanToJson(adapter.getItem(position)));
            }
        });


        // The first load runs before the tab bar visibility is decided; when the bar is hidden,
        // type 0 is the only type ever requested.
        loadData();
        if (SDKService.mInitParam.isSpecialMlChannel()) {
            // 特殊渠道隐藏切换栏
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout refreshLayout) {
        // isRefresh tells the reply handler whether to finish the pull-down or the load-more
        // gesture.
        isRefresh = true;
        page = 0;
        mDatas.clear();
        loadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout refreshLayout) {
        isRefresh = false;
        // The page is advanced before the request; an empty reply steps it back so the next pull
        // asks for the same offset again.
        page++;

        loadData();
    }

    private void loadData() {
        // Pre-increment gives each request a unique number; the reply compares it with the current
        // mLoadCount.
        final int load = ++mLoadCount;
        progressbar.setVisibility(View.VISIBLE);

        GamePayRecordParam gamePayParam = new GamePayRecordParam();
        gamePayParam.setLimit(10);
        // Offset counts rows, e.g. page 2 gives offset 20, i.e. records 21 to 30.
        gamePayParam.setOffset(page * 10);
        gamePayParam.setProductId(SDKService.productId);
        gamePayParam.setChannelId(SDKService.channelId);
        // Times are Unix seconds; the start is now minus 2592000 seconds, exactly 30 days.
        gamePayParam.setBeginTime(System.currentTimeMillis() / 1000 - 3600 * 24 * 30 + "");
        gamePayParam.setEndTime(System.currentTimeMillis() / 1000 + "");
        // Requires a logged-in user, since mUserInfoBean is dereferenced without a null check.
        gamePayParam.setUserId(SDKService.mUserInfoBean.getUserId());
        gamePayParam.setSubUserId(null);
        gamePayParam.setPayType(mConsumeRecordType);


        NetworkManager.getInstance(mActivity).getOrderList(gamePayParam, new SDKNetCallBack() {

            @Override
            public <T> void onSuccess(JsonResult<T> result) {
                // A later load (another tab or a refresh) supersedes this one; its rows would mix in.
                if (load != mLoadCount) {
                    return;
                }
                progressbar.setVisibility(View.GONE);

                if (isRefresh) {
                    // Success finishes the gesture with 0, while onFail passes 1.
                    prl.refreshFinish(0);
                } else {
                    prl.loadmoreFinish(0);
                }

                // The reply data is cast unchecked to a list of ConsumeRecordBean.
                List<ConsumeRecordBean> mList = (List<ConsumeRecordBean>) result
                        .getData();
                if (mList != null && mList.size() > 0) {

                    // 满一页时才允许上拉加载更多
                    if (mList.size() == 10) {
                        prl.setUp(true);
                    } else {
                        prl.setUp(false);
                    }
                    // 非第一页时追加，第一页时重建适配器
                    if (page != 0) {
                        mDatas.addAll(mList);
                        adapter.setDataList(mDatas);
                    } else {
                        adapter = new ConsumeRecordAdapter(mActivity);
                        lv.setAdapter(adapter);
                        mDatas.addAll(mList);
                        adapter.setDataList(mDatas);
                    }
                } else {
                    // An empty reply disables load-more and re-sets the current list so the
                    // adapter reflects any earlier clear.
                    prl.setUp(false);
                    if (page != 0) {
                        page--;
                    }
                    adapter.setDataList(mDatas);
                }
                // The empty view is attached only after the first reply, so it does not show while
                // that load is pending.
                lv.setEmptyView(empty);
            }

            @Override
            public void onFail(String jsonResult) {
                // A failure hides the progress bar, shows the message and ends whichever gesture
                // was in progress.
                progressbar.setVisibility(View.GONE);

                show(jsonResult);

                if (isRefresh) {
                    prl.refreshFinish(1);
                } else {
                    prl.loadmoreFinish(1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both tabs are reset to the unselected look, then only the clicked one is highlighted and
        // sets the pay type.
        mRecord.setTextColor(Color.parseColor("#666666"));
        mRecord.setBackground(null);
        mGameRecord.setTextColor(Color.parseColor("#666666"));
        mGameRecord.setBackground(null);
        if (v.getId() == Ry.id.sdkn_consume_record_tv_game) {
            mConsumeRecordType = 0;
            mGameRecord.setTextColor(Color.parseColor("#111111"));
            mGameRecord.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_recharge_item_pressed, mActivity));
        } else if (v.getId() == Ry.id.sdkn_consume_record_tv) {
            mConsumeRecordType = 1;
            mRecord.setTextColor(Color.parseColor("#111111"));
            mRecord.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_recharge_item_pressed, mActivity));
        }
        // A tab click restarts from page 0 with an empty list, so rows from the two types never
        // mix.
        mDatas.clear();
        page = 0;
        loadData();
    }
}
