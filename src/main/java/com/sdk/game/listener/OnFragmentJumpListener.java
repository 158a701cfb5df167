package com.sdk.game.listener;

import com.sdk.game.fragment.BaseFragment;

public interface OnFragmentJumpListener {
    /**
     * action and actionParam are plain strings, and nothing here checks their values.
     */
    void onJump(BaseFragment fragment, String action, String actionParam);//跳转界面

    void onClear();//清空

    void onBack();//返回
}
