package com.sdk.game.event;

/**
 * 用户信息变化 (phone bound, id card, password set), shown by the "me" page.
 */
public class UserEvent {
    private boolean password;
    private String phone;
    private String idCard;

    public UserEvent(String phone) {
        this.phone = phone;
    }

    public void setPassword(boolean password) {
        this.password = password;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public boolean isPassword() {
        return password;
    }
}
