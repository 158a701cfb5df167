/*
 * Shows consumption records with a relative-day timestamp, an item name, an amount and a status
 * line. setDataList replaces the adapter's own row list and addAllDatas extends it, each then
 * refreshing the view. Pay type 0 shows the goods name with the status line. Any other pay type
 * shows a balance label instead, chosen by the SDK's channel flag, and hides the status line.
 */
package com.sdk.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.SDKService;
import com.sdk.game.bean.ConsumeRecordBean;
import com.sdk.game.utils.AccountValidatorUtil;
import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConsumeRecordAdapter extends BaseAdapter {
	List<ConsumeRecordBean> mDatas = new ArrayList<ConsumeRecordBean>();
	LayoutInflater mInflater;
	Context mContext;
	public ConsumeRecordAdapter(Context mContext) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
	}
	/**
	 * A null or empty list clears all rows; otherwise the given rows replace the old ones.
	 */
	public void setDataList(List<ConsumeRecordBean> list) {
		mDatas.clear();
		if (list == null || list.isEmpty()) {
			// 未获取到数据
		} else {
			mDatas.addAll(list);
		}
		notifyDataSetChanged();
	}


	/**
	 * Appends to the current rows and needs a non-null list.
	 */
	public void addAllDatas(List<ConsumeRecordBean> list) {
		mDatas.addAll(list);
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
		TextView tvMoney, tvTime, tvName, tvStatus;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(Ry.layout.sdk_adapter_consume_record, null, false);
			holder = new ViewHolder();
			holder.tvTime = convertView.findViewById(Ry.id.sdkn_adapter_consume_record_tv_time);
			holder.tvName = convertView.findViewById(Ry.id.sdkn_adapter_consume_record_tv_name);
			holder.tvMoney = convertView.findViewById(Ry.id.sdkn_adapter_consume_record_tv_money);
			holder.tvStatus = convertView.findViewById(Ry.id.sdkn_adapter_consume_record_tv_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ConsumeRecordBean recordBean = mDatas.get(position);
		// The create time is in seconds; multiplying by 1000L gives milliseconds as a long.
		Date d = new Date(recordBean.getCreateTime()*1000L);
		// The format is "MM-dd HH:mm". substring(5) below drops the five-character month-day part
		// and keeps the space and the time.
		SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH:mm");
		String time = sf.format(d);
		// The day offset from DateUtil.getOffectDay picks the label: 0, 1 and 2 get a today,
		// yesterday or day-before prefix on the time alone, and any other value shows the full
		// month-day and time.
		switch (DateUtil.getOffectDay(System.currentTimeMillis(),(recordBean.getCreateTime()*1000L))){
			case 0:
				holder.tvTime.setText("今天 "+time.substring(5, time.length()));
				break;
			case 1:
				holder.tvTime.setText("昨天 "+time.substring(5,time.length()));
				break;
			case 2:
				holder.tvTime.setText("前天 "+time.substring(5,time.length()));
				break;
			default:
				holder.tvTime.setText(time);
				break;
		}

		// Pay type 0 shows the goods name and the status line. Other types show a balance label
		// and hide the status.
		if(recordBean.getPayType() ==0){
			holder.tvName.setText(recordBean.getGoodsName());
			holder.tvStatus.setVisibility(View.VISIBLE);
		}else {
			// The channel flag only changes the label text, switching between an account-balance
			// label and a platform-coin label.
			if(SDKService.mInitParam.isSpecialMlChannel()){
				holder.tvName.setText("账户余额");
			}else {
				holder.tvName.setText("平台币");
			}
			holder.tvStatus.setVisibility(View.GONE);
		}
		// The real amount is divided by 100 as a double, so 1234 becomes 12.34 before showMoney
		// formats it.
		holder.tvMoney.setText("￥ "+ AccountValidatorUtil.showMoney(recordBean.getRealAmount()/(double)100));
		// The colour is set on every bind, so recycled rows always use the current main text
		// colour.
		holder.tvMoney.setTextColor(BitmapCache.getMainTextColor());
		holder.tvStatus.setText(recordBean.getProductName());
		return convertView;
	}


}
