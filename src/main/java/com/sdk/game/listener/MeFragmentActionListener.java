/*
 * Single callback with no arguments or result; the implementer carries out the photo selection
 * itself.
 */
package com.sdk.game.listener;

//拉起相册选择图片
public interface MeFragmentActionListener {
    void photoSelect();
}
