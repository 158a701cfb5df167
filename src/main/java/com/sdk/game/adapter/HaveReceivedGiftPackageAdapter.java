/*
 * Lists the gift packages the user has already received, one row each with name, content, code and
 * expiry day, and lets each row copy its code to the clipboard. setDataList replaces the rows,
 * addAllDatas appends and remove drops one, and each of these redraws. getView rebinds every field
 * of a recycled row through the ViewHolder kept in its tag.
 */
package com.sdk.game.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.game.Ry;
import com.sdk.game.bean.GameGiftPackageBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HaveReceivedGiftPackageAdapter extends BaseAdapter {
    /**
     * Owned by the adapter: incoming lists are added into it, not kept, so later edits to a
     * caller's list do not show here.
     */
    List<GameGiftPackageBean> mDatas = new ArrayList<>();
    LayoutInflater mInflater;
    Context mContext;

    public HaveReceivedGiftPackageAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 数据刷新（替换原有数据）
     *
     * @param list
     */
    public void setDataList(List<GameGiftPackageBean> list) {
        // Clearing first means a null or empty argument leaves the adapter empty.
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
    public void addAllDatas(List<GameGiftPackageBean> list) {
        // The list must be non-null, since it goes straight to ArrayList.addAll.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(GameGiftPackageBean bean) {
        // Matches with the bean's equals and removes only the first match; with no match the list
        // is unchanged but a redraw is still requested.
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
        // The id is the position, so it changes once rows are added or removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null){
            view = mInflater.inflate(Ry.layout.sdk_adapter_gift_package_have_received,null,false);
            viewHolder = new ViewHolder();
            viewHolder.btn = view.findViewById(Ry.id.sdkn_adapter_gift_package_have_received_btn);
            viewHolder.tvName = view.findViewById(Ry.id.sdkn_adapter_gift_package_have_received_name);
            viewHolder.tvContent = view.findViewById(Ry.id.sdkn_adapter_gift_package_have_received_content);
            viewHolder.tvCode = view.findViewById(Ry.id.sdkn_adapter_gift_package_have_received_code);
            viewHolder.tvTime = view.findViewById(Ry.id.sdkn_adapter_gift_package_have_received_tiem);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        final GameGiftPackageBean giftPackageBean = mDatas.get(position);

        // End time is in seconds and is scaled to milliseconds, e.g. 90 becomes 90000, then shown
        // as year-month-day in the device's default time zone.
        Date date =new Date(giftPackageBean.getEndTime()*1000L);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = simpleDateFormat.format(date);
        viewHolder.tvName.setText(giftPackageBean.getGiftName());
        viewHolder.tvContent.setText(giftPackageBean.getGiftContent());
        viewHolder.tvTime.setText("有效期: "+dateStr);
        viewHolder.tvCode.setText(giftPackageBean.getGiftCode());
        // A new listener is set on every bind so that a recycled row copies the code of the bean
        // now at this position.
        viewHolder.btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The code goes in as plain text under the label "Label", then a short toast
                // confirms the copy.
                ClipData mClipData = ClipData.newPlainText("Label", giftPackageBean.getGiftCode());
                cm.setPrimaryClip(mClipData);
                Toast.makeText(mContext,"已复制到剪切板",Toast.LENGTH_SHORT).show();

            }
        });
        return view;
    }

    class ViewHolder {
        TextView btn;
        TextView tvName;
        TextView tvContent;
        TextView tvCode;
        TextView tvTime;
    }
}
