/*
 * Click callback carrying two int values plus any number of extra untyped arguments.
 */
package com.sdk.game.listener;

public interface OnItemClickListener {
    void onItemClick(int id, int item, Object... args);
}
