/*
 * Builds the rows for choosing a payment type from the pay types in SDKService.mInitParam. The
 * constructor fills its own list once, skipping ids 3, 4 and 10 when isPay is true, so later
 * additions to that list are not picked up. setSelect sets the selected flag on the chosen entry
 * and redraws. getView reads that flag to highlight the row and show its marker image. Each row
 * shows a name and an icon, loaded by Glide from the icon string or picked from local drawables by
 * id.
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
import com.sdk.game.SDKService;
import com.sdk.game.bean.InitBean;

import java.util.ArrayList;
import java.util.List;

/**支付方式适配器**/
public class PayModeAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mInflater;
    /**
     * Filled once in the constructor with the same bean objects that getList returned, so setting
     * their selected flag changes those objects.
     */
    List<InitBean.PayTypesBean> payTypes = new ArrayList<>();
    /**
     * Scratch value set on every getView call before it is used; it carries no meaning between
     * calls.
     */
    private int defaultIcon;
    /**
     * With no init data or a null list, the adapter stays empty and getCount returns 0.
     */
    public PayModeAdapter(Context context,boolean isPay) {
        mContext=context;
        mInflater=LayoutInflater.from(context);
        if(SDKService.mInitParam!=null){
            List<InitBean.PayTypesBean> pBeans=SDKService.mInitParam.getList();
            if(pBeans!=null){
                for(InitBean.PayTypesBean payTypesBean:pBeans){
                    if(isPay){
                        // these pay types are not offered when paying
                        if(payTypesBean.getId()==4||payTypesBean.getId()==3||payTypesBean.getId()==10){
                            continue;
                        }
                    }
                    payTypes.add(payTypesBean);
                }

            }
        }

    }

    private void clearSelect() {
        for (InitBean.PayTypesBean bean : payTypes) {
            bean.setSelected(false);
        }
    }

    /**
     * Positions at or past the end are ignored. After every flag is cleared, each entry whose
     * channel name equals the chosen entry's is selected, so two entries with the same name both
     * light up. For example, choosing position 1 named X marks every X and redraws once for each
     * entry it marks.
     */
    public void setSelect(int position) {
        if (payTypes.size() <= position) {
            return;
        }
        InitBean.PayTypesBean itemBean = payTypes.get(position);
        if (itemBean == null) {
            return;
        }
        clearSelect();
        for (InitBean.PayTypesBean p : payTypes) {
            if (itemBean.getPayChannelName() .equals(p.getPayChannelName())) {
                if (!p.getSelected()) {
                    p.setSelected(true);
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(convertView==null){
            // Inflated without a parent. The holder is stored as the tag so that recycled rows
            // skip the findViewById lookups below.
            convertView=mInflater.inflate(Ry.layout.sdk_adapter_pay_mode_item, null,false);
            viewHolder=new ViewHolder();
            viewHolder.rl=convertView.findViewById(Ry.id.sdkn_adapter_pay_mode_rl);
            viewHolder.ivIcon=convertView.findViewById(Ry.id.sdkn_adapter_pay_mode_icon);
            viewHolder.tvName=convertView.findViewById(Ry.id.sdkn_adapter_pay_mode_name);
            viewHolder.ivImg=convertView.findViewById(Ry.id.sdkn_adapter_pay_mode_img);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }
        InitBean.PayTypesBean payTypesBean=payTypes.get(position);
        // Falls back to the channel name when the display name is null or empty.
        if (TextUtils.isEmpty(payTypesBean.getPayName())) {
            viewHolder.tvName.setText(payTypesBean.getPayChannelName());
        } else {
            viewHolder.tvName.setText(payTypesBean.getPayName());
        }
        // The highlight and the marker image are set on every bind, since a recycled row may still
        // show the previous entry's state.
        viewHolder.rl.setSelected(payTypesBean.getSelected());
        viewHolder.ivImg.setVisibility(payTypesBean.getSelected()?View.VISIBLE:View.GONE);
        // Ids 1, 5 and 6 map to sdkn_game_pay_ali, and 2, 7 and 8 map to sdkn_game_pay_wx. Ids 3,
        // 4 and any other id fall to sdkn_game_pay_balance. The chosen drawable is used only when
        // the icon string is empty.
        switch (payTypesBean.getId()){
            case 1:
            case 5:
            case 6:
                defaultIcon=Ry.drawable.sdkn_game_pay_ali;
                break;
            case 2:
            case 7:
            case 8:
                defaultIcon=Ry.drawable.sdkn_game_pay_wx;
                break;
            case 3:
            case 4:
            default:
                defaultIcon= Ry.drawable.sdkn_game_pay_balance;
                break;
        }

        if(TextUtils.isEmpty(payTypesBean.getPayIcon())){
            viewHolder.ivIcon.setImageResource(defaultIcon);
        }else{

            Glide.with(mContext).load(payTypesBean.getPayIcon()).into(viewHolder.ivIcon);
        }
        return convertView;
    }


    @Override
    public int getCount() {
        return payTypes.size();
    }

    /**
     * Returns the live list, so a caller's changes alter what the rows show after the next
     * notifyDataSetChanged.
     */
    public List<InitBean.PayTypesBean> getData() {
        return payTypes;
    }

    @Override
    public Object getItem(int position) {
        return payTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they do not stay with an entry when the list changes.
        return position;
    }

    class ViewHolder{

        RelativeLayout rl;
        ImageView ivIcon;
        TextView tvName;
        ImageView ivImg;

    }

}
