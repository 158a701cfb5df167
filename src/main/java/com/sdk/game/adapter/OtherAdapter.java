/*
 * Binds extra-feature entries to rows with a name and an icon taken either from a URL through
 * Glide or from a local resource. The caller's list is kept directly, and each bind rewrites both
 * the name and the icon.
 */
package com.sdk.game.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sdk.game.Ry;
import com.sdk.game.bean.OtherItemBean;

import java.util.List;

public class OtherAdapter extends BaseAdapter {
    List<OtherItemBean> otherLists ;
    LayoutInflater mInflater;
    Context mContext;

    public OtherAdapter(Context context,List<OtherItemBean> items) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        otherLists = items;
    }


    @Override
    public int getCount() {
        return otherLists.size();
    }

    @Override
    public Object getItem(int i) {
        return otherLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions and shift when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null){
            // Only a new row inflates the layout and finds its views; rl and ivNews are cached but
            // never changed while binding.
            view = mInflater.inflate(Ry.layout.sdk_adapter_other_item,null,false);
            viewHolder = new ViewHolder();
            viewHolder.rl = view.findViewById(Ry.id.sdkn_rl_other_item);
            viewHolder.ivIcon = view.findViewById(Ry.id.sdkn_iv_other_icon);
            viewHolder.tvName = view.findViewById(Ry.id.sdkn_tv_other_name);
            viewHolder.ivNews = view.findViewById(Ry.id.sdkn_img_other_news);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        OtherItemBean otherItemBean = otherLists.get(position);
        viewHolder.tvName.setText(otherItemBean.getContent());
        // Without an action URL the local icon id is used.
        if (TextUtils.isEmpty(otherItemBean.getActionurl())){
            // Clearing cancels any Glide load still pending on this recycled ImageView, so a late
            // network image from an earlier row cannot replace the local icon.
            Glide.clear(viewHolder.ivIcon);
            viewHolder.ivIcon.setImageResource(otherItemBean.getActionIconId());
        }else {
            Glide.with(mContext).load(otherItemBean.getActionurl())
                    .into(viewHolder.ivIcon);
        }

        return view;
    }

    class ViewHolder {
        RelativeLayout rl;
        ImageView ivIcon;
        TextView tvName;
        ImageView ivNews;
    }
}
