package com.dc.sdk.platform;

/**
 * Called when the game should exit.
 */
public interface DCExitListener {
    void onGameExit();
}
