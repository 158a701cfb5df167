/*
 * Single no-argument callback that implementers run when the floating view is clicked.
 */
package com.sdk.game.listener;

public interface OnFloatViewClickListener {

    void onClick();
}
