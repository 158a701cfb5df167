/*
 * Builds the list of payment channels offered for a purchase from the initialization data and
 * tracks which one the user picked. The constructor copies the channels once and reports each one
 * it keeps to both analytics managers. setSelect sets the selected flags in the beans, getData
 * exposes the same list, and getView turns each bean into a row whose name, background, check
 * image and icon follow its id, names, selected flag and icon URL.
 */
package com.sdk.game.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sdk.game.GDTActionSDKManager;
import com.sdk.game.RangersAppLogManager;
import com.sdk.game.Ry;
import com.sdk.game.SDKService;
import com.sdk.game.bean.InitBean;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PayGameModeAdapter extends BaseAdapter {
    /**
     * Filled in the constructor; no method here adds to it afterwards.
     */
    List<InitBean.PayTypesBean> payTypes= new ArrayList<>();
    LayoutInflater mInflater;
    Context mContext;
    /**
     * Scratch value set by the switch in getView and read right after it in the same call.
     */
    private int defaultIcon;

    public PayGameModeAdapter(Context context) {
        mContext = context;


        mInflater = LayoutInflater.from(context);

        // With no init data the adapter stays empty; when the channel list is present the user
        // info bean must be non-null too, since its coin count is read.
        if (SDKService.mInitParam != null) {
            List<InitBean.PayTypesBean> pBeans = SDKService.mInitParam.getList();
            if (pBeans != null) {
                int userGamecoin = SDKService.mUserInfoBean.getUserGameCoin();
                for (InitBean.PayTypesBean bean : pBeans) {
                    // When the user has no game coin, the id 10 channel is left out. The channels
                    // after it in the list are still added.
                    if(userGamecoin<=0 && bean.getId() == 10){
                        continue;
                    }
                    RangersAppLogManager.getInstance().onEventAccessPaymentChannel(bean.getPayChannelName());
                    GDTActionSDKManager.getInstance().onAddPaymentChannel(bean.getPayChannelName(),true);
                    payTypes.add(bean);
                }
            }
        }

    }

    private void clearSelect(){
        for (InitBean.PayTypesBean bean : payTypes) {
            bean.setSelected(false);
        }
    }

    /**
     * Position must be non-negative; a position at or past the end returns with the selection
     * unchanged, e.g. with three channels setSelect(3) does nothing.
     */
    public void setSelect(int position){
        if (payTypes.size() <= position ){
            return;
        }
        InitBean.PayTypesBean  itemBean = payTypes.get(position);
        if (itemBean == null){
            return;
        }
        // Flags are cleared first, so the inner check always finds false and each entry sharing
        // the chosen id is marked, with a redraw per match; for ids 1, 2 and 10, setSelect(1)
        // leaves only the id 2 entry selected.
        clearSelect();
        for (InitBean.PayTypesBean bean : payTypes) {
            if (itemBean.getId() == bean.getId()) {
                if (!bean.getSelected()){
                    bean.setSelected(true);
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
    public int getCount() {
        return payTypes.size();
    }

    @Override
    public Object getItem(int i) {
        return payTypes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public List<InitBean.PayTypesBean> getData() {
        return payTypes;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null){
            view = mInflater.inflate(Ry.layout.sdk_adapter_game_pay_mode_item,null,false);
            viewHolder = new ViewHolder();
            viewHolder.rl = view.findViewById(Ry.id.sdkn_adapter_game_pay_mode_rl);
            viewHolder.ivIcon = view.findViewById(Ry.id.sdkn_adapter_game_pay_mode_icon);
            viewHolder.tvName = view.findViewById(Ry.id.sdkn_adapter_game_pay_mode_name);
            viewHolder.ivImg = view.findViewById(Ry.id.sdkn_adapter_game_pay_mode_img);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        InitBean.PayTypesBean payTypesBean = payTypes.get(position);

        // The id 10 entry is labelled account balance when the init data marks the special
        // channel; otherwise the display name falls back to the channel name when it is empty.
        if (payTypesBean.getId() == 10 && SDKService.mInitParam.isSpecialMlChannel()){
            viewHolder.tvName.setText("账户余额");
        }else if(TextUtils.isEmpty(payTypesBean.getPayName())){
            viewHolder.tvName.setText(payTypesBean.getPayChannelName());
        }else {
            viewHolder.tvName.setText(payTypesBean.getPayName());
        }



        // Selection drives both the pressed or normal background and the check image, so a
        // recycled row always gets both set.
        if (payTypesBean.getSelected()){
            viewHolder.rl.setBackgroundResource(Ry.drawable.sdkn_recharge_pay_item_pressed);
        }else{
            viewHolder.rl.setBackgroundResource(Ry.drawable.sdkn_recharge_pay_item_normal);
        }

        viewHolder.ivImg.setVisibility(payTypesBean.getSelected()?View.VISIBLE:View.GONE);

        // Ids 1, 5 and 6 map to the ali drawable, 2, 7 and 8 to the wx drawable, and any other id,
        // including 3 and 4, to the balance drawable; this icon is used only when the bean has no
        // icon URL.
        switch (payTypesBean.getId()){
            case 1:
                defaultIcon = Ry.drawable.sdkn_game_pay_ali;
                break;
            case 2:
                defaultIcon = Ry.drawable.sdkn_game_pay_wx;
                break;
            case 3:
                defaultIcon = Ry.drawable.sdkn_game_pay_balance;
                break;
            case 4:
                defaultIcon = Ry.drawable.sdkn_game_pay_balance;
                break;
            case 5:
                defaultIcon = Ry.drawable.sdkn_game_pay_ali;
                break;
            case 6:
                defaultIcon = Ry.drawable.sdkn_game_pay_ali;
                break;
            case 7:
                defaultIcon = Ry.drawable.sdkn_game_pay_wx;
                break;
            case 8:
                defaultIcon = Ry.drawable.sdkn_game_pay_wx;
                break;
            default:
                defaultIcon = Ry.drawable.sdkn_game_pay_balance;
                break;
        }

        if ( TextUtils.isEmpty(payTypesBean.getPayIcon())){
            // Cancelling a pending Glide load on this recycled view keeps an earlier row's network
            // icon from overwriting the default one.
            Glide.clear(viewHolder.ivIcon);
            viewHolder.ivIcon.setImageResource(defaultIcon);
        }else {
            Glide.with(mContext).load(payTypesBean.getPayIcon()).into(viewHolder.ivIcon);
        }


        return view;
    }

    class ViewHolder {
        RelativeLayout rl;
        ImageView ivIcon;
        TextView tvName;
        ImageView ivImg;
    }
}
