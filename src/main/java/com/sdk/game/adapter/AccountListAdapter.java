/*
 * Lists saved accounts for a login picker, one row per UserInfoBean taken from a list the caller
 * passes in. Each row shows the phone number, or the user name when there is no phone. Taps on the
 * text and taps on the delete icon are reported through the optional Onclick callback as onClick
 * and onDelete. The adapter keeps the caller's list reference, so that list sets the row count and
 * contents.
 */
package com.sdk.game.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.bean.UserInfoBean;

import java.util.List;

public class AccountListAdapter extends BaseAdapter {
	List<UserInfoBean> mUserInfos;
	LayoutInflater mInflater;
	Context mContext;
	/**
	 * May stay null. Both click handlers check it, so taps are then ignored.
	 */
	Onclick mOnclick;
	public void setOnclick(Onclick mOnclick) {
		this.mOnclick = mOnclick;
	}
	public AccountListAdapter(List<UserInfoBean> mUserInfos, Context mContext) {
		this.mUserInfos = mUserInfos;
		this.mContext = mContext;
		mInflater=LayoutInflater.from(mContext);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null){
			// The row is inflated without a parent, and a reused row gets its views back from the
			// tag set below.
			convertView=mInflater.inflate(Ry.layout.sdk_adapter_login_account_list_item, null, false);
			viewHolder=new ViewHolder();
			viewHolder.tv= convertView.findViewById(Ry.id.sdkn_login_dialog_account_list_item_account);
			viewHolder.iv=convertView.findViewById(Ry.id.sdkn_login_dialog_account_list_item_delete);
			convertView.setTag(viewHolder);
		}else {
			viewHolder= (ViewHolder) convertView.getTag();
		}
		
		// Declared final so both listeners capture this row's bean. They are reset on every bind,
		// so a recycled row reports the account it currently shows.
		final UserInfoBean mUserInfo=mUserInfos.get(position);
		// The phone number takes precedence. Example: a user named "abc" with phone "13800000000"
		// shows the phone, and with an empty phone shows "abc".
		if (TextUtils.isEmpty(mUserInfo.getUserPhone())) {
			viewHolder.tv.setText(mUserInfo.getUserName());
		}else {
			viewHolder.tv.setText(mUserInfo.getUserPhone());
		}
		viewHolder.tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mOnclick!=null) {
					mOnclick.onClick(mUserInfo);
				}
			}
		});
		viewHolder.iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mOnclick!=null) {
					mOnclick.onDelete(mUserInfo);
				}
			}
		});
		
		return convertView;
	}

	@Override
	public int getCount() {
		return mUserInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mUserInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are not stable when the list changes.
		return position;
	}
	class ViewHolder{
		TextView tv;
		ImageView iv;
	}
	/**
	 * Implemented by the screen that owns the list. It receives the bean of the row that was
	 * tapped.
	 */
	public interface Onclick{
		/**
		 * 点击onclick
		 */
		public void  onClick(UserInfoBean mUserInfo);
		/**
		 * 删除ondelete
		 */
		public void  onDelete(UserInfoBean mUserInfo);
	}

}
