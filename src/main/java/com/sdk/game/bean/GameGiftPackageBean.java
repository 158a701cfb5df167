/*
 * Holds one game gift package: its id, game, name, content text, gift code and an end time. All
 * fields are independent value holders set through setters, and int fields left unset read back as
 * 0.
 */
package com.sdk.game.bean;

public class GameGiftPackageBean {

    private int endTime;
    private String gameName;
    /**
     * Held as a plain String and returned unchanged by getGiftCode; nothing here masks or formats
     * it.
     */
    private String giftCode;
    private String giftContent;
    private String giftName;
    private int id;

    public void setId(int id) {
        this.id = id;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftContent(String giftContent) {
        this.giftContent = giftContent;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public String getGiftContent() {
        return giftContent;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getId() {
        return id;
    }
}
