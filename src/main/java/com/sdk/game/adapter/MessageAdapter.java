/*
 * Binds message entries to rows showing each message's title and time. The list given to the
 * constructor is kept as is, so it must be non-null, and changes to it appear after
 * notifyDataSetChanged.
 */
package com.sdk.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.bean.MessageListBean;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    List<MessageListBean.DatalistBean> items ;
    LayoutInflater mInflater;
    Context mContext;

    public MessageAdapter(Context context, List<MessageListBean.DatalistBean>  mDatalistBeans) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.items = mDatalistBeans;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when entries move.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null){
            // A new row caches its five child views in the holder; recycled rows get them back
            // from the tag.
            view = mInflater.inflate(Ry.layout.sdk_adapter_message_item,null,false);
            viewHolder = new ViewHolder();
            viewHolder.rl = view.findViewById(Ry.id.sdkn_message_rl);
            viewHolder.ivRed = view.findViewById(Ry.id.sdkn_message_iv_red);
            viewHolder.tvTitle = view.findViewById(Ry.id.sdkn_message_tv_item_title);
            viewHolder.tvSystem = view.findViewById(Ry.id.sdkn_message_tv_system_icon);
            viewHolder.tvDate = view.findViewById(Ry.id.sdkn_message_tv_item_date);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        MessageListBean.DatalistBean datalistBean = items.get(position);
        // Only the title and time are bound; the other views in the holder keep the state the
        // layout gave them.
        viewHolder.tvTitle.setText(datalistBean.getM_title());
        // The time text is shown exactly as the bean stores it, with no formatting.
        viewHolder.tvDate.setText(datalistBean.getM_time());


        return view;
    }

    class ViewHolder {
        RelativeLayout rl;
        ImageView ivRed;
        TextView tvTitle;
        TextView tvSystem;
        TextView tvDate;
    }
}
