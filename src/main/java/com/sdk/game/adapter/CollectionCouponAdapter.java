/*
 * Shows a list of coupons, each with its amount, name, spending rule and end date. The adapter
 * owns its row list, which setDataList replaces and addAllDatas and remove change, each then
 * refreshing the view. Whether a claim listener was given at construction decides every row's
 * button: with one, rows show a claim button that reports the click; without one, every row shows
 * the claimed state.
 */
package com.sdk.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.bean.GameCouponBean;
import com.sdk.game.listener.OnItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CollectionCouponAdapter extends BaseAdapter {
	/**
	 * The adapter's own list. setDataList and addAllDatas copy entries into it rather than keeping
	 * the caller's list.
	 */
	List<GameCouponBean> mDatas = new ArrayList<GameCouponBean>();
	LayoutInflater mInflater;
	Context mContext;
	OnItemClickListener onClickListener;
	public CollectionCouponAdapter(Context mContext, OnItemClickListener onClickListener) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.onClickListener = onClickListener;
	}
	/**
	 * A null or empty list just clears the rows, which shows an empty list instead of failing.
	 */
	public void setDataList(List<GameCouponBean> list) {
		mDatas.clear();
		if (list == null || list.isEmpty()) {
			// 未获取到数据
		} else {
			mDatas.addAll(list);
		}
		notifyDataSetChanged();
	}


	/**
	 * Appends after the existing rows. Unlike setDataList it has no null check, so the list must
	 * be non-null.
	 */
	public void addAllDatas(List<GameCouponBean> list) {
		mDatas.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * List.remove drops only the first element equal to item, as decided by GameCouponBean.equals.
	 */
	public void remove(GameCouponBean item){
		mDatas.remove(item);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	class ViewHolder{
		TextView  btn, tvMoney, tvTime, tvName, tvContent;

	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(Ry.layout.sdk_adapter_coupon_collection, null, false);
			holder = new ViewHolder();
			holder.btn = convertView.findViewById(Ry.id.sdkn_adapter_coupon_collection_btn);
			holder.tvMoney = convertView.findViewById(Ry.id.sdkn_adapter_coupon_collection_money);
			holder.tvTime = convertView.findViewById(Ry.id.sdkn_adapter_coupon_collection_time);
			holder.tvName = convertView.findViewById(Ry.id.sdkn_adapter_coupon_collection_name);
			holder.tvContent = convertView.findViewById(Ry.id.sdkn_adapter_coupon_collection_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final GameCouponBean dcGameCouponBean = mDatas.get(position);
		// The amount is divided by 100 before display, matching the division applied to the rule
		// amount shown in yuan below.
		holder.tvMoney.setText(dcGameCouponBean.getAmount()/100+"");
		holder.tvName.setText(dcGameCouponBean.getCouponName());

		// A rule amount of 0 means the coupon has no minimum spend; any other value is shown as
		// the minimum after dividing by 100.
		if(dcGameCouponBean.getRuleAmount()==0){
			holder.tvContent.setText("消费任意金额可用");
		}else {
			holder.tvContent.setText("消费满"+(dcGameCouponBean.getRuleAmount()/100) +"元可用");
		}

		// The end time is in seconds. Multiplying by 1000L makes the product a long, so an int
		// source cannot overflow: 86400 becomes 86,400,000 ms.
		Date d = new Date(dcGameCouponBean.getEndTime()*1000L);
		// A new formatter is built on every bind and uses the device's default time zone.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
		String time = sf.format(d);

		holder.tvTime.setText("有效期："+time);

		// The listener is fixed at construction, so all rows share one mode: claimable with a
		// click handler, or claimed with no handler.
		if (onClickListener != null) {
			holder.btn.setText("领取");
			holder.btn.setBackgroundResource(Ry.drawable.sdkn_bg_item_btn);
			holder.btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onClickListener.onItemClick(v.getId(), position, dcGameCouponBean);
				}
			});
		} else {
			holder.btn.setText("已领取");
			holder.btn.setBackgroundResource(Ry.drawable.sdkn_bg_item_have_btn);
		}

		return convertView;
	}


}
