/*
 * Shows a list of TrumpetBean entries from the given user info, with each entry's name and a
 * marker on the entry whose id equals the sub-user response's default id. It only displays data
 * and has no selection or edit logic of its own. A null user info, sub-user response or list gives
 * an empty list.
 */
package com.sdk.game.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.bean.TrumpetBean;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.utils.BitmapCache;

import java.util.ArrayList;
import java.util.List;

public class SelectTrumpetAdapter extends BaseAdapter {


    Activity mContext;
    LayoutInflater mInflater;
    UserInfoBean mUserInfo;
    List<TrumpetBean> subaccounts;
    /**
     * Keeps the list object that getList returns, so the rows reflect later changes to it once the
     * adapter is notified.
     */
    public SelectTrumpetAdapter(UserInfoBean userInfo, Activity context) {
        mUserInfo=userInfo;
        if(mUserInfo==null || mUserInfo.getSubUserResponse()==null || mUserInfo.getSubUserResponse().getList()==null){
            subaccounts=new ArrayList<>();
        }else{
            subaccounts=mUserInfo.getSubUserResponse().getList();
        }
        mContext=context;
        mInflater=LayoutInflater.from(context);
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
            if(convertView==null){
                convertView=mInflater.inflate(Ry.layout.sdk_adapter_select_trumpet_item, null,false);
                viewHolder=new ViewHolder();
                viewHolder.tvName=convertView.findViewById(Ry.id.sdkn_adapter_select_trumpet_nick);
                viewHolder.tvCurr=convertView.findViewById(Ry.id.sdkn_adapter_select_trumpet_current);
                convertView.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder) convertView.getTag();
            }
            // Reached only when the list is non-empty. The constructor keeps a non-empty list only
            // when mUserInfo and its sub-user response exist, so the lookups below have them.
            TrumpetBean subaccount=subaccounts.get(position);
            viewHolder.tvName.setText(subaccount.getSubName());
            // The marker color is read from BitmapCache on every bind. Visibility is set in both
            // branches so that a recycled row does not keep a stale marker.
            viewHolder.tvCurr.setTextColor(BitmapCache.getMainTextColor());
            if(mUserInfo.getSubUserResponse().getDefaultId()==subaccount.getId()){
                viewHolder.tvCurr.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tvCurr.setVisibility(View.GONE);
            }
            return convertView;
    }

    @Override
    public int getCount() {
        return subaccounts.size();
    }


    @Override
    public Object getItem(int position) {
        return subaccounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder{
        TextView tvName;
        TextView tvCurr;
    }







}
