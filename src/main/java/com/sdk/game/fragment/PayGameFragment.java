/*
 * Shows the game payment page: it reads the order amount from its arguments, loads a server
 * discount and the user's usable coupons, works out the amount left to pay, and places an order
 * through the payment type picked in a grid. getDiscount chains into loadHaveReceivedData, which
 * ends in choosePayType, the method that turns pay_price, coupon_price and order_discount into
 * real_pay_price, price_str and the shown texts; onResume and coupon events run it again. toPay
 * builds a GamePayParam, going through a code dialog in some cases, and startPay creates the order
 * and then branches on the type. Types 4 and 10 finish at once, type 2 opens a web page, and type
 * 1 hands the reply to the Alipay call, whose result arrives in aliHandler. Grid clicks, network
 * callbacks and events all rewrite the same fields, so the order in which they run decides what is
 * shown and sent.
 */
package com.sdk.game.fragment;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.game.GDTActionSDKManager;
import com.sdk.game.RangersAppLogManager;
import com.sdk.game.Ry;
import com.sdk.game.SDKManager;
import com.sdk.game.SDKService;
import com.sdk.game.TalkingDataSdkManager;
import com.sdk.game.TrackingIoManager;
import com.sdk.game.adapter.PayGameModeAdapter;
import com.sdk.game.bean.CardInfoBean;
import com.sdk.game.bean.GameCouponBean;
import com.sdk.game.bean.GamePayParam;
import com.sdk.game.bean.InitBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.PayResult;
import com.sdk.game.bean.SDKGameParams;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AccountValidatorUtil;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.Dialogs;
import com.sdk.game.utils.JsonUtil;
import com.sdk.game.utils.LogUtil;
import com.sdk.game.view.MyGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 描述 游戏支付
 **/
@TargetApi(16)
public class PayGameFragment extends BaseFragment {

    public static String TAG = PayGameFragment.class.getSimpleName();
    /**
     * Id of the coupon currently applied; 0 means none, and choosePayType then shows the plain
     * coupon label instead of the deducted sum.
     */
    int couponId;
    TextView sdkn_game_pay_price_coupon;
    TextView sdkn_game_pay_price_coupon_explain;
    LinearLayout sdkn_game_pay_price_coupon_ll;
    TextView sdkn_game_pay_price_discount;
    LinearLayout sdkn_game_pay_price_discount_ll;
    /**
     * Last formatted amount in yuan, made by AccountValidatorUtil.showMoney from a value in
     * hundredths; the pay label and setPayPriceText read it, so it must be recomputed before they
     * run.
     */
    String price_str;
    PayGameModeAdapter adapter;
    /**
     * Coupons whose rule amount pay_price reaches; refilled on every coupon load and sorted so
     * that its first entry becomes the applied coupon.
     */
    List<GameCouponBean> mDatas = new ArrayList<GameCouponBean>();
    /**
     * The applied coupon; toPay sends its id for every type but 10 when it is set, and it stays
     * null until a coupon load or an event sets it.
     */
    GameCouponBean mGameCouponBean;
    TextView sdkn_game_pay_price;
    TextView sdkn_game_pay_pay;
    Button sdkn_game_pay_no_land_topay;
    private GamePayParam mParam;
    SDKGameParams mSDKParam;
    /**
     * Snapshot of the price text, the payable amount and the two row visibilities, taken on
     * switching to type 10 and restored, then cleared, on switching to another type; an empty map
     * means no snapshot is held.
     */
    HashMap<String, Object> payStatusMap = new HashMap<>();
    /**
     * Selected payment type id; it defaults to 1 and picks the branch taken in toPay, startPay and
     * getSmsStatus.
     */
    private int pay_type_id = 1;
    /**
     * Discount as a percent of the price, 100 meaning none: 90 removes 10 percent and is labelled
     * 9.0折, because the label divides it by 10.
     */
    private int order_discount = 100;
    /**
     * Coupon value in hundredths of a yuan, subtracted from pay_price before the discount is
     * applied.
     */
    private int coupon_price;
    /**
     * Amount left to pay, in hundredths, after coupon and discount; 0 makes startPay report
     * success without any payment step.
     */
    private int real_pay_price;
    /**
     * Order amount in hundredths from the game parameters, or 100 when none were passed.
     */
    private int pay_price;
    /**
     * Coupon use type; value 2, together with a coupon that covers the whole price, makes
     * choosePayType show the coupon balance left over.
     */
    private int couponUseType = 1;
    /**
     * Discount sum in hundredths last computed by choosePayType; toPay subtracts it again when it
     * rebuilds real_pay_price.
     */
    private int money_discount = 0;
    /**
     * Set when the Alipay result handler runs, so that the next onResume closes the activity.
     */
    private boolean isAliPay = false;
    /**月卡*/
    LinearLayout sdkn_game_pay_month_card_ll;
    TextView sdkn_game_pay_month_card_tv_money;
    TextView sdkn_game_pay_month_card_tv_desc;
    TextView sdkn_game_pay_month_card_btn;
    /**省钱卡*/
    LinearLayout sdkn_game_pay_save_moeny_card_ll;
    TextView sdkn_game_pay_save_moeny_card_tv_moeny;
    TextView sdkn_game_pay_save_moeny_card_tv_content;
    TextView sdkn_game_pay_save_moeny_card_btn;
    /**
     * Card data from the last successful card request; both card buttons read their jump settings
     * from it.
     */
    CardInfoBean cardInfoBean;
    /**
     * Result of the last code status request; while it is false, types 3, 4 and 10 with a nonzero
     * amount go through the code dialog in toPay.
     */
    private boolean isSendSms;
    /**
     * Display name of the chosen type, taken from payName or, when that is empty, from
     * payChannelName; used in the pay button text and in analytics.
     */
    private String pay_type_name;
    /**
     * Receives the result message of the Alipay call made in startPay.
     */
    private Handler aliHandler;

    public PayGameFragment() {
        super();
    }

    /**
     * Stores the game parameters under the key param, which onCreateView reads back, and passes
     * the jump listener on to the constructor.
     */
    public static PayGameFragment newInstance(SDKGameParams gameParam, OnFragmentJumpListener onFragJumpListener) {
        Bundle args = new Bundle();
        args.putSerializable("param", gameParam);
        PayGameFragment fragment = new PayGameFragment(onFragJumpListener);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the Alipay result handler; the no-argument Handler constructor ties it to the Looper
     * of the thread that creates the fragment.
     */
    public PayGameFragment(OnFragmentJumpListener onFragJumpListener) {
        super(onFragJumpListener);
        aliHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 支付宝的回调
                isAliPay = true;
                // The order status request is sent first, for every message the handler receives,
                // before the result itself is checked.
                NetworkManager.getInstance(SDKManager.getInstance().getActivity()).getOrderStatus(mParam);
                // What 1000 carries the raw result string; any other what is reported as an
                // interrupted payment with the real amount.
                switch (msg.what) {
                    case 1000:
                        // PayResult parses the raw string; failure is reported only for statuses
                        // other than 9000, with 8000 reported as awaiting confirmation and 6001 as
                        // a cancel that also shows a toast.
                        PayResult payResult = new PayResult((String) msg.obj);
                        String resultStatus = payResult.getResultStatus();
                        // resultStatus 为9000则代表支付成功
                        if (!TextUtils.equals(resultStatus, "9000")) {
                            if (TextUtils.equals(resultStatus, "8000")) {
                                AppUtil.onPayReqFail(getActivity(),"支付结果确认中",mParam.getAmount());
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                AppUtil.onPayReqFail(getActivity(),"取消支付",mParam.getAmount());
                                AppUtil.show(mActivity, "取消支付");
                            } else {
                                AppUtil.onPayReqFail(getActivity(),"支付失败",mParam.getAmount());
                            }
                        }
                        break;
                    default:
                        AppUtil.onPayReqFail(getActivity(),"支付取消或者支付过程中遇到了问题,中断了支付",mParam.getRealAmount());
                        break;
                }
                // Every message ends by closing the hosting activity unless it is already
                // finishing.
                if(mActivity != null && !mActivity.isFinishing()){
                    mActivity.finish();
                }
            }
        };
    }

    /** 验证码模板 */
    int templateCode = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the parameters newInstance stored under param; init falls back to a price of 100
        // when they are null.
        mSDKParam = (SDKGameParams) getArguments().getSerializable("param");
        View view = inflater.inflate(Ry.layout.sdk_fragment_game_pay, null, false);
        init(view);
        // Registers for the GameCouponBean events handled by onEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        view.setClickable(true);
        return view;
    }

    /**
     * Binds the views, sets up the type grid and every click handler, then starts the discount and
     * card requests; the grid and the first type are set before getDiscount, whose callbacks end
     * in choosePayType.
     */
    public void init(View v) {
        ImageView sdkn_game_pay_back = (ImageView) v.findViewById(Ry.id.sdkn_game_pay_back);
        TextView sdkn_game_pay_cz_history = (TextView) v.findViewById(Ry.id.sdkn_game_pay_cz_history);
        sdkn_game_pay_pay = (TextView) v.findViewById(Ry.id.sdkn_game_pay_pay);
        sdkn_game_pay_price_coupon_explain = (TextView) v.findViewById(Ry.id.sdkn_game_pay_price_coupon_explain);
        sdkn_game_pay_price_coupon = (TextView) v.findViewById(Ry.id.sdkn_game_pay_price_coupon);
        sdkn_game_pay_price_coupon_ll = (LinearLayout) v.findViewById(Ry.id.sdkn_game_pay_price_coupon_ll);
        sdkn_game_pay_price_discount = (TextView) v.findViewById(Ry.id.sdkn_game_pay_price_discount);
        sdkn_game_pay_price_discount_ll = (LinearLayout) v.findViewById(Ry.id.sdkn_game_pay_price_discount_ll);
        /**月卡*/
        sdkn_game_pay_month_card_ll = v.findViewById(Ry.id.sdkn_game_pay_month_card_ll);
        sdkn_game_pay_month_card_tv_money = v.findViewById(Ry.id.sdkn_game_pay_month_card_tv_money);
        sdkn_game_pay_month_card_tv_desc = v.findViewById(Ry.id.sdkn_game_pay_month_card_tv_desc);
        sdkn_game_pay_month_card_btn = v.findViewById(Ry.id.sdkn_game_pay_month_card_btn);
        /**省钱卡*/
        sdkn_game_pay_save_moeny_card_ll = v.findViewById(Ry.id.sdkn_game_pay_save_moeny_card_ll);
        sdkn_game_pay_save_moeny_card_tv_moeny = v.findViewById(Ry.id.sdkn_game_pay_save_moeny_card_tv_moeny);
        sdkn_game_pay_save_moeny_card_tv_content = v.findViewById(Ry.id.sdkn_game_pay_save_moeny_card_tv_content);
        sdkn_game_pay_save_moeny_card_btn = v.findViewById(Ry.id.sdkn_game_pay_save_moeny_card_btn);
        sdkn_game_pay_price = (TextView) v.findViewById(Ry.id.sdkn_game_pay_price);
        TextView sdkn_game_pay_count_land = (TextView) v.findViewById(Ry.id.sdkn_game_pay_count_land);
        TextView sdkn_game_pay_count_tv = (TextView) v.findViewById(Ry.id.sdkn_game_pay_count_tv);
        sdkn_game_pay_no_land_topay = (Button) v.findViewById(Ry.id.sdkn_game_pay_no_land_topay);
        MyGridView sdkn_game_pay_gv_menu = (MyGridView) v.findViewById(Ry.id.sdkn_game_pay_gv_menu);

        sdkn_game_pay_no_land_topay.setBackground(BitmapCache.getMainDrawable(mActivity));
        // The coupon and discount rows start hidden; the coupon and discount callbacks show them
        // when there is something to apply.
        sdkn_game_pay_price_coupon_ll.setVisibility(View.GONE);
        sdkn_game_pay_price_discount_ll.setVisibility(View.GONE);

        // Amounts are hundredths of a yuan throughout, and every display divides them by 100.
        if (mSDKParam != null) {
            pay_price = mSDKParam.getAmount();
        } else {
            pay_price = 100;
        }

        // The grid is shown only when the init data lists at least one payment type; otherwise it
        // stays hidden and pay_type_id keeps its default of 1.
        if (SDKService.mInitParam != null && SDKService.mInitParam.getList().size() > 0) {
            adapter = new PayGameModeAdapter(getActivity());
            sdkn_game_pay_gv_menu.setSelector(new ColorDrawable(0));
            sdkn_game_pay_gv_menu.setAdapter(adapter);
            // Preselects the first type, so that the name and id fields match what the grid marks
            // before any click.
            adapter.setSelect(0);
            if(TextUtils.isEmpty(adapter.getData().get(0).getPayName())){
                pay_type_name = adapter.getData().get(0).getPayChannelName();
            }else{
                pay_type_name = adapter.getData().get(0).getPayName();
            }
            pay_type_id = adapter.getData().get(0).getId();
            if (SDKService.mInitParam.isSpecialMlChannel()) {
                sdkn_game_pay_count_tv.setText("账户余额: ");
                // The special channel shows the game coin balance in yuan; other channels show the
                // platform coin count.
                sdkn_game_pay_count_land.setText(AccountValidatorUtil.showMoney(SDKService.mUserInfoBean.getUserGameCoin() / 100.0) + "元");
            } else {
                sdkn_game_pay_count_tv.setText("我的平台币: ");
                sdkn_game_pay_count_land.setText(AccountValidatorUtil.showMoney(SDKService.mUserInfoBean.getUserCoin() / 100.0) + "个");
            }
            // First price pass, with no coupon and the default discount of 100; the discount and
            // coupon callbacks run it again.
            choosePayType();
            sdkn_game_pay_gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A click changes the type and reloads the code status for it, so isSendSms
                    // keeps its old value until that request returns.
                    adapter.setSelect(position);
                    InitBean.PayTypesBean itemBean = adapter.getData().get(position);
                    if(TextUtils.isEmpty(itemBean.getPayName())){
                        pay_type_name = itemBean.getPayChannelName();
                    }else{
                        pay_type_name = itemBean.getPayName();
                    }
                    pay_type_id = itemBean.getId();
                    // 获取验证码状态
                    getSmsStatus();
                    LogUtil.d("dcsdk", "real_pay_price:" + real_pay_price);
                    LogUtil.d("dcsdk", "gamecoin:" + SDKService.mUserInfoBean.getUserGameCoin() + "--coin:" + SDKService.mUserInfoBean.getUserCoin());
                    // 刷新支付状态
                    if (pay_type_id == 10) {
                        // 保存数据 (a second tap on type 10 keeps what the first one stored)
                        if (payStatusMap.size() == 0) {
                            // Saves the values of the previous type before type 10 overwrites them
                            // with the full amount.
                            payStatusMap.put("price_str", price_str);
                            payStatusMap.put("real_pay_price", real_pay_price);
                            payStatusMap.put("sdkn_game_pay_price_coupon_ll", sdkn_game_pay_price_coupon_ll.getVisibility());
                            payStatusMap.put("sdkn_game_pay_price_discount_ll", sdkn_game_pay_price_discount_ll.getVisibility());
                        }

                        // Type 10 uses neither coupon nor discount, so both rows are hidden and
                        // the full order amount becomes the payable amount.
                        sdkn_game_pay_price_coupon_ll.setVisibility(View.GONE);
                        sdkn_game_pay_price_discount_ll.setVisibility(View.GONE);

                        price_str = AccountValidatorUtil.showMoney(mSDKParam.getAmount() / 100.0);

                        real_pay_price = mSDKParam.getAmount();

                        sdkn_game_pay_pay.setText("￥" + price_str);
                        if (SDKService.mInitParam.isSpecialMlChannel()) {
                            sdkn_game_pay_count_tv.setText("账户余额: ");
                            sdkn_game_pay_count_land.setText(AccountValidatorUtil.showMoney(SDKService.mUserInfoBean.getUserGameCoin() / 100.0) + "元");
                        } else {
                            // With type 10 the balance label switches to the game coin balance
                            // instead of platform coins.
                            sdkn_game_pay_count_tv.setText("我的游戏币: ");
                            sdkn_game_pay_count_land.setText(AccountValidatorUtil.showMoney(SDKService.mUserInfoBean.getUserGameCoin() / 100.0) + "个");
                        }
                    } else {
                        // 恢复数据
                        if (payStatusMap.size() != 0) {
                            // Restores the values saved when type 10 was picked, then clears the
                            // map so that the next switch to 10 takes a fresh snapshot.
                            price_str = (String) payStatusMap.get("price_str");
                            real_pay_price = (Integer) payStatusMap.get("real_pay_price");
                            sdkn_game_pay_pay.setText("￥" + price_str);
                            sdkn_game_pay_price_coupon_ll.setVisibility((Integer) payStatusMap.get("sdkn_game_pay_price_coupon_ll"));
                            sdkn_game_pay_price_discount_ll.setVisibility((Integer) payStatusMap.get("sdkn_game_pay_price_discount_ll"));
                            payStatusMap.clear();
                        }
                        if (SDKService.mInitParam.isSpecialMlChannel()) {
                            sdkn_game_pay_count_tv.setText("账户余额: ");
                            sdkn_game_pay_count_land.setText(AccountValidatorUtil.showMoney(SDKService.mUserInfoBean.getUserGameCoin() / 100.0) + "元");
                        } else {
                            sdkn_game_pay_count_tv.setText("我的平台币: ");
                            sdkn_game_pay_count_land.setText(AccountValidatorUtil.showMoney(SDKService.mUserInfoBean.getUserCoin() / 100.0) + "个");
                        }
                    }
                    // Puts the new type name and amount on the pay button.
                    setPayPriceText();
                }
            });
            sdkn_game_pay_gv_menu.setVisibility(View.VISIBLE);
        } else {
            sdkn_game_pay_gv_menu.setVisibility(View.GONE);
        }
        // Jump type 2 opens the card's SDK URL in the H5 page; any other jump type goes to
        // AppUtil.onClickType with the card's app jump fields.
        sdkn_game_pay_save_moeny_card_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cardInfoBean.getJumpType() == 2){
                    onJump(null, H5ModuleFragment.TAG, cardInfoBean.getSdkJumpUrl());
                }else{
                    AppUtil.onClickType(mActivity,cardInfoBean.getJumpType(),""+cardInfoBean.getAppPlatformProductId(),
                            cardInfoBean.getAppJumpUrl(),""+cardInfoBean.getAppJumpPageType(),cardInfoBean.getSdkJumpUrl());
                }
            }
        });
        // Same handling as the save money card button, reading the same cardInfoBean.
        sdkn_game_pay_month_card_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cardInfoBean.getJumpType() == 2){
                    onJump(null, H5ModuleFragment.TAG, cardInfoBean.getSdkJumpUrl());
                }else{
                    AppUtil.onClickType(mActivity,cardInfoBean.getJumpType(),""+cardInfoBean.getAppPlatformProductId(),
                            cardInfoBean.getAppJumpUrl(),""+cardInfoBean.getAppJumpPageType(),cardInfoBean.getSdkJumpUrl());
                }
            }
        });
        sdkn_game_pay_price_coupon.setTextColor(BitmapCache.getMainTextColor());
        sdkn_game_pay_price_discount.setTextColor(BitmapCache.getMainTextColor());
        sdkn_game_pay_pay.setTextColor(BitmapCache.getMainTextColor());
        sdkn_game_pay_count_land.setTextColor(BitmapCache.getMainTextColor());

        sdkn_game_pay_price_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the coupon page URL by appending query parameters to the configured
                // coupon URL, which must already end where a parameter can follow; Money is the
                // order amount in hundredths.
                String url = SDKService.mInitParam.getCouponUrl() + "productId=" + SDKService.productId + "&channelId=" + SDKService.channelId
                        + "&userId=" + SDKService.mUserInfoBean.getUserId() + "&Money=" + mSDKParam.getAmount() + "&osType=1";
                onJump(null, H5ModuleFragment.TAG, url);
            }
        });

        sdkn_game_pay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back reports a cancelled payment with amount 0 and leaves the page.
                AppUtil.onPayReqFail(getActivity(),"取消支付",0.00);
                onBack();
            }
        });
        // 充值记录
        sdkn_game_pay_cz_history.setTextColor(Color.parseColor(SDKService.mainColor));
        // Opens the consumption record page, with its title passed as the argument.
        sdkn_game_pay_cz_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onJump(null, ConsumeRecordFragment.TAG, "消费记录");
            }
        });
        // 立即充值
        sdkn_game_pay_no_land_topay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPay();
            }
        });
        // The discount request chains into the coupon load, while the card request runs on its
        // own.
        getDiscount();
        getCardInfo();
    }

    /**
    获取月卡&省钱卡
     */
    private void getCardInfo() {
        // Shows at most one card row: status 2 with month card coupon data shows the month card,
        // status 3 with config data shows the save money card, and anything else hides both rows.
        NetworkManager.getInstance(mActivity).getMonthCardInfo(new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> obj) {
                // The null check skips all UI work while the views are not bound.
                if(sdkn_game_pay_month_card_ll != null){
                    cardInfoBean = (CardInfoBean)obj.getData();
                    CardInfoBean.VipConfigCard vipConfigCard = cardInfoBean.getVipConfigCard();
                    CardInfoBean.VipCouponCard vipCouponCard = cardInfoBean.getVipCouponCard();
                    if(cardInfoBean.getStatus() == 2 && vipCouponCard != null){//月卡
                        sdkn_game_pay_month_card_ll.setVisibility(View.VISIBLE);
                        sdkn_game_pay_save_moeny_card_ll.setVisibility(View.GONE);
                        sdkn_game_pay_month_card_tv_desc.setText(vipCouponCard.getCouponDesc());
                        // Whole yuan amounts lose their decimals: 1500 shows as 15, while 1550
                        // takes the float path and shows as 15.5.
                        if(vipCouponCard.getAmount()%100 == 0){
                            sdkn_game_pay_month_card_tv_money.setText(""+vipCouponCard.getAmount()/100);
                        }else{
                            sdkn_game_pay_month_card_tv_money.setText(""+vipCouponCard.getAmount()/100f);
                        }
                    }else if(cardInfoBean.getStatus() == 3 && vipConfigCard != null){//省钱卡
                        sdkn_game_pay_save_moeny_card_tv_moeny.setText(vipConfigCard.getVipConfigTitle());
                        sdkn_game_pay_save_moeny_card_tv_content.setText(vipConfigCard.getShowAmountContent());
                        // Same formatting for the price button: 3000 becomes ￥30开通 and 2990
                        // becomes ￥29.9开通.
                        if(vipConfigCard.getAmount()%100 == 0){
                            sdkn_game_pay_save_moeny_card_btn.setText("￥"+vipConfigCard.getAmount()/100+"开通");
                        }else{
                            sdkn_game_pay_save_moeny_card_btn.setText("￥"+vipConfigCard.getAmount()/100f+"开通");
                        }
                        sdkn_game_pay_save_moeny_card_ll.setVisibility(View.VISIBLE);
                        sdkn_game_pay_month_card_ll.setVisibility(View.GONE);
                    }else{
                        sdkn_game_pay_save_moeny_card_ll.setVisibility(View.GONE);
                        sdkn_game_pay_month_card_ll.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(String jsonResult) {
                LogUtil.d("SDK",jsonResult);
                // A failed request hides both card rows.
                if(sdkn_game_pay_month_card_ll != null){
                    sdkn_game_pay_save_moeny_card_ll.setVisibility(View.GONE);
                    sdkn_game_pay_month_card_ll.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The progress dialog opened here stays up until loadHaveReceivedData finishes, because only
     * that method dismisses it.
     */
    private void getDiscount() {
        Dialogs.showProgressDialog(mActivity, false);
        NetworkManager.getInstance(mActivity).getDiscount(new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> obj) {
                // The server value replaces the discount percent; anything below 100 is a real cut
                // and shows the discount row.
                order_discount = (Integer) obj.getData();
                if (sdkn_game_pay_price_discount_ll != null) {
                    LogUtil.d("dcsdk", "getDiscount：" + order_discount);
                    if (order_discount < 100) {
                        sdkn_game_pay_price_discount_ll.setVisibility(View.VISIBLE);
                    } else {
                        sdkn_game_pay_price_discount_ll.setVisibility(View.GONE);
                    }
                }
                // Coupons are loaded only after the discount is known, so the choosePayType call
                // at the end of the coupon load uses the new discount.
                loadHaveReceivedData();
            }

            @Override
            public void onFail(String jsonResult) {
                // A failed request resets to no discount before the coupon load starts.
                order_discount = 100;
                LogUtil.d("dcsdk", "getDiscount onFail：" + order_discount);
                if (sdkn_game_pay_price_discount_ll != null) {
                    sdkn_game_pay_price_discount_ll.setVisibility(View.GONE);
                }
                loadHaveReceivedData();
            }
        });
    }

    /**
     * 获取验证码状态
     */
    private void getSmsStatus(){
        // Without a phone no request is made and isSendSms becomes false, so types 3, 4 and 10
        // always show the code dialog when an amount is due.
        String phone = SDKService.mUserInfoBean.getUserPhone();
        if (TextUtils.isEmpty(phone)) {
            isSendSms = false;
        } else {
            // Maps the type to a code template: 3 uses 1, 10 uses 9 and 4 uses 2; any other type
            // keeps the last template, which starts as 2.
            switch (pay_type_id){
                case 3:
                    templateCode = 1;
                    break;
                case 10:
                    templateCode = 9;
                    break;
                case 4:
                    templateCode = 2;
                    break;
                default:
                    break;
            }
            // The request completes later, so isSendSms follows the success or failure of this
            // call and not the moment of the click.
            NetworkManager.getInstance(mActivity).getCodeStatus(templateCode, new SDKNetCallBack() {
                @Override
                public <T> void onSuccess(JsonResult<T> data) {
                    isSendSms = true;
                }
                @Override
                public void onFail(String result) {
                    isSendSms = false;
                }
            });
        }
    }
    /*
     * 加载已领取的代金券
     */
    private void loadHaveReceivedData() {
        // Clears the previous list before the request, so a reload does not keep coupons from an
        // earlier call.
        mDatas.clear();
        NetworkManager.getInstance(mActivity).getUserCoupon(new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> obj) {
                List<GameCouponBean> mList = (List<GameCouponBean>)obj.getData();
                LogUtil.d("dcsdk", "集合 11：" + (mList == null ? 0 : mList.size()));
                if (mList != null && mList.size() != 0) {
                    for (GameCouponBean mGameCouponBean : mList) {
                        // Keeps only coupons whose rule amount does not exceed the order: with
                        // pay_price 1000, a rule of 1000 qualifies and 1001 does not.
                        if (pay_price >= mGameCouponBean.getRuleAmount()) {
                            mDatas.add(mGameCouponBean);
                        }
                    }
                    LogUtil.d("dcsdk", "集合 22：" + mList.size());
                    if (mDatas.size() != 0) {
                        LogUtil.d("dcsdk", "sdkn_game_pay_price_coupon_ll： View.VISIBLE");
                        if (sdkn_game_pay_price_coupon_ll != null) {
                            sdkn_game_pay_price_coupon_ll.setVisibility(View.VISIBLE);
                        }
                        // Sorts by the natural order of GameCouponBean and applies the first
                        // coupon in that order.
                        Collections.sort(mDatas);
                        // Copies the coupon's id, amount and use type into the fields that
                        // choosePayType reads.
                        mGameCouponBean = mDatas.get(0);
                        couponId = mGameCouponBean.getId();
                        coupon_price = mGameCouponBean.getAmount();
                        couponUseType = mGameCouponBean.getCouponUseType();
                    } else {
                        LogUtil.d("dcsdk", "sdkn_game_pay_price_coupon_ll1： View.GONE");
                        if (sdkn_game_pay_price_coupon_ll != null) {
                            sdkn_game_pay_price_coupon_ll.setVisibility(View.GONE);
                        }
                    }
                } else {
                    LogUtil.d("dcsdk", "sdkn_game_pay_price_coupon_ll2： View.GONE");
                    if (sdkn_game_pay_price_coupon_ll != null) {
                        sdkn_game_pay_price_coupon_ll.setVisibility(View.GONE);
                    }
                }
                // Recomputes prices with the current coupon and discount, then closes the dialog
                // opened by getDiscount.
                choosePayType();
                Dialogs.dismissProgressDialog();
            }

            @Override
            public void onFail(String jsonResult) {
                // On failure the coupon row is hidden, and the progress dialog is closed whether
                // or not the grid exists.
                if (sdkn_game_pay_price_coupon_ll != null) {
                    sdkn_game_pay_price_coupon_ll.setVisibility(View.GONE);
                }
                // adapter.setSelect needs the payment grid, so this runs only when it was set up.
                if(adapter != null){
                    adapter.setSelect(0);
                    choosePayType();
                    sdkn_game_pay_pay.setText("￥" + price_str);
                }
                Dialogs.dismissProgressDialog();
            }
        });
    }

    /** 立即充值 */
    protected void toPay() {
        // For every type but 10 the payable amount is rebuilt from the fields: pay 1000, coupon
        // 300 and discount 70 give 700 and then 630, each step clamped at 0; type 10 keeps the
        // full amount that choosePayType set.
        if (pay_type_id != 10) {
            real_pay_price = pay_price - coupon_price >= 0 ? pay_price - coupon_price : 0;
            real_pay_price = real_pay_price - money_discount >= 0 ? real_pay_price - money_discount : 0;
        }
        // A fresh parameter object on each call; startPay and the result handler reach it through
        // mParam.
        mParam = new GamePayParam();
        // While isSendSms is false, types 3, 4 and 10 with a nonzero amount go through the code
        // dialog; every other case places the order at once.
        if (!isSendSms && (pay_type_id == 4
                || pay_type_id == 3 || pay_type_id == 10) && real_pay_price != 0) {
            // Types other than 10 check platform coins first; a shortfall opens the top-up page
            // with isBack and shows a balance message instead of placing an order.
            if(pay_type_id != 10){
                if (SDKService.mUserInfoBean.getUserCoin() < real_pay_price) {
                    onJump(null, PayFragment.TAG, "isBack");
                    if (SDKService.mInitParam.isSpecialMlChannel()) {
                        AppUtil.show(mActivity, "账户余额不足");
                    } else {
                        AppUtil.show(mActivity, "平台币余额不足");
                    }
                    return;
                }
            }
            // The dialog shows the payable amount for the chosen template, and its click hands
            // back the EditText that holds the entered code.
            Dialogs.showPayDialog(getActivity(), real_pay_price, templateCode, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditText e = (EditText) v;
                    // Amount is the full price and realAmount is what is charged; the coupon id
                    // and the discount are sent only for types other than 10.
                    mParam.setAmount(pay_price);
                    mParam.setCpOrderId(mSDKParam.getOrderId());
                    mParam.setGoodsName(mSDKParam.getGoodsName());
                    mParam.setRoleName(mSDKParam.getRoleName());
                    mParam.setRoleId(mSDKParam.getRoleId());
                    mParam.setZoneId(mSDKParam.getZoneId());
                    mParam.setZoneName(mSDKParam.getZoneName());
                    mParam.setProductId(SDKService.productId);
                    mParam.setMlChannelId(SDKService.xwId);
                    mParam.setDeviceId(SDKService.deviceId);
                    mParam.setWzChannelId(SDKService.wzChannelId);
                    mParam.setRealAmount(real_pay_price);
                    if (pay_type_id != 10) {
                        if (mGameCouponBean != null) {
                            mParam.setCouponId(mGameCouponBean.getId());
                        }
                        mParam.setDiscount(order_discount);
                    }
                    mParam.setChannelId(SDKService.channelId);
                    mParam.setUserId(SDKService.mUserInfoBean.getUserId());
                    mParam.setSubUserId(SDKService.mUserInfoBean.getSubUserResponse().getDefaultId());
                    mParam.setPayChannelId(pay_type_id);
                    mParam.setPayChannelType(pay_type_id);
                    mParam.setPhone(SDKService.mUserInfoBean.getUserPhone());
                    // The trimmed code is the one field this path adds over the direct path below.
                    mParam.setCode(e.getText().toString().trim());
                    mParam.setPayType(0);
                    mParam.setOsType("1");
                    mParam.setExInfo(mSDKParam.getCustomData());
                    startPay(mParam);
                }
            });
        } else {// 发起支付
            // Direct path: the same fields as the dialog path, but without a code.
            mParam.setAmount(pay_price);
            mParam.setCpOrderId(mSDKParam.getOrderId());
            mParam.setGoodsName(mSDKParam.getGoodsName());
            mParam.setRoleName(mSDKParam.getRoleName());
            mParam.setRoleId(mSDKParam.getRoleId());
            mParam.setZoneId(mSDKParam.getZoneId());
            mParam.setZoneName(mSDKParam.getZoneName());
            mParam.setProductId(SDKService.productId);
            mParam.setMlChannelId(SDKService.xwId);
            mParam.setDeviceId(SDKService.deviceId);
            mParam.setWzChannelId(SDKService.wzChannelId);
            mParam.setRealAmount(real_pay_price);
            if (pay_type_id != 10) {
                if (mGameCouponBean != null) {
                    mParam.setCouponId(mGameCouponBean.getId());
                }
                mParam.setDiscount(order_discount);
            }
            mParam.setChannelId(SDKService.channelId);
            mParam.setUserId(SDKService.mUserInfoBean.getUserId());
            mParam.setSubUserId(SDKService.mUserInfoBean.getSubUserResponse().getDefaultId());
            mParam.setPayChannelId(pay_type_id);
            mParam.setPayChannelType(pay_type_id);
            mParam.setPhone(SDKService.mUserInfoBean.getUserPhone());
            mParam.setPayType(0);
            mParam.setExInfo(mSDKParam.getCustomData());
            mParam.setOsType("1");
            startPay(mParam);
        }
    }
    /*
     * 支付处理
     */
    public void startPay(final GamePayParam orderParam) {
        LogUtil.d("dcsdk", "real_pay_price：" + real_pay_price);
        Dialogs.showProgressDialog(mActivity, false);
        // Creates the order on the server; data2 in the reply holds the order id, and data is read
        // differently for each type.
        NetworkManager.getInstance(mActivity).orderCreate(orderParam, new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> obj) {
                // When toPay calls this, mParam and orderParam are the same object, so both
                // setters write the same id.
                mParam.setOrderId((String) obj.getData2());
                orderParam.setOrderId((String) obj.getData2());
                Dialogs.dismissProgressDialog();
                // Analytics are sent for every type but 4 and 10, with the amount divided by 100.
                if(pay_type_id != 4 && pay_type_id != 10){
                    TrackingIoManager.getInstance().submitOrder(orderParam.getOrderId(), "CNY", orderParam.getAmount() / 100);
                    RangersAppLogManager.getInstance().onEventCheckOut("goods", orderParam.getGoodsName(), orderParam.getProductId() + "", 1, true, pay_type_name, "CNY", true, orderParam.getAmount() / 100);
                    GDTActionSDKManager.getInstance().onCheckout("goods", orderParam.getGoodsName(), orderParam.getProductId() + "", 1, false, "游戏币", "CNY", true);
                    TalkingDataSdkManager.getInstance().onChargeRequest(orderParam.getOrderId(), orderParam.getProductId() + "", orderParam.getAmount() / 100, "CNY", orderParam.getAmount() / 100, pay_type_name);
                }
                // A real amount of 0 means nothing is charged: success is reported and the
                // activity closes, whatever the type.
                if (orderParam.getRealAmount() == 0) {
                    show(obj.getMessage());
                    AppUtil.onPayReqSuc(mActivity,"支付成功",orderParam);
                    mActivity.finish();
                } else if (pay_type_id == 4 || pay_type_id == 10) {
                    // For types 4 and 10 the order itself completes the payment, and code 200
                    // returns the new balance as a string in data.
                    if(obj.getCode()== 200){
                        // Both the last stored user row and the in-memory user get the new
                        // balance, game coins for type 10 and platform coins for type 4;
                        // saveOrUpdate matches the row on userId.
                        UserInfoBean userInfoBean = LitePal.findLast(UserInfoBean.class);
                        if(pay_type_id == 10){
                            userInfoBean.setUserGameCoin(Integer.parseInt((String)obj.getData()));
                            SDKService.mUserInfoBean.setUserGameCoin(Integer.parseInt((String)obj.getData()));
                        }else{
                            userInfoBean.setUserCoin(Integer.parseInt((String)obj.getData()));
                            SDKService.mUserInfoBean.setUserCoin(Integer.parseInt((String)obj.getData()));
                        }
                        userInfoBean.saveOrUpdate("userId =?", userInfoBean.getUserId() + "");
                        LogUtil.d("dcsdk", "gamecoin:" + SDKService.mUserInfoBean.getUserGameCoin() + "--coin:" + SDKService.mUserInfoBean.getUserCoin());
                        show(obj.getMessage());
                        AppUtil.onPayReqSuc(mActivity,"支付成功",orderParam);
                    }else{
                        // Any other code reports failure with the server message; the activity
                        // closes in both cases.
                        AppUtil.onPayReqFail(mActivity,obj.getMessage(),orderParam.getAmount());
                    }
                    mActivity.finish();
                } else if (pay_type_id == 2) {// 微信支付
                    // Type 2 parses data as payment parameters and opens WebViewFragment with the
                    // whole order serialized as JSON.
                    GamePayParam.WxParams wxParams = JsonUtil.parseJsonToBean((String)obj.getData(), GamePayParam.WxParams.class);
                    orderParam.setWxParams(wxParams);
                    onJump(null, WebViewFragment.TAG, JsonUtil.parseBeanToJson(orderParam));
                } else if (pay_type_id == 1) {
                    AppUtil.toAlipay(getActivity(), (String)obj.getData(), aliHandler);
                }
            }

            @Override
            public void onFail(String jsonResult) {
                // A failed order creation reports the error together with the full amount and
                // leaves the page.
                Dialogs.dismissProgressDialog();
                show(jsonResult);
                AppUtil.onPayReqFail(getActivity(),jsonResult,orderParam.getAmount());
                onBack();
            }
        });
    }

    /**
     * Example: pay 1000, coupon 300 and discount 90 give 700 after the coupon, a money_discount of
     * 70 shown as -￥0.7 (9.0折), and a final 630 shown as 6.3 yuan.
     */
    private void choosePayType() {
        price_str = AccountValidatorUtil.showMoney(pay_price / 100.0);
        sdkn_game_pay_price.setText("￥" + price_str);
        // The coupon is applied first, clamped at 0, so a coupon worth more than the price cannot
        // drive the amount negative.
        real_pay_price = pay_price - coupon_price >= 0 ? pay_price - coupon_price : 0;
        // The coupon label drops fractions of a yuan: a coupon of 350 shows as 3.
        if (couponId != 0) {
            sdkn_game_pay_price_coupon.setText("— ￥" + coupon_price / 100 + "  >");
        } else {
            sdkn_game_pay_price_coupon.setText("代金券  >");
        }
        // Integer math truncates: 333 at a discount of 90 gives 333*10/100 = 33, not 33.3.
        money_discount = real_pay_price * (100 - order_discount) / 100;
        sdkn_game_pay_price_discount.setText("-￥" + money_discount / 100.0 + " (" + order_discount / 10F + "折)");
        // A use type 2 coupon that covers the price shows its remainder: price 500 and coupon 800
        // give (800-500)/100 = 3, cut to whole yuan; the discount is not subtracted on this path,
        // and it is 0 here anyway.
        if (real_pay_price == 0 && couponUseType == 2) {
            sdkn_game_pay_price_coupon_explain.setVisibility(View.VISIBLE);
            sdkn_game_pay_price_coupon_explain.setText("(使用后代金券余额：" + (coupon_price - pay_price)/100  + ")");
        } else {
            sdkn_game_pay_price_coupon_explain.setVisibility(View.GONE);
            real_pay_price = real_pay_price - money_discount;
        }
        // Type 10 takes no coupon or discount: a rerun while it is picked (a resume, a coupon
        // event) keeps the full amount it showed when picked, the amount toPay sends for it.
        if (pay_type_id == 10) {
            real_pay_price = pay_price;
        }
        // Formats the final amount for the pay label and for the button text.
        price_str = AccountValidatorUtil.showMoney(real_pay_price / 100.0);
        sdkn_game_pay_pay.setText("￥" + price_str);
        // The grid, when shown, keeps marking the type in pay_type_id, the one an order goes
        // through. With no grid there is no type to name, and the button keeps its text.
        if (adapter != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getId() == pay_type_id) {
                    adapter.setSelect(i);
                }
            }
            setPayPriceText();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads discount, coupons and cards, and loadHaveReceivedData again applies
        // the first eligible coupon.
        getDiscount();
        getCardInfo();
        LogUtil.d("dcsdk", "onResume-----------isAliPay：" + isAliPay);
        // After an Alipay result, the first resume clears the flag and closes the activity.
        if (isAliPay) {
            isAliPay = false;
            mActivity.finish();
        }
    }

    /**
     * Runs on the main thread for each posted GameCouponBean, makes it the current coupon and
     * recomputes the prices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameCouponBean mGameCouponBean) {
        LogUtil.d("dcsdk", "onEvent-----------id：" + mGameCouponBean.getId());
        this.mGameCouponBean = mGameCouponBean;
        coupon_price = mGameCouponBean.getAmount();
        couponId = mGameCouponBean.getId();
        couponUseType = mGameCouponBean.getCouponUseType();
        choosePayType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Skipped for a price of 0 or less; it reads price_str, so choosePayType or the grid click
     * must have set it first.
     */
    private void setPayPriceText() {
        if(pay_price <=0){
            return;
        }
        String s = pay_type_name + "支付" + price_str + "元";
        sdkn_game_pay_no_land_topay.setText(s);
    }
}
