/*
 * Shows a grid of two fixed menu entries and routes taps on them. loadData fills items before the
 * adapter is built, and onItemClick sends position 0 to CusServiceCenterFragment and position 1 to
 * ConsumeRecordFragment through onJump. The record screen receives the entry's label as its
 * parameter and title. The order in which loadData adds entries must match the positions checked
 * in onItemClick.
 */
package com.sdk.game.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.sdk.game.Ry;
import com.sdk.game.adapter.OtherAdapter;
import com.sdk.game.bean.OtherItemBean;
import com.sdk.game.listener.OnFragmentJumpListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏活动-----其他模块
 */
public class OtherFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    public static final String TAG = OtherFragment.class.getSimpleName();

    GridView sdkn_gv_other_menu;

    List<OtherItemBean> items = new ArrayList<>();

    public OtherFragment() {
    }

    public OtherFragment(OnFragmentJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    public static OtherFragment newInstance(OnFragmentJumpListener onFragJumpListener) {
        Bundle args = new Bundle();
        OtherFragment fragment = new OtherFragment(onFragJumpListener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Ry.layout.sdk_fragment_other, null, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        sdkn_gv_other_menu = (GridView) view.findViewById(Ry.id.sdkn_gv_other_menu);
        // A ColorDrawable of 0 is fully transparent, so pressed grid cells draw no selector
        // highlight.
        sdkn_gv_other_menu.setSelector(new ColorDrawable(0));

        // Must run before the adapter is built so the adapter starts with both entries.
        loadData();

        OtherAdapter otherAdapter = new OtherAdapter(sdkn_gv_other_menu.getContext(), items);
        sdkn_gv_other_menu.setAdapter(otherAdapter);
        sdkn_gv_other_menu.setOnItemClickListener(this);

    }

    /**
     * 加载数据
     */
    private void loadData() {
        // This first entry must stay at index 0, because onItemClick maps position 0 to the
        // service screen.
        OtherItemBean prizesOtherItemBean = new OtherItemBean();
        prizesOtherItemBean.setActionIconId(Ry.drawable.sdkn_other_service);
        prizesOtherItemBean.setContent("联系客服");
        items.add(prizesOtherItemBean);

        // Index 1 maps to the consumption record screen, and its label is handed on as that
        // screen's parameter and title.
        OtherItemBean recordsOtherItemBean = new OtherItemBean();
        recordsOtherItemBean.setActionIconId(Ry.drawable.sdkn_other_record);
        recordsOtherItemBean.setContent("消费记录");
        items.add(recordsOtherItemBean);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only positions 0 and 1 lead anywhere; any other position is ignored.
        if (position == 0) {
            //跳转到客服
            onJump(CusServiceCenterFragment.newInstance(onFragJumpListener), CusServiceCenterFragment.TAG, "");
        } else if (position == 1) {
            //跳转到消费记录
            onJump(ConsumeRecordFragment.newInstance(onFragJumpListener, items.get(position).getContent()), ConsumeRecordFragment.TAG, items.get(position).getContent());

        }
    }
}
