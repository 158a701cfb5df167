// Stand-in for the carrier SDK's login-button spinner: shows the drawable on the view and runs
// the animation until stopped. The view may be null.
package org.ox.sdk.widget;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class LoadingAnimator {
    private final ImageView view;
    private final int drawableRes;
    private final int animRes;

    public LoadingAnimator(ImageView view, int drawableRes, int animRes) {
        this.view = view;
        this.drawableRes = drawableRes;
        this.animRes = animRes;
    }

    public void start() {
        if (view == null) return;
        if (drawableRes != 0) view.setImageResource(drawableRes);
        view.setVisibility(View.VISIBLE);
        if (animRes != 0) view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), animRes));
    }

    public void stop() {
        if (view == null) return;
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }
}
