package com.sdk.game.listener;

import com.sdk.game.fragment.BaseFragment;

public interface OnFragmentJumpListener {
    /**
     * action and func are plain strings, and nothing here checks their values.
     */
    void OnJump(BaseFragment fragment, String action, String func);//跳转界面

    void OnClear();//清空

    void OnBack();//返回
}
