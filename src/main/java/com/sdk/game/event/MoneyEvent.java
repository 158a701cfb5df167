package com.sdk.game.event;

import java.io.Serializable;

public class MoneyEvent implements Serializable {
   private int Money;

    public MoneyEvent(int money) {
        Money = money;
    }

    public void setMoney(int money) {
        Money = money;
    }

    public int getMoney() {
        return Money;
    }
}
