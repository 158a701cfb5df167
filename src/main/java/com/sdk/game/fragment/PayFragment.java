/*
 * Shows a platform-coin recharge page where the user picks one of six preset amounts or types a
 * whole-yuan amount, picks a payment channel from the init data, and taps the pay button to create
 * an order. pay_price, pay_type and pay_type_id are shared state written by the price items, the
 * text watcher and the channel list, and setPayPriceText redraws the button from them. toPay
 * builds a GamePayParam from that state, and startPay sends it to orderCreate. On success it hands
 * the returned payload to Alipay (channel 1) or WebViewFragment (channel 2). The Alipay result
 * comes back on aliHandler, which sets isAliPay so the next onResume finishes the host activity.
 */
package com.sdk.game.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.game.GDTActionSDKManager;
import com.sdk.game.RangersAppLogManager;
import com.sdk.game.Ry;
import com.sdk.game.SDKManager;
import com.sdk.game.SDKService;
import com.sdk.game.TalkingDataSdkManager;
import com.sdk.game.TrackingIoManager;
import com.sdk.game.adapter.PayModeAdapter;
import com.sdk.game.bean.GamePayParam;
import com.sdk.game.bean.InitBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.PayResult;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AccountValidatorUtil;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.JsonUtil;
import com.sdk.game.view.MyListView;

import java.math.BigDecimal;

/**
 * 支付页面
 */
@SuppressLint("NewApi")
public class PayFragment extends BaseFragment {
    /**
     * Simple class name, the same kind of identifier this page passes to onJump as
     * ConsumeRecordFragment.TAG and WebViewFragment.TAG.
     */
    public static String TAG = PayFragment.class.getSimpleName();
    TextView sdkn_pay_tyb_item_1;
    TextView sdkn_pay_tyb_item_2;
    TextView sdkn_pay_tyb_item_3;
    TextView sdkn_pay_tyb_item_4;
    TextView sdkn_pay_tyb_item_5;
    TextView sdkn_pay_tyb_item_6;
    EditText sdkn_pay_tyb_item_6_et;
    CheckBox sdkn_cb_choose_cb_coupon;
    Button sdkn_pay_tyb_right_pay;

    /**
     * Selected amount in whole yuan as a digit string, either a preset from selectStatus or the
     * typed value; toPay parses it with Integer.parseInt.
     */
    private String pay_price;
    /**
     * Display name of the chosen channel, its payName or, when that is empty, its payChannelName;
     * used in the button text and in tracking.
     */
    private String pay_type;
    /**
     * Id of the chosen channel; toPay writes it to both payChannelId and payChannelType, and
     * startPay branches on it.
     */
    private int pay_type_id;
    /**
     * Amount rounded to two decimals, used only to build the button text.
     */
    private double real_pay_price;
    private String cpOrderId;
    /**
     * Replaced on every toPay call; aliHandler reads it later for the order-status query and the
     * failure amounts.
     */
    GamePayParam mGamePayParam;
    UserInfoBean mUserInfoBean;

    public PayFragment() {

    }

    public PayFragment(OnFragmentJumpListener onFragJumpListener) {
        super(onFragJumpListener);
        // Only this constructor creates aliHandler, so the handler exists only on instances built
        // through it, as newInstance does.
        aliHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Set before any branch, so every Alipay result, success or not, makes the next
                // onResume finish the activity.
                isAliPay = true;
                // Asks the server for the order status each time, whatever resultStatus the
                // message carries.
                NetworkManager.getInstance(SDKManager.getInstance().getActivity()).getOrderStatus(mGamePayParam);
                switch (msg.what) {
                    case 1000: {
                        PayResult payResult = new PayResult((String) msg.obj);
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                        } else {
                            // Non-success statuses are split by code: 8000 reports a failure with
                            // the "result being confirmed" message, 6001 only shows a cancel
                            // toast, and any other code reports a plain failure.
                            if (TextUtils.equals(resultStatus, "8000")) {
                                AppUtil.onPayReqFail(getActivity(), "支付结果确认中", mGamePayParam.getAmount());
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                AppUtil.show(mActivity, "取消支付");
                            } else {
                                AppUtil.onPayReqFail(getActivity(), "支付失败", mGamePayParam.getAmount());
                            }
                        }
                        break;
                    }

                    // Any msg.what other than 1000 is treated as an interrupted payment and
                    // reports the real amount instead of the amount.
                    default:
                        AppUtil.onPayReqFail(getActivity(), "支付取消或者支付过程中遇到了问题,中断了支付", mGamePayParam.getRealAmount());
                        break;
                }
            }
        };
    }


    public static PayFragment newInstance(OnFragmentJumpListener onFragJumpListener, String isBack) {
        Bundle args = new Bundle();
        PayFragment fragment = new PayFragment(onFragJumpListener);
        // Stores the isBack string under the key "isBack" in the arguments bundle.
        args.putString("isBack", isBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Ry.layout.sdk_fragment_pay, null, false);
        init(view);
        // A clickable root consumes taps on empty areas, so they do not reach views lying under
        // this fragment.
        view.setClickable(true);
        return view;
    }

    TextView sdkn_recharge_cbi_tv_cotent;
    ImageView sdkn_recharge_cbi_icon_discount;

    public void init(View view) {
        TextView sdkn_tv_cz_history = (TextView) view.findViewById(Ry.id.sdkn_tv_cz_history);
        sdkn_pay_tyb_item_1 = (TextView) view.findViewById(Ry.id.sdkn_pay_tyb_item_1);
        sdkn_pay_tyb_item_2 = (TextView) view.findViewById(Ry.id.sdkn_pay_tyb_item_2);
        sdkn_pay_tyb_item_3 = (TextView) view.findViewById(Ry.id.sdkn_pay_tyb_item_3);
        sdkn_pay_tyb_item_4 = (TextView) view.findViewById(Ry.id.sdkn_pay_tyb_item_4);
        sdkn_pay_tyb_item_5 = (TextView) view.findViewById(Ry.id.sdkn_pay_tyb_item_5);
        sdkn_pay_tyb_item_6 = (TextView) view.findViewById(Ry.id.sdkn_pay_tyb_item_6);
        sdkn_pay_tyb_item_6_et = (EditText) view.findViewById(Ry.id.sdkn_pay_tyb_item_6_et);
        TextView sdkn_pay_right_wdye_tv = (TextView) view.findViewById(Ry.id.sdkn_pay_right_wdye_tv);
        LinearLayout selectedDiscountLayout = (LinearLayout) view.findViewById(Ry.id.sdkn_ll_selected_discount);
        sdkn_cb_choose_cb_coupon = (CheckBox) view.findViewById(Ry.id.sdkn_cb_choose_cb_coupon);
        TextView selectedDiscountText = (TextView) view.findViewById(Ry.id.sdkn_tv_selected_discount);
        RelativeLayout changeDiscountLayout = (RelativeLayout) view.findViewById(Ry.id.sdkn_rl_change_discount);
        sdkn_recharge_cbi_icon_discount = (ImageView) view.findViewById(Ry.id.sdkn_recharge_bi_icon_discount);
        sdkn_recharge_cbi_tv_cotent = (TextView) view.findViewById(Ry.id.sdkn_recharge_bi_tv_cotent);
        sdkn_pay_tyb_right_pay = (Button) view.findViewById(Ry.id.sdkn_pay_tyb_right_pay);
        MyListView sdkn_recharge_gv_menu = (MyListView) view.findViewById(Ry.id.sdkn_recharge_gv_menu);
        ImageView back = (ImageView) view.findViewById(Ry.id.sdkn_pay_back);

        sdkn_pay_tyb_item_1.setOnClickListener(new MySelectPriceClickListener(1));
        sdkn_pay_tyb_item_2.setOnClickListener(new MySelectPriceClickListener(2));
        sdkn_pay_tyb_item_3.setOnClickListener(new MySelectPriceClickListener(3));
        sdkn_pay_tyb_item_4.setOnClickListener(new MySelectPriceClickListener(4));
        sdkn_pay_tyb_item_5.setOnClickListener(new MySelectPriceClickListener(5));
        sdkn_pay_tyb_item_6.setOnClickListener(new MySelectPriceClickListener(6));

        // The pay button takes the main themed drawable; the price items get their own drawables
        // in selectStatus.
        sdkn_pay_tyb_right_pay.setBackground(BitmapCache.getMainDrawable(mActivity));

        //初始化支付方式
        if (SDKService.mInitParam != null && SDKService.mInitParam.getList().size() > 0) {
            final PayModeAdapter adapter = new PayModeAdapter(getActivity(), true);
            // A ColorDrawable of 0 is fully transparent, so the list draws no default selection
            // highlight and the adapter's own selection shows instead.
            sdkn_recharge_gv_menu.setSelector(new ColorDrawable(0));
            sdkn_recharge_gv_menu.setAdapter(adapter);
            // The first channel is selected by default, and its name and id are copied into the
            // shared fields before the user touches anything.
            adapter.setSelect(0);
            if (TextUtils.isEmpty(adapter.getData().get(0).getPayName())) {
                pay_type = adapter.getData().get(0).getPayChannelName();
            } else {
                pay_type = adapter.getData().get(0).getPayName();
            }
            pay_type_id = adapter.getData().get(0).getId();

            sdkn_recharge_gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.setSelect(position);
                    // 刷新界面
                    InitBean.PayTypesBean itemBean = adapter.getData().get(position);
                    if (TextUtils.isEmpty(itemBean.getPayName())) {
                        pay_type = itemBean.getPayChannelName();
                    } else {
                        pay_type = itemBean.getPayName();
                    }
                    pay_type_id = itemBean.getId();
                    // Redraws the button so the text shows the newly chosen channel with the
                    // current amount.
                    setPayPriceText();
                }
            });
            sdkn_recharge_gv_menu.setVisibility(View.VISIBLE);
        } else {
            sdkn_recharge_gv_menu.setVisibility(View.GONE);
        }


        //余额
        sdkn_pay_right_wdye_tv.setText(AccountValidatorUtil.showMoney(SDKService.mUserInfoBean.getUserCoin() / 100.0) + "个");
        sdkn_pay_right_wdye_tv.setTextColor(BitmapCache.getMainTextColor());

        sdkn_tv_cz_history.setTextColor(BitmapCache.getMainTextColor());
        sdkn_tv_cz_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onJump(null, ConsumeRecordFragment.TAG, "消费记录");
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        sdkn_pay_tyb_item_6_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    sdkn_pay_tyb_item_6_et.setCursorVisible(true);
                }
                // Returning false lets the EditText still take focus and open the keyboard; the
                // listener only turns the cursor back on.
                return false;
            }
        });
        sdkn_pay_tyb_item_6_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called again by each setText below, so the resets here pass back through this
                // same method.
                String s1 = s.toString();
                if (TextUtils.isEmpty(s1)) {
                    // An empty box falls back to the first preset, 50.
                    selectStatus(1);
                } else {
                    if (s1.startsWith("0")) {
                        // Clearing the text calls this method again with an empty string, which
                        // selects the 50 preset.
                        sdkn_pay_tyb_item_6_et.setText("");
                        show("金额不能以0开头");
                        return;
                    } else if (Integer.valueOf(s1) > 50000) {
                        sdkn_pay_tyb_item_6_et.setText("50000");
                        s1 = "50000";
                        show("最大金额不得超过5万");
                    }
                    pay_price = s1;
                    // Position 7 matches no case in selectStatus, so all six items are shown
                    // unselected while the typed pay_price is kept.
                    selectStatus(7);
                    setPayPriceText();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Runs after the channel setup so the first button text already includes pay_type; it also
        // sets the default amount of 50.
        selectStatus(1);

        sdkn_pay_tyb_right_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPay();
            }
        });
    }


    /**
     * 请求下单
     */
    protected void toPay() {
        // A fresh client order id is made on each tap, so repeated taps create separate orders.
        cpOrderId = AppUtil.getRandomOrderId(6);
        mGamePayParam = new GamePayParam();
        // Converts yuan to hundredths; for example "200" becomes 20000, and amount and realAmount
        // get the same value.
        mGamePayParam.setAmount(Integer.parseInt(pay_price) * 100);
        mGamePayParam.setCpOrderId(cpOrderId);
        mGamePayParam.setGoodsName("平台币");
        mGamePayParam.setProductId(SDKService.productId);
        mGamePayParam.setRealAmount(Integer.parseInt(pay_price) * 100);
        mGamePayParam.setChannelId(SDKService.channelId);
        mGamePayParam.setUserId(SDKService.mUserInfoBean.getUserId());
        mGamePayParam.setSubUserId(SDKService.mUserInfoBean.getSubUserResponse().getDefaultId());
        mGamePayParam.setPayChannelId(pay_type_id);
        mGamePayParam.setPayChannelType(pay_type_id);
        mGamePayParam.setDeviceId(SDKService.deviceId);
        mGamePayParam.setPayType(1);
        mGamePayParam.setOsType("1");
        startPay(mGamePayParam);
    }

    /**
     * 开始请求下单接口
     */
    private void startPay(final GamePayParam mParam) {
        NetworkManager.getInstance(mActivity).orderCreate(mParam, new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> obj) {
                // getData2 holds the server order id; it is written to both references, which are
                // the same object when called from toPay.
                mGamePayParam.setOrderId((String) obj.getData2());
                mParam.setOrderId((String) obj.getData2());
                // 支付宝
                if (mParam.getPayChannelId() == 1) {
                    AppUtil.toAlipay(getActivity(), (String) obj.getData(), aliHandler);
                } else if (mParam.getPayChannelId() == 2) {
                    GamePayParam.WxParams wxParams = JsonUtil.parseJsonToBean((String) obj.getData(), GamePayParam.WxParams.class);
                    mParam.setWxParams(wxParams);
                    onJump(null, WebViewFragment.TAG, JsonUtil.parseBeanToJson(mParam));
                }

                //第一次调用埋点
                TrackingIoManager.getInstance().submitOrder(mParam.getOrderId(), "CNY", mParam.getAmount() / 100);
                //第二次调用埋点
                RangersAppLogManager.getInstance().onEventCheckOut("goods", mParam.getGoodsName(), mParam.getProductId() + "", 1, true, pay_type, "CNY", true, mParam.getAmount() / 100);

                //第三次调用埋点
                GDTActionSDKManager.getInstance().onCheckout("游戏充值", "平台币", SDKService.productId + "", 1, false, "平台币", "CNY", true);
                //TalkingData第四次调用
                TalkingDataSdkManager.getInstance().onChargeRequest(mParam.getOrderId(), mParam.getProductId() + "", mParam.getAmount() / 100, "CNY", mParam.getAmount() / 100, pay_type);
            }

            @Override
            public void onFail(String jsonResult) {
                // The failure text from the network layer is shown as it is, and no order id is
                // set.
                show(jsonResult);
            }
        });
    }

    /**
     * 支付宝支付回调通知Handler
     */
    private Handler aliHandler;


    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag first means only one resume finishes the activity for each Alipay
        // result.
        if (isAliPay) {
            isAliPay = false;
            mActivity.finish();
        }
    }

    private boolean isAliPay = false;

    private void selectStatus(int position) {
        // All six items are reset to the unselected stroke style first, so only the case below
        // ends up highlighted.
        sdkn_pay_tyb_item_1.setBackground(BitmapCache.getMainDrawableStroke(Ry.drawable.sdkn_recharge_item_normal, mActivity));
        sdkn_pay_tyb_item_1.setSelected(false);
        sdkn_pay_tyb_item_1.setTextColor(Color.parseColor("#686868"));
        sdkn_pay_tyb_item_2.setBackground(BitmapCache.getMainDrawableStroke(Ry.drawable.sdkn_recharge_item_normal, mActivity));
        sdkn_pay_tyb_item_2.setSelected(false);
        sdkn_pay_tyb_item_2.setTextColor(Color.parseColor("#686868"));
        sdkn_pay_tyb_item_3.setBackground(BitmapCache.getMainDrawableStroke(Ry.drawable.sdkn_recharge_item_normal, mActivity));
        sdkn_pay_tyb_item_3.setSelected(false);
        sdkn_pay_tyb_item_3.setTextColor(Color.parseColor("#686868"));
        sdkn_pay_tyb_item_4.setBackground(BitmapCache.getMainDrawableStroke(Ry.drawable.sdkn_recharge_item_normal, mActivity));
        sdkn_pay_tyb_item_4.setSelected(false);
        sdkn_pay_tyb_item_4.setTextColor(Color.parseColor("#686868"));
        sdkn_pay_tyb_item_5.setBackground(BitmapCache.getMainDrawableStroke(Ry.drawable.sdkn_recharge_item_normal, mActivity));
        sdkn_pay_tyb_item_5.setSelected(false);
        sdkn_pay_tyb_item_5.setTextColor(Color.parseColor("#686868"));
        sdkn_pay_tyb_item_6.setBackground(BitmapCache.getMainDrawableStroke(Ry.drawable.sdkn_recharge_item_normal, mActivity));
        sdkn_pay_tyb_item_6.setSelected(false);
        sdkn_pay_tyb_item_6.setTextColor(Color.parseColor("#686868"));
        // Positions 1 to 6 map to 50, 100, 200, 300, 500 and 1000 yuan; any other position changes
        // no highlight and leaves pay_price as it is.
        switch (position) {
            case 1:
                pay_price = "50";
                sdkn_pay_tyb_item_1.setSelected(true);
                sdkn_pay_tyb_item_1.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_recharge_item_pressed, mActivity));
                sdkn_pay_tyb_item_1.setTextColor(Color.parseColor("#3B301D"));
                break;
            case 2:
                pay_price = "100";
                sdkn_pay_tyb_item_2.setSelected(true);
                sdkn_pay_tyb_item_2.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_recharge_item_pressed, mActivity));
                sdkn_pay_tyb_item_2.setTextColor(Color.parseColor("#3B301D"));
                break;
            case 3:
                pay_price = "200";
                sdkn_pay_tyb_item_3.setSelected(true);
                sdkn_pay_tyb_item_3.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_recharge_item_pressed, mActivity));
                sdkn_pay_tyb_item_3.setTextColor(Color.parseColor("#3B301D"));
                break;
            case 4:
                pay_price = "300";
                sdkn_pay_tyb_item_4.setSelected(true);
                sdkn_pay_tyb_item_4.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_recharge_item_pressed, mActivity));
                sdkn_pay_tyb_item_4.setTextColor(Color.parseColor("#3B301D"));
                break;
            case 5:
                pay_price = "500";
                sdkn_pay_tyb_item_5.setSelected(true);
                sdkn_pay_tyb_item_5.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_recharge_item_pressed, mActivity));
                sdkn_pay_tyb_item_5.setTextColor(Color.parseColor("#3B301D"));
                break;
            case 6:
                pay_price = "1000";
                sdkn_pay_tyb_item_6.setSelected(true);
                sdkn_pay_tyb_item_6.setBackground(BitmapCache.getMainDrawable(Ry.drawable.sdkn_recharge_item_pressed, mActivity));
                sdkn_pay_tyb_item_6.setTextColor(Color.parseColor("#3B301D"));
                break;
        }
        setPayPriceText();
    }

    /**
     * 在支付按钮上显示支付方式和金额
     */
    private void setPayPriceText() {
        // Skips the update when no amount is set, keeping the previous button text.
        if (TextUtils.isEmpty(pay_price)) {
            return;
        }
        // ROUND_HALF_UP to scale 2 and then doubleValue; for example "200" becomes 200.00 and then
        // 200.0, so the button reads pay_type + "支付200.0元".
        real_pay_price = new BigDecimal(pay_price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        String s = pay_type + "支付" + real_pay_price + "元";
        sdkn_pay_tyb_right_pay.setText(s);
    }

    /**
     * Each of the six price items gets one of these with its position, and the click is passed on
     * to selectStatus.
     */
    class MySelectPriceClickListener implements View.OnClickListener {
        int type;

        public MySelectPriceClickListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // Clearing the box calls the watcher, which selects 50; the selectStatus(type) call
            // after it then overrides that with the clicked preset, so this order must be kept.
            sdkn_pay_tyb_item_6_et.setText("");
            sdkn_pay_tyb_item_6_et.setCursorVisible(false);
            selectStatus(type);
        }
    }

}
