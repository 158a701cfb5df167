/*
 * Binds the left-hand menu entries, each with an icon, a title and either an explanation text or a
 * red notice dot, and highlights the selected entry. getItems returns the list held by the
 * adapter, and setSelect changes the beans' selected flags in place. getView reads those flags for
 * both the icon's selected state and the row background, so a selection change shows only after
 * notifyDataSetChanged.
 */
package com.sdk.game.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sdk.game.Ry;
import com.sdk.game.bean.LeftMainBean;
import com.sdk.game.utils.LogUtil;

import java.util.List;

public class LeftMainAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    Context mContext;
    List<LeftMainBean> items;


    public LeftMainAdapter(Context context, List<LeftMainBean> dataLists) {
        // The list is used directly, not copied.
        this.items = dataLists;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    private void clearSelect() {
        for (LeftMainBean bean : items) {
            bean.setSelected(false);
        }
    }

    /**
     * Matches by content text, not by reference, and marks only the first entry whose content
     * equals the given bean's; each bean's content must be non-null for equals.
     */
    public void setSelect(LeftMainBean itemBean) {

        // A null or empty list returns before any flag is cleared.
        if (items == null || items.size()<1){
            return;
        }

        // Flags are cleared before the null check, so a null bean deselects every entry; then, and
        // when no entry matches, no redraw is requested here.
        clearSelect();
        if (itemBean == null) {
            return;
        }
        for (LeftMainBean bean : items) {
            if (bean.getContent().equals(itemBean.getContent())) {
                bean.setSelected(true);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(Ry.layout.sdk_adapter_left_main_item, null, false);
            viewHolder = new ViewHolder();
            viewHolder.rl = convertView.findViewById(Ry.id.sdkn_adapter_left_mian_root);
            viewHolder.icon = convertView.findViewById(Ry.id.sdkn_adapter_left_iv);
            viewHolder.tvContent = convertView.findViewById(Ry.id.sdkn_adapter_left_tv_content);
            viewHolder.red = convertView.findViewById(Ry.id.sdkn_adapter_left_iv_red);
            viewHolder.tvExplain = convertView.findViewById(Ry.id.sdkn_adapter_left_tv_explain);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final LeftMainBean mainBean = items.get(position);
        viewHolder.icon.setSelected(mainBean.isSelected());


            // A local resource id wins over a URL, and the URL is trimmed before Glide loads it;
            // with neither, the icon keeps what the recycled view last showed.
            if (mainBean.getIconId() != 0) {
                viewHolder.icon.setImageResource(mainBean.getIconId());
            } else if (!TextUtils.isEmpty(mainBean.getIconUrl())) {
                LogUtil.d("dcsdk",mainBean.getIconUrl());
                Glide.with(mContext).load(mainBean.getIconUrl().trim())
                        .into(viewHolder.icon);
            }

        // Explanation text takes priority over the notice dot: when it is present the dot is
        // hidden whatever the notice type.
        if (!TextUtils.isEmpty(mainBean.getKingKongModuleText())) {
            viewHolder.tvExplain.setVisibility(View.VISIBLE);
            viewHolder.red.setVisibility(View.GONE);
            viewHolder.tvExplain.setText(mainBean.getKingKongModuleText());
        } else {
            viewHolder.tvExplain.setVisibility(View.GONE);
            // Notice type 0 hides the dot; any other value shows it.
            if (mainBean.getNoticeType() == 0) {
                viewHolder.red.setVisibility(View.GONE);
            } else {
                viewHolder.red.setVisibility(View.VISIBLE);
            }
        }

        if (mainBean.isSelected()) {
            viewHolder.rl.setBackgroundResource(Ry.drawable.sdkn_bg_left_main_selected);
        } else {
            // The background is cleared because a recycled row may still carry the selected
            // drawable.
            viewHolder.rl.setBackground(null);
        }

        viewHolder.tvContent.setText(mainBean.getContent());
        return convertView;
    }

    class ViewHolder {
        FrameLayout rl;
        TextView tvContent;
        ImageView icon;
        ImageView red;
        TextView tvExplain;
    }

    public List<LeftMainBean> getItems() {
        return items;
    }
}
