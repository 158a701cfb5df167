/*
 * Stacks the header, content and footer and shifts all three by one vertical offset, pullDownY +
 * pullUpY, read in onLayout on each requestLayout. dispatchTouchEvent turns drags into those
 * offsets and steps a state machine. Releasing past the header or footer height starts a refresh
 * or load and calls the listener. The caller then calls refreshFinish or loadmoreFinish, which
 * shows the result, enters DONE and springs back after one second.
 */
package com.sdk.game.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.game.Ry;

/**
 * 下拉刷新、上拉加载更多的布局。子 View 依次为：头部（sdk_refresh_head）、可拉动的内容、尾部（sdk_load_more）。
 */
public class PullToRefreshLayout extends ViewGroup {
    /**
     * Any result other than SUCCEED is shown as failure.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * Refresh and load share this single state, so only one can be active at a time.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;
    // 手指移动距离与布局移动距离之比
    private static final float RATIO = 2f;

    private int state = INIT;
    private OnRefreshListener mListener;
    /**
     * pullDownY stays >= 0 and pullUpY <= 0; lastY is the previous touch Y.
     */
    private float pullDownY, pullUpY, lastY;
    private boolean canUp;
    /**
     * Kept so a new drag or a new spring-back can cancel one still running.
     */
    private ValueAnimator backAnimator;

    private View headView, contentView, footView;
    private View pullView, refreshingView, pullUpView, loadingView;
    private ImageView refreshStateImageView, loadStateImageView;
    private TextView refreshStateTextView, loadStateTextView;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Requires exactly this child order, and header and footer layouts containing the ids
        // looked up below.
        headView = getChildAt(0);
        contentView = getChildAt(1);
        footView = getChildAt(2);
        pullView = headView.findViewById(Ry.id.sdkn_pull_icon);
        refreshingView = headView.findViewById(Ry.id.sdkn_refreshing_icon);
        refreshStateTextView = (TextView) headView.findViewById(Ry.id.sdkn_state_tv);
        refreshStateImageView = (ImageView) headView.findViewById(Ry.id.sdkn_state_iv);
        pullUpView = footView.findViewById(Ry.id.sdkn_pullup_icon);
        loadingView = footView.findViewById(Ry.id.sdkn_loading_icon);
        loadStateTextView = (TextView) footView.findViewById(Ry.id.sdkn_loadstate_tv);
        loadStateImageView = (ImageView) footView.findViewById(Ry.id.sdkn_loadstate_iv);
        // Needs every view found above, since INIT touches both header and footer.
        changeState(INIT);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 是否允许上拉加载更多
     */
    public void setUp(boolean up) {
        // Defaults to false, so pull-up stays off until enabled.
        canUp = up;
    }

    /**
     * 刷新结束：0 成功，1 失败
     */
    public void refreshFinish(int refreshResult) {
        // A late or repeated call is ignored because the state has already left REFRESHING.
        if (state != REFRESHING) return;
        refreshingView.clearAnimation();
        refreshingView.setVisibility(View.GONE);
        refreshStateImageView.setVisibility(View.VISIBLE);
        boolean ok = refreshResult == SUCCEED;
        refreshStateTextView.setText(ok ? "刷新成功" : "刷新失败");
        refreshStateImageView.setImageResource(ok ? Ry.drawable.sdkn_refresh_succeed : Ry.drawable.sdkn_refresh_failed);
        finish();
    }

    /**
     * 加载结束：0 成功，1 失败
     */
    public void loadmoreFinish(int loadResult) {
        // Ignored unless a load is running.
        if (state != LOADING) return;
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
        loadStateImageView.setVisibility(View.VISIBLE);
        boolean ok = loadResult == SUCCEED;
        loadStateTextView.setText(ok ? "加载成功" : "加载失败");
        loadStateImageView.setImageResource(ok ? Ry.drawable.sdkn_load_succeed : Ry.drawable.sdkn_load_failed);
        finish();
    }

    // 结果显示 1 秒后收回
    private void finish() {
        // DONE blocks new drags until the spring-back ends and resets to INIT.
        changeState(DONE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollBack();
            }
        }, 1000);
    }

    /**
     * Only INIT resets both sides; DONE has no case, so the result image and text stay as set.
     */
    private void changeState(int to) {
        state = to;
        switch (to) {
            case INIT:
                refreshingView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                refreshStateImageView.setVisibility(View.GONE);
                refreshStateTextView.setText("下拉刷新");
                pullView.clearAnimation();
                pullView.setVisibility(View.VISIBLE);
                loadStateImageView.setVisibility(View.GONE);
                loadStateTextView.setText("上拉加载更多");
                pullUpView.clearAnimation();
                pullUpView.setVisibility(View.VISIBLE);
                break;
            case RELEASE_TO_REFRESH:
                refreshStateTextView.setText("释放立即刷新");
                // Flips the arrow to signal that releasing will refresh.
                pullView.startAnimation(AnimationUtils.loadAnimation(getContext(), Ry.anim.sdkn_reverse_anim));
                break;
            case REFRESHING:
                pullView.clearAnimation();
                pullView.setVisibility(View.INVISIBLE);
                refreshingView.setVisibility(View.VISIBLE);
                refreshingView.startAnimation(AnimationUtils.loadAnimation(getContext(), Ry.anim.sdkn_rotating));
                refreshStateTextView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                loadStateTextView.setText("释放立即加载");
                pullUpView.startAnimation(AnimationUtils.loadAnimation(getContext(), Ry.anim.sdkn_reverse_anim));
                break;
            case LOADING:
                pullUpView.clearAnimation();
                pullUpView.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimation(AnimationUtils.loadAnimation(getContext(), Ry.anim.sdkn_rotating));
                loadStateTextView.setText("正在加载...");
                break;
        }
    }

    // 收回到停靠位置：刷新/加载中停在头部/尾部高度处，否则回到 0
    private void scrollBack() {
        final float fromDown = pullDownY, fromUp = pullUpY;
        // A running refresh docks at header height and a running load at minus footer height; any
        // other state returns to 0.
        final float toDown = state == REFRESHING ? headView.getMeasuredHeight() : 0;
        final float toUp = state == LOADING ? -footView.getMeasuredHeight() : 0;
        // Cancelled first so two animations never write the offsets at once.
        if (backAnimator != null) backAnimator.cancel();
        backAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                // Linear blend, e.g. from 90 to a 60px header at f=0.5 gives 75.
                pullDownY = fromDown + (toDown - fromDown) * f;
                pullUpY = fromUp + (toUp - fromUp) * f;
                // Resets only on the last frame, so the result stays visible while sliding back.
                if (f >= 1f && state == DONE) changeState(INIT);
                requestLayout();
            }
        });
        backAnimator.start();
    }

    private boolean canPull(boolean down) {
        // Pulling down needs content unable to scroll up (-1), and pulling up needs it unable to
        // scroll down (1).
        if (contentView instanceof PullableListView) {
            PullableListView lv = (PullableListView) contentView;
            return down ? lv.canPullDown() : lv.canPullUp();
        }
        return !contentView.canScrollVertically(down ? -1 : 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Halved by RATIO: a 40px finger move shifts the layout 20px. lastY is updated
                // even while busy so a later drag does not jump.
                float dy = (ev.getY() - lastY) / RATIO;
                lastY = ev.getY();
                // While busy or springing back, moves go to the content unchanged.
                if (state == REFRESHING || state == LOADING || state == DONE) break;
                // Continues an active pull-down, or starts one on a downward move when the up side
                // is at rest and the content is at its top.
                if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && canPull(true))) {
                    if (backAnimator != null) backAnimator.cancel();
                    // Clamped at 0, so dragging back past the start does not become a pull-up.
                    pullDownY = Math.max(0, pullDownY + dy);
                    if (pullDownY >= headView.getMeasuredHeight()) {
                        if (state != RELEASE_TO_REFRESH) changeState(RELEASE_TO_REFRESH);
                    } else if (state == RELEASE_TO_REFRESH) {
                        changeState(INIT);
                    }
                } else if (pullUpY < 0 || (canUp && dy < 0 && canPull(false))) {
                    // Reached for an active pull-up, or when canUp is set, the move is upward and
                    // the content is at its bottom.
                    if (backAnimator != null) backAnimator.cancel();
                    pullUpY = Math.min(0, pullUpY + dy);
                    // E.g. with a 50px footer, pullUpY of -55 switches to RELEASE_TO_LOAD.
                    if (-pullUpY >= footView.getMeasuredHeight()) {
                        if (state != RELEASE_TO_LOAD) changeState(RELEASE_TO_LOAD);
                    } else if (state == RELEASE_TO_LOAD) {
                        changeState(INIT);
                    }
                } else {
                    break;
                }
                requestLayout();
                // 拉动时不让列表滚动或响应点击
                ev.setAction(MotionEvent.ACTION_CANCEL);
                // The content receives CANCEL, so a pull never scrolls or clicks it.
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The listener must later call the matching finish method, or the layout stays
                // docked and ignores drags.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (mListener != null) mListener.onRefresh(this);
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (mListener != null) mListener.onLoadMore(this);
                }
                // DONE is skipped because finish has already scheduled its own spring-back.
                if (state != DONE && (pullDownY != 0 || pullUpY != 0)) scrollBack();
                break;
        }
        // Always forwarded and always consumed, so this layout keeps the whole gesture.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Uses the spec sizes whatever their mode.
        setMeasuredDimension(width, height);
        int ws = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Header and footer take their natural heights, and the content fills the full height.
        headView.measure(ws, free);
        contentView.measure(ws, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        footView.measure(ws, free);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // E.g. pullDownY 30 puts the content top at 30, with the header just above it ending at
        // 30.
        int offset = (int) (pullDownY + pullUpY);
        int w = getMeasuredWidth();
        int contentBottom = offset + contentView.getMeasuredHeight();
        headView.layout(0, offset - headView.getMeasuredHeight(), w, offset);
        contentView.layout(0, offset, w, contentBottom);
        footView.layout(0, contentBottom, w, contentBottom + footView.getMeasuredHeight());
    }

    /**
     * Each method receives this layout so the listener can call the finish methods on it.
     */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
