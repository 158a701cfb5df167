/*
 * Shows gift packs with a name, a content line and a button. The adapter owns its row list, which
 * setDataList replaces and addAllDatas and remove change, each then refreshing the view. Each
 * button reports its view id, position and bean to the listener given at construction.
 */
package com.sdk.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.bean.GameGiftPackageBean;
import com.sdk.game.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CollectionGiftPackageAdapter extends BaseAdapter {
	/**
	 * The adapter's own list, filled by copying from the lists passed in.
	 */
	List<GameGiftPackageBean> mDatas = new ArrayList<GameGiftPackageBean>();
	LayoutInflater mInflater;
	Context mContext;
	OnItemClickListener onClickListener;
	public CollectionGiftPackageAdapter(Context mContext, OnItemClickListener onClickListener) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.onClickListener = onClickListener;
	}
	/**
	 * A null or empty list leaves no rows. Anything else replaces the current rows.
	 */
	public void setDataList(List<GameGiftPackageBean> list) {
		mDatas.clear();
		if (list == null || list.isEmpty()) {
			// 未获取到数据
		} else {
			mDatas.addAll(list);
		}
		notifyDataSetChanged();
	}


	/**
	 * Appends rows and needs a non-null list.
	 */
	public void addAllDatas(List<GameGiftPackageBean> list) {
		mDatas.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Removes the first element equal to item, so equals on the bean decides which row goes.
	 */
	public void remove(GameGiftPackageBean item){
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
		TextView  btn,tvName, tvContent;

	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(Ry.layout.sdk_adapter_gift_package_collection, null, false);
			holder = new ViewHolder();
			holder.btn = convertView.findViewById(Ry.id.sdkn_adapter_gift_package_collection_btn);
			holder.tvName = convertView.findViewById(Ry.id.sdkn_adapter_gift_package_collection_name);
			holder.tvContent = convertView.findViewById(Ry.id.sdkn_adapter_gift_package_collection_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final GameGiftPackageBean dGiftPackageBean = mDatas.get(position);
		// Both fields are trimmed, so a name or content of null would throw here.
		holder.tvName.setText(dGiftPackageBean.getGiftName().trim());
		holder.tvContent.setText(dGiftPackageBean.getGiftContent().trim());

		// The click handler calls the listener without a null check, so this adapter needs a
		// non-null listener whenever rows are shown.
		holder.btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickListener.onItemClick(v.getId(), position, dGiftPackageBean);
			}
		});

		return convertView;
	}


}
