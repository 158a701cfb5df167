/*
 * Lists the user's coupons with face value, name, spend threshold, expiry date and a selection
 * mark. The adapter keeps its own list, filled by setDataList, which replaces, or addAllDatas,
 * which appends, and trimmed by remove, each of which redraws. getData hands out that same list,
 * so a change made to a coupon through it shows after notifyDataSetChanged.
 */
package com.sdk.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.bean.GameCouponBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyCouponAdapter extends BaseAdapter {
    List<GameCouponBean> mDatas = new ArrayList<>();
    LayoutInflater mInflater;
    Context mContext;

    public MyCouponAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 数据刷新（替换原有数据）
     *
     * @param list
     */
    public void setDataList(List<GameCouponBean> list) {
        mDatas.clear();
        if (list != null && !list.isEmpty()) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 数据加载（添加原有数据）
     *
     * @param list
     */
    public void addAllDatas(List<GameCouponBean> list) {
        // Must be non-null, since it goes straight to ArrayList.addAll.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(GameCouponBean bean) {
        mDatas.remove(bean);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = mInflater.inflate(Ry.layout.sdk_adapter_coupon_my, null, false);
            viewHolder = new ViewHolder();
            viewHolder.btn = view.findViewById(Ry.id.sdkn_adapter_coupon_my_btn);
            viewHolder.tvMoney = view.findViewById(Ry.id.sdkn_adapter_coupon_my_money);
            viewHolder.tvTime = view.findViewById(Ry.id.sdkn_adapter_coupon_my_time);
            viewHolder.tvName = view.findViewById(Ry.id.sdkn_adapter_coupon_my_name);
            viewHolder.tvContent = view.findViewById(Ry.id.sdkn_adapter_coupon_my_content);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        GameCouponBean couponBean = mDatas.get(position);
        // The amount is divided by 100 for display; the rule amount below is scaled the same way.
        viewHolder.tvMoney.setText(couponBean.getAmount() / 100 + "");
        viewHolder.tvName.setText(couponBean.getCouponName());
        // A rule amount of 0 means no minimum spend, shown as usable with any amount; otherwise
        // the text reads usable when spending at least N yuan, with N the scaled rule amount.
        if(couponBean.getRuleAmount() == 0){
            viewHolder.tvContent.setText("消费任意金额可用");
        }else {
            viewHolder.tvContent.setText("消费满"+couponBean.getRuleAmount() / 100+"元可用");
        }

        // End time is in seconds, scaled to milliseconds and shown as year.month.day in the
        // default time zone.
        Date date = new Date(couponBean.getEndTime() * 1000L);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        String dateStr = simpleDateFormat.format(date);

        viewHolder.tvTime.setText("有效期：" + dateStr);

        // INVISIBLE rather than GONE keeps the mark's space, so rows do not shift between selected
        // and unselected coupons.
        viewHolder.btn.setVisibility(couponBean.isSelect() ? View.VISIBLE:View.INVISIBLE);
        viewHolder.btn.setSelected(couponBean.isSelect());

        return view;
    }

    class ViewHolder {
        ImageView btn;
        TextView tvName;
        TextView tvMoney;
        TextView tvTime;
        TextView tvContent;
    }

    public List<GameCouponBean> getData() {
        return mDatas;
    }
}
