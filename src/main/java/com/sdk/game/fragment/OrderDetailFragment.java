/*
 * Shows the details of one consumption record. newInstance stores a ConsumeRecordBean as the
 * serializable argument "param", and initView reads it back and fills the text views from it. The
 * game row is shown only for one pay type. If no record was passed, the views keep their layout
 * defaults; the back arrow calls onBack.
 */
package com.sdk.game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.bean.ConsumeRecordBean;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.utils.AccountValidatorUtil;
import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.DateUtil;

public class OrderDetailFragment extends BaseFragment {
    public static String TAG = OrderDetailFragment.class.getSimpleName();

    /**
     * Set only from the arguments in initView; it stays null if newInstance received null.
     */
    private ConsumeRecordBean recordBean;

    public OrderDetailFragment() {
    }

    public OrderDetailFragment(OnFragmentJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    public static OrderDetailFragment newInstance(OnFragmentJumpListener onFragJumpListener, ConsumeRecordBean actionparam) {
        Bundle args = new Bundle();
        OrderDetailFragment fragment = new OrderDetailFragment(onFragJumpListener);
        // putSerializable requires ConsumeRecordBean to be Serializable, and the bean is restored
        // from this same key in initView.
        args.putSerializable("param", actionparam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Ry.layout.sdk_fragment_order_detail, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ImageView back = (ImageView) view.findViewById(Ry.id.sdkn_order_detail_iv_back);
        TextView shoppingName = (TextView) view.findViewById(Ry.id.sdkn_order_detail_shopping_name);
        TextView payMoney = (TextView) view.findViewById(Ry.id.sdkn_order_detail_pay_money);
        TextView payStatus = (TextView) view.findViewById(Ry.id.sdkn_order_detail_pay_status);
        TextView payChange = (TextView) view.findViewById(Ry.id.sdkn_order_detail_pay_change);
        TextView gameName = (TextView) view.findViewById(Ry.id.sdkn_order_detail_game_name);
        LinearLayout gamell = (LinearLayout) view.findViewById(Ry.id.sdkn_order_detail_game_rl);
        TextView createTime = (TextView) view.findViewById(Ry.id.sdkn_order_detail_cretae_time);
        TextView shopOrderNumber = (TextView) view.findViewById(Ry.id.sdkn_order_detail_shopping_order_number);
        TextView gameOrderNumber = (TextView) view.findViewById(Ry.id.sdkn_order_detail_game_order_number);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        recordBean = (ConsumeRecordBean) getArguments().getSerializable("param");

        if (recordBean != null) {
            shoppingName.setText(recordBean.getGoodsName());
            // Dividing by 100.0 keeps the fraction, so 1999 becomes 19.99 rather than 19 before
            // showMoney formats it, and a leading minus is added.
            payMoney.setText("-" + AccountValidatorUtil.showMoney(recordBean.getRealAmount() / 100.0));
            payStatus.setText(recordBean.getOrderStatusMsg());

            payStatus.setTextColor(BitmapCache.getMainTextColor());
            payChange.setText(recordBean.getPayChannelName());
            // A pay type of 0 shows the game row with the product name; any other value hides the
            // whole row.
            if (recordBean.getPayType() == 0) {
                gamell.setVisibility(View.VISIBLE);
                gameName.setText(recordBean.getProductName());
            } else {
                gamell.setVisibility(View.GONE);
            }
            // The time is scaled by 1000 before formatting. The L suffix makes the product a long,
            // so 1600000000 becomes 1600000000000 instead of overflowing an int.
            createTime.setText(DateUtil.getStringByFormat(recordBean.getCreateTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
            shopOrderNumber.setText(recordBean.getOrderId());
            gameOrderNumber.setText(recordBean.getCpOrderId());
        }
    }
}
