/*
 * Serializable event holding a phone, an id card string and a password flag. The phone constructor
 * sets only the phone, so idCard stays null and password stays false until their setters run. The
 * no-argument constructor leaves phone null as well.
 */
package com.sdk.game.event;

import java.io.Serializable;

public class OneKeyLoginEvent implements Serializable {
   private boolean  password;
   private  String phone;
   private  String idCard;

    public void setPassword(boolean password) {
        this.password = password;
    }



    public OneKeyLoginEvent(String phone) {
        this.phone = phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public OneKeyLoginEvent() {
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isPassword() {
        return password;
    }
}
