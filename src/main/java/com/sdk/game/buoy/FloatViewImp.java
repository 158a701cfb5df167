/*
 * Shows a draggable floating ball over the host activity in its own sub-panel window, with a
 * second full-screen window that holds a delete target. create() builds both windows through
 * createWindowManagerParams. floatInit then binds the views, loads the icon, snaps the ball to a
 * screen edge with pullOver, and wires the touch, click and shake handlers. Each snap or reshow
 * schedules MSG_TUCK on the shared handler, which half-hides the ball at its edge, and any touch
 * cancels it. Dropping the ball on the delete target leads to removeFloat, which drops both
 * windows and clears the fields so a later create() starts over; showFloat also fetches the
 * red-dot notice that decides which page a click opens.
 */
package com.sdk.game.buoy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sdk.game.Ry;
import com.sdk.game.SDKActivity;
import com.sdk.game.SDKManager;
import com.sdk.game.SDKService;
import com.sdk.game.bean.FloatAndKingKongInfoBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.MainModuleBean;
import com.sdk.game.bean.NoticeInfo;
import com.sdk.game.bean.sp.PreferencesUtil;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.listener.OnFloatViewClickListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.Dialogs;
import com.sdk.game.utils.DimensionUtil;
import com.sdk.game.utils.LogUtil;

import java.util.List;

public class FloatViewImp {

    /**
     * Only the first Activity passed to getInstance is ever stored, because later calls return
     * this same object.
     */
    private static FloatViewImp instance = null;
    private Activity context;
    /**
     * Set true only after both windows are added in create() and false in removeFloat; the shake
     * handler uses it to choose between removing and showing.
     */
    private boolean ishow = false;
    private boolean mNewsStatus = true;
    /**
     * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
     * that first calls getInstance.
     */
    private Handler handler;
    private final int MSG_TUCK = 1;
    private WindowManager mWindowManager;
    /**
     * Position and flags of the ball window, built with type 0; touch handling and pullOver change
     * x and y in place and push them with updateViewLayout.
     */
    private WindowManager.LayoutParams mWindowManagerParams;
    private FrameLayout mFloatLayout;
    private FrameLayout mDeleteFloatLayout;
    /**
     * Full-screen, non-touchable params for the delete-target window, built with type 1.
     */
    private WindowManager.LayoutParams mDeleteParams;
    private ImageView mDeleteFloatImage;
    private FrameLayout mFloatRedLayout;
    private ImageView mFloatImage;
    private ImageView mFloatNewsStatusIcon;
    private OnFloatViewClickListener mOnFloatViewClickListener;

    public void setOnFloatViewClickListener(OnFloatViewClickListener mOnFloatViewClickListener) {
        this.mOnFloatViewClickListener = mOnFloatViewClickListener;
    }

    private TextView mFloatTvText;
    /**
     * sx and sy hold the raw touch-down point, and only the 30 px check that reveals the delete
     * icon uses them.
     */
    private int sx;
    private int sy;
    /**
     * ViewMx/ViewMy hold the ball's position at touch-down and ViewRawX/ViewRawY its position at
     * release; the tap-versus-drag test compares them.
     */
    private int ViewMx;
    private int ViewMy;
    private int ViewRawX;
    /**
     * Starts at 100, so the first pullOver, run before any drag, places the ball near the top.
     */
    private int ViewRawY = 100;
    /**
     * Used as both width and height of the square hit area around the delete icon.
     */
    private int deleteViewWidthSize;
    private String leftFloatUrl;
    private String rightFloatUrl;
    /**
     * True when the ball rests on the left edge; pullOver sets it, and the tuck handler reads it
     * to choose which margin to push negative.
     */
    private boolean isleft;
    private ShakeListener shake;
    private boolean isWindowShow;
    public boolean isClick = false;
    /**
     * Stays 0 unless floatInit finds a notch, in which case it holds the status bar height; half
     * of it is subtracted in the position math.
     */
    private int headHeight = 0;
    private String floatUrl;
    /**
     * The first red-dot prompt from the last successful showFloat request, or null when there was
     * none; it decides where a click leads.
     */
    NoticeInfo noticeInfo;

    /**
     * The click listener is built here, before any view exists, so floatInit can attach it to the
     * ball image.
     */
    private FloatViewImp(Activity context) {
        this.context = context;
        isleft = true;
        shake = null;
        ishow = false;
        isWindowShow = true;
        initHandler();
        onclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNewsStatus = false;
                // Cancelling the pending tuck keeps the ball fully in view while the page opens.
                handler.removeMessages(MSG_TUCK);
                LogUtil.d("FloatViewImp", "onClick");
                // Each click sends a tracking event, and both of its callbacks only log.
                NetworkManager.getInstance(context).addTrackingEvent(new SDKNetCallBack() {
                    @Override
                    public <T> void onSuccess(JsonResult<T> obj) {
                        LogUtil.d("sdk", "点击事件请求成功");
                    }

                    @Override
                    public void onFail(String jsonResult) {
                        LogUtil.d("sdk", "点击事件请求失败");
                    }
                }, 2, "FLOATING_BALL_CLICK");
                // With a notice, a kingKongModule notice opens the default SDK page and any other
                // type opens the page with the notice's title and type. The red-dot click is then
                // reported, and without a notice the default page opens.
                if (noticeInfo != null) {
                    if ("kingKongModule".equals(noticeInfo.getModuleType())) {
                        SDKActivity.newInstance(context);
                    } else {
                        SDKActivity.newInstance(context, 0, noticeInfo.getModuleTitle(), noticeInfo.getNoticeType());
                    }
                    NetworkManager.getInstance(context).clickRedDotPrompt(new SDKNetCallBack() {
                        @Override
                        public <T> void onSuccess(JsonResult<T> obj) {
                            LogUtil.d("sdk", "点击红点请求成功");
                        }

                        @Override
                        public void onFail(String jsonResult) {
                            LogUtil.d("sdk", "点击红点请求失败");
                        }
                    }, noticeInfo.getNoticeType(), 2);
                } else {
                    SDKActivity.newInstance(context);
                }

                // The external listener fires only for clicks on the ball image, which is the only
                // view this listener is attached to.
                if (v.getId() == mFloatImage.getId()) {
                    if (mOnFloatViewClickListener != null) {
                        mOnFloatViewClickListener.onClick();
                    }
                }
            }
        };
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized FloatViewImp getInstance(Activity context) {
        if (instance == null) {
            instance = new FloatViewImp(context);
        }
        return instance;
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new Handler() {
            public void handleMessage(Message msg) {
                // Cleared on any message, before the message type is checked.
                isWindowShow = false;
                // MSG_TUCK runs 3000 ms after the ball is placed or shown. It tucks half the
                // icon past the screen edge with a negative margin of half its measured width,
                // then dims it 1500 ms later.
                if (msg.what == MSG_TUCK) {
                    if (mWindowManager != null) {
                        LogUtil.d("FloatViewImp", "Handler");
                        // Left edge example: a measured width of 120 gives a leftMargin of -60, so
                        // half the icon hangs past the left side.
                        if (isleft == true) {
                            if (mFloatLayout != null) {
                                if (mFloatImage != null) {
                                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFloatImage.getLayoutParams();
                                    params.leftMargin = -mFloatImage.getMeasuredWidth() / 2;
                                    mFloatLayout.setLayoutParams(params);
                                    mFloatImage.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mFloatImage.setAlpha(155);
                                        }
                                    }, 1500);
                                }
                                if (mFloatRedLayout != null) {
                                    FrameLayout.LayoutParams paramsLl = (FrameLayout.LayoutParams) mFloatRedLayout.getLayoutParams();
                                    paramsLl.leftMargin = -mFloatImage.getMeasuredWidth() / 2;
                                    mFloatLayout.setLayoutParams(paramsLl);
                                }
                            }

                        } else {
                            // Right edge: the red-dot layout takes a right margin of a third of
                            // its width while the text tip is GONE (90 px gives 30), and 0 while
                            // the tip shows.
                            if (mFloatLayout != null) {
                                if (mFloatRedLayout != null) {
                                    FrameLayout.LayoutParams paramsLl = (FrameLayout.LayoutParams) mFloatRedLayout.getLayoutParams();
                                    paramsLl.gravity = Gravity.LEFT;
                                    if (mFloatTvText.getVisibility() == View.GONE) {
                                        paramsLl.rightMargin = mFloatRedLayout.getMeasuredWidth() / 3;
                                    } else {
                                        paramsLl.rightMargin = 0;
                                    }
                                    paramsLl.leftMargin = 0;
                                    mFloatLayout.setLayoutParams(paramsLl);
                                }
                                if (mFloatImage != null) {
                                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFloatImage.getLayoutParams();
                                    // The image is aligned right and pushed out by half its width,
                                    // mirroring the left case.
                                    params.gravity = Gravity.RIGHT;
                                    params.rightMargin = -mFloatImage.getMeasuredWidth() / 2;
                                    mFloatLayout.setLayoutParams(params);
                                    mFloatImage.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mFloatImage.setAlpha(155);
                                        }
                                    }, 1500);
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Builds the windows only when no ball, no window manager and a context exist. Otherwise it
     * just makes a hidden ball visible again, refreshes its icon and restarts the tuck timer.
     */
    public void create() {
        if ((mFloatLayout == null) && (context != null) && (mWindowManager == null)) {
            Log.e("TAG", "showFloat----------------add");
            LogUtil.d("dcsdk", "floatInit----------0");
            // createWindowManagerParams also assigns mWindowManager as a side effect, so it must
            // run before the addView calls below.
            mWindowManagerParams = createWindowManagerParams(0);
            mDeleteParams = createWindowManagerParams(1);
            // Both layouts are inflated with a null parent, since each becomes the root view of
            // its own window.
            mFloatLayout = (FrameLayout) LayoutInflater.from(context).inflate(Ry.layout.sdk_float_view, null);
            mDeleteFloatLayout = (FrameLayout) LayoutInflater.from(context).inflate(Ry.layout.sdk_float_delete_bg, null);
            try {
                // The delete window is added before the ball window, so the ball is stacked above
                // it. On a failure nothing counts as shown, and the next create() adds them again.
                mWindowManager.addView(mDeleteFloatLayout, mDeleteParams);
                mWindowManager.addView(mFloatLayout, mWindowManagerParams);
            } catch (Exception e) {
                e.printStackTrace();
                mWindowManager = null;
                mFloatLayout = null;
                mDeleteFloatLayout = null;
                return;
            }
            ishow = true;
            LogUtil.d("dcsdk", "floatInit----------1");
            floatInit();
        } else {
            LogUtil.d("dcsdk", "floatInit----------4");
            Log.e("TAG", "showFloat----------------VISIBLE");
            // Does nothing when the ball is already visible, or when the ball was never built
            // because context is null.
            if (mFloatLayout != null && mFloatLayout.getVisibility() != View.VISIBLE) {
                initFloatIcon();
                mFloatLayout.setVisibility(View.VISIBLE);
                handler.removeMessages(MSG_TUCK);
                Message msg = handler.obtainMessage(MSG_TUCK);
                handler.sendMessageDelayed(msg, 3000);
            }
        }
    }

    /**
     * type 0 produces the ball window and any other value the delete window. Both are anchored at
     * the top-left with Gravity.START | TOP, so x and y count from that corner.
     */
    private WindowManager.LayoutParams createWindowManagerParams(int type) {
        WindowManager.LayoutParams mWindowManagerParams = new WindowManager.LayoutParams();
        mWindowManagerParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        mWindowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        mWindowManagerParams.format = PixelFormat.RGBA_8888;
        mWindowManagerParams.alpha = 1.0f;
        mWindowManagerParams.gravity = Gravity.START | Gravity.TOP;
        DisplayMetrics outMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(outMetrics);
        if (type == 0) {
            // The ball window is not focusable, so key input stays with the activity, and it wraps
            // its content at (0, 80).
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mWindowManagerParams.x = 0;
            mWindowManagerParams.y = 80;
            mWindowManagerParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mWindowManagerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            // The delete window is not touchable, so touches pass to whatever lies below it; it
            // only shows the target while the ball window takes the drag.
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            mWindowManagerParams.flags = mWindowManagerParams.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            mWindowManagerParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            mWindowManagerParams.x = 0;
            mWindowManagerParams.y = 0;
            mWindowManagerParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mWindowManagerParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        return mWindowManagerParams;
    }

    /**
     * mFloatNewsStatusIcon is set by floatInit, so calls made before the ball has been created
     * (or after its windows could not be added) are ignored.
     */
    public void showHidden(boolean showCase) {
        if (mFloatNewsStatusIcon == null) return;
        if (showCase) {
            mFloatNewsStatusIcon.setVisibility(View.VISIBLE);
        } else {
            mFloatNewsStatusIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the text tip with msg, or hides it. Like showHidden, it is ignored until floatInit has
     * found the text view.
     */
    public void disHiddenMsgTip(boolean ishow, String msg) {
        if (mFloatTvText != null) {
            if (ishow) {
                mFloatTvText.setVisibility(View.VISIBLE);
                mFloatTvText.setText(msg);
            } else {
                mFloatTvText.setVisibility(View.GONE);
            }
        }
    }

    //初始化控件和添加触控事件
    private int[] deleteViewPositioning = new int[2];
    private View.OnClickListener onclick;

    /**
     * Runs only from create() after both windows were added, because it looks up views inside both
     * inflated layouts.
     */
    private void floatInit() {

        mFloatRedLayout = (FrameLayout) mFloatLayout.findViewById(Ry.id.sdkn_news_red_ll);
        mFloatImage = (ImageView) mFloatLayout.findViewById(Ry.id.sdkn_iv_float);
        mDeleteFloatImage = (ImageView) mDeleteFloatLayout.findViewById(Ry.id.sdkn_iv_float_delete);
        mFloatNewsStatusIcon = (ImageView) mFloatLayout.findViewById(Ry.id.sdkn_news_status_icon);
        mFloatTvText = (TextView) mFloatLayout.findViewById(Ry.id.sdkn_float_tv_text);
        // The delete icon stays INVISIBLE, yet still measured and laid out, until a drag passes
        // the 30 px threshold, so its position and width can be read at touch-down.
        mDeleteFloatImage.setVisibility(View.INVISIBLE);
        mFloatTvText.setVisibility(View.GONE);
        // Measuring with UNSPECIFIED specs makes getMeasuredWidth/Height usable before the first
        // layout pass; pullOver, the tuck handler and the touch math all divide those sizes.
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mFloatImage.setOnClickListener(onclick);
        LogUtil.d("dcsdk", "floatInit----------2");
        initFloatIcon();
        // pullOver runs before headHeight is read below, so the first placement uses 0 for it.
        // With no drag yet, ViewRawY is still its initial 100.
        pullOver();
        if (AppUtil.hasNotchInScreen(context)) {
            headHeight = AppUtil.getSystemStateBarHeight(context);
        }
        mFloatImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch cancels the pending tuck and restores full opacity, so the ball stays
                // fully visible while it is handled.
                handler.removeMessages(MSG_TUCK);
                LogUtil.d("FloatViewImp", "onTouch");
                mFloatImage.setAlpha(255);
                mWindowManagerParams.alpha = 10f;
                if (!AppUtil.isLand(context)) {
                    // In portrait, the half status-bar offset is taken from y; in landscape it is
                    // taken from x instead. The added 28 dp is the same offset pullOver applies.
                    mWindowManagerParams.x = (int) event.getRawX() - mFloatImage.getMeasuredWidth() / 2;
                    mWindowManagerParams.y = (int) event.getRawY() - mFloatImage.getMeasuredHeight()
                            + DimensionUtil.dip2px(context, 28) - headHeight / 2;
                } else {
                    mWindowManagerParams.x = (int) event.getRawX() - mFloatImage.getMeasuredWidth() / 2 - headHeight / 2;
                    mWindowManagerParams.y = (int) event.getRawY() - mFloatImage.getMeasuredHeight()
                            + DimensionUtil.dip2px(context, 28);
                }

                if (!TextUtils.isEmpty(floatUrl))
                    Glide.with(context).load(floatUrl).into(mFloatImage);

                switch (event.getAction()) {
                    // Records the start point, and caches the delete icon's size and window
                    // position once per gesture for the hit tests below.
                    case MotionEvent.ACTION_DOWN:
                        LogUtil.d("FloatViewImp", "ACTION_DOWN");
                        mNewsStatus = true;
                        sx = (int) event.getRawX();
                        sy = (int) event.getRawY();
                        deleteViewWidthSize = mDeleteFloatImage.getMeasuredWidth();
                        mDeleteFloatImage.getLocationInWindow(deleteViewPositioning);
                        ViewMx = (int) (event.getRawX() - mFloatImage.getMeasuredWidth() / 2);
                        ViewMy = (int) event.getRawY() - mFloatImage.getMeasuredHeight() / 2;
                        break;
                    // Clears the negative tuck margins first, so a half-hidden ball is whole again
                    // while it is dragged.
                    case MotionEvent.ACTION_MOVE:
                        if (mFloatLayout != null) {
                            if (mFloatImage != null) {
                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFloatImage.getLayoutParams();
                                params.leftMargin = 0;
                                params.rightMargin = 0;
                                mFloatLayout.setLayoutParams(params);
                            }
                            if (mFloatRedLayout != null) {
                                FrameLayout.LayoutParams paramsLl = (FrameLayout.LayoutParams) mFloatRedLayout.getLayoutParams();
                                paramsLl.leftMargin = 0;
                                paramsLl.rightMargin = 0;
                                mFloatLayout.setLayoutParams(paramsLl);
                            }
                        }
                        LogUtil.d("FloatViewImp", "ACTION_MOVE");
                        mWindowManager.updateViewLayout(mFloatLayout, mWindowManagerParams); // 刷新显示
                        // dx and dy are signed, so only moves of more than 30 px to the right or
                        // downward reveal the delete icon.
                        int dx = (int) event.getRawX() - sx;
                        int dy = (int) event.getRawY() - sy;
                        if ((mDeleteFloatImage.getVisibility() != View.VISIBLE)) {
                            if ((dy > 30) || (dx > 30)) {
                                mDeleteFloatImage.setVisibility(View.VISIBLE);
                            }
                        }
                        // The finger counts as over the delete target only strictly inside the
                        // square that starts at deleteViewPositioning and has side
                        // deleteViewWidthSize; the selected state marks the hit.
                        if ((event.getRawX() < (deleteViewPositioning[0]
                                + deleteViewWidthSize))
                                && (event.getRawX() > deleteViewPositioning[0])
                                && (event.getRawY() < (deleteViewPositioning[1]
                                + deleteViewWidthSize))
                                && (event.getRawY() > deleteViewPositioning[1])) {
                            mDeleteFloatImage.setSelected(true);
                        } else {
                            mDeleteFloatImage.setSelected(false);
                        }
                        LogUtil.d("FloatViewImp", "x=" + mWindowManagerParams.x + "---MOVE----y=" + mWindowManagerParams.y);
                        break;
                    case MotionEvent.ACTION_UP:
                        LogUtil.d("FloatViewImp", "ACTION_UP");
                        // These release coordinates feed pullOver, which uses ViewRawX to pick the
                        // edge and ViewRawY for the height.
                        ViewRawX = (int) event.getRawX() - mFloatImage.getMeasuredWidth() / 2;
                        ViewRawY = (int) event.getRawY() - mFloatImage.getMeasuredHeight();
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        System.out.println("removeView =======ACTION_UP=====0=======rawX="+ rawX + "--rawY=" + rawY +
                                "--deleteViewPositioning[0]=" + deleteViewPositioning[0] + "--deleteViewPositioning[1]=" + deleteViewPositioning[1] + "=");
                        // A drop on the target asks for confirmation unless the isFloatShowTigs
                        // preference is true. The dialog callback removes the ball for a non-null
                        // view and snaps it back to an edge for null, and any drop elsewhere snaps
                        // it back.
                        if ((rawX < (deleteViewPositioning[0] + deleteViewWidthSize)) &&
                                (rawX > deleteViewPositioning[0]) && (rawY < (deleteViewPositioning[1] + deleteViewWidthSize)) && (rawY > deleteViewPositioning[1])) {
                            boolean isFloatShowTigs = PreferencesUtil.getBoolean(context, "isFloatShowTigs");
                            if (!isFloatShowTigs) {
                                Dialogs.showTipsDialog(context, 2, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v != null) {
                                            removeFloat();
                                        } else {
                                            pullOver();
                                        }
                                    }
                                });
                            } else {
                                removeFloat();
                            }
                        } else {
                            pullOver();
                        }
                        mDeleteFloatImage.setVisibility(View.GONE);
                        // Both differences reduce to how far the finger moved (x: rawX up minus
                        // down, y: rawY down minus up). Example: 40 px right and 20 px down stays
                        // within 60, so false is returned and the click listener fires; a larger
                        // move returns true and consumes the event.
                        if ((Math.abs(ViewMx - ViewRawX) <= 60)
                                && (Math.abs(ViewMy - ViewRawY - mFloatImage.getMeasuredHeight() / 2) <= 60)) {

                        } else {
                            LogUtil.d("FloatViewImp", "x=" + mWindowManagerParams.x + "---UP----y=" + mWindowManagerParams.y);
                            return true;
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // The shake listener is created once and kept; later floatInit runs only replace its
        // callback.
        if (shake == null) {
            shake = new ShakeListener(context);
        }
        shake.setOnShakeListener(new ShakeListener.OnShakeListener() {
            @Override
            public void onShake() {
                mNewsStatus = false;
                // Shaking toggles the ball only while SDKService.iscanshake is set: a shown ball
                // is removed, otherwise showFloat runs its checks again.
                if (SDKService.iscanshake) {
                    if (ishow) {
                        removeFloat();
                    } else {
                        showFloat();
                    }
                }
            }
        });
    }

    /**
     * 显示悬浮图标
     */
    public void showFloat() {
        // Nothing is shown until user info exists and the SDK reports both init and login done.
        if (SDKService.mUserInfoBean == null) return;
        LogUtil.d("dcsdk", "showFloat");
        if (!SDKManager.getInstance().isInit()) {
            return;
        }
        if (!SDKManager.getInstance().isInitLogon()) {
            return;
        }
        create();
        if (context != null) {
            NetworkManager.getInstance(context).redDotPrompt(new SDKNetCallBack() {
                @Override
                public <T> void onSuccess(JsonResult<T> obj) {
                    LogUtil.d("dcsdk", "onSuccess-----------1");
                    // Only the first prompt is used. An empty title shows the status icon and
                    // hides the text tip; a non-empty title shows the tip with that title and
                    // hides the icon. An empty list clears the notice and hides both.
                    FloatAndKingKongInfoBean floatAndKingKongInfoBean = (FloatAndKingKongInfoBean) obj.getData();
                    List<NoticeInfo> list = floatAndKingKongInfoBean.getFloatingBallPrompt();
                    LogUtil.d("dcsdk", "onSuccess-----------2");
                    if (list != null && list.size() != 0) {
                        noticeInfo = list.get(0);
                        String title = noticeInfo.getFloatingBallText();
                        showHidden(TextUtils.isEmpty(title));
                        disHiddenMsgTip(!TextUtils.isEmpty(title), title);
                    } else {
                        noticeInfo = null;
                        showHidden(false);
                        disHiddenMsgTip(false, "");
                    }
                }

                @Override
                public void onFail(String jsonResult) {
                    // On failure the message is shown and the text tip hidden, but noticeInfo
                    // keeps its previous value.
                    AppUtil.show(context, jsonResult);
                    disHiddenMsgTip(false, "");
                }
            });
        }
    }

    /**
     * Only hides the view and keeps both windows attached, so a later create() can make it visible
     * again.
     */
    public void hideFloat() {
        if (mFloatLayout != null && mFloatLayout.getVisibility() == View.VISIBLE) {
            mFloatLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Removes each window only while the activity is not finishing, then clears the fields in
     * every case, so the next create() builds fresh windows.
     */
    public void removeFloat() {
        LogUtil.d("dcsdk", "removeFloat");
        LogUtil.d("dcsdk", (mWindowManager != null) + ":" + (mDeleteFloatLayout != null) + ":" + context.isFinishing());
        if (mWindowManager != null && mDeleteFloatLayout != null && !context.isFinishing()) {
            LogUtil.d("dcsdk", "mDeleteFloatLayout");
            mWindowManager.removeView(mDeleteFloatLayout);
        }
        /* 如果当前view正处于关闭状态，不需要执行  */
        if (mWindowManager != null && mFloatLayout != null && !context.isFinishing()) {
            LogUtil.d("dcsdk", "mFloatLayout");
            mWindowManager.removeView(mFloatLayout);
        }
        mWindowManager = null;
        mFloatLayout = null;
        mDeleteFloatLayout = null;
        ishow = false;
    }

    /**
     * Parses the brand float-icon JSON in initFloatIcon, using the given date pattern for any date
     * fields.
     */
    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Snaps the ball to the nearer side. Example: a width of 1080 and ViewRawX of 600 (more than
     * 540) give x = 1080 and isleft false. In portrait y = ViewRawY + 28 dp - headHeight/2, so 100
     * + 84 (at density 3) - 0 = 184.
     */
    private void pullOver() {
        if (mWindowManager != null) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            mWindowManager.getDefaultDisplay().getMetrics(outMetrics); // 得到窗口大小
            int width = outMetrics.widthPixels; // 获得宽度大小
            if (!AppUtil.isLand(context)) {
                mWindowManagerParams.x = 0;
                mWindowManagerParams.y = ViewRawY + DimensionUtil.dip2px(context, 28) - headHeight / 2;
            } else {
                mWindowManagerParams.x = 0;
                mWindowManagerParams.y = ViewRawY + DimensionUtil.dip2px(context, 28);
            }
            isleft = true;
            if (ViewRawX > width / 2) {
                mWindowManagerParams.x = width;
                isleft = false;
                if (mFloatRedLayout != null) {
                    FrameLayout.LayoutParams paramsLl = (FrameLayout.LayoutParams) mFloatRedLayout.getLayoutParams();
                    paramsLl.leftMargin = 0;
                    // On the right side the red-dot layout is offset by a fixed 120 px right
                    // margin.
                    paramsLl.rightMargin = 120;
                    mFloatLayout.setLayoutParams(paramsLl);
                }
                if (mFloatImage != null) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFloatImage.getLayoutParams();
                    params.gravity = Gravity.RIGHT;
                    params.rightMargin = 0;
                    params.leftMargin = 0;
                    mFloatLayout.setLayoutParams(params);
                }
            } else {
                if (mFloatRedLayout != null) {
                    FrameLayout.LayoutParams paramsLl = (FrameLayout.LayoutParams) mFloatRedLayout.getLayoutParams();
                    paramsLl.rightMargin = 0;
                    paramsLl.leftMargin = 0;
                    paramsLl.gravity = Gravity.RIGHT;
                    mFloatLayout.setLayoutParams(paramsLl);
                }
                if (mFloatImage != null) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFloatImage.getLayoutParams();
                    params.gravity = Gravity.LEFT;
                    params.rightMargin = 0;
                    params.leftMargin = 0;
                    mFloatLayout.setLayoutParams(params);
                }
            }
            // The layout update is skipped while the activity is finishing and any exception is
            // only printed; the tuck is rescheduled either way.
            if (!context.isFinishing())
                try {
                    mWindowManager.updateViewLayout(mFloatLayout, mWindowManagerParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            handler.removeMessages(MSG_TUCK);
            Message msg = handler.obtainMessage(MSG_TUCK);
            handler.sendMessageDelayed(msg, 3000);
        }
    }

    /**
     * Needs SDKService.mInitParam to be set. The brand float icon is read either as JSON with
     * left, right and icon URLs, or, if parsing throws, the raw string is used as the icon URL;
     * only floatUrl is loaded into the image.
     */
    private void initFloatIcon() {
        if (SDKService.mInitParam.getCompanyBrandBean() != null) {
            if (mFloatImage != null) {
                if (!TextUtils.isEmpty(SDKService.mInitParam.getCompanyBrandBean().getFloatIcon())) {
                    try {
                        MainModuleBean mMainModuleBeans = gson.fromJson(SDKService.mInitParam.getCompanyBrandBean()
                                .getFloatIcon(), new TypeToken<MainModuleBean>() {
                        }.getType());
                        leftFloatUrl = mMainModuleBeans.getLeft();
                        rightFloatUrl = mMainModuleBeans.getRight();
                        floatUrl = mMainModuleBeans.getIcon();
                    } catch (Exception e) {
                        floatUrl = SDKService.mInitParam.getCompanyBrandBean().getFloatIcon();
                    }
                }
                LogUtil.d("dcsdk", "mFloatImage:" + mFloatImage.getVisibility() + "--mFloatLayout:" + mFloatLayout.getVisibility());
                LogUtil.d("dcsdk", floatUrl);
                if (!TextUtils.isEmpty(floatUrl))
                    Glide.with(context).load(floatUrl).into(mFloatImage);
            }
        }
    }
}
