/*
 * Serializable event carrying one int money value, which can be changed after construction.
 */
package com.sdk.game.event;

import java.io.Serializable;

public class MoneyEvent implements Serializable {
   private int money;

    public MoneyEvent(int money) {
        this.money = money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getMoney() {
        return money;
    }
}
