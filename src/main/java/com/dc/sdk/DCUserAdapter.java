package com.dc.sdk;

import com.sdk.game.bean.CollectionLoginoutBean;

/**
 * Base of the channel user plugins: the IUser calls a channel does not offer do nothing here.
 */
public abstract class DCUserAdapter implements IUser {

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void postGiftCode(String code) {
    }

    @Override
    public void queryAntiAddiction() {
    }

    @Override
    public void realNameRegister() {
    }

    @Override
    public void loginCustom(String index) {
    }

    @Override
    public int getCurSDKId() {
        return 0;
    }

    @Override
    public void switchLogin() {
    }

    @Override
    public void collectionLoginout(CollectionLoginoutBean params) {
    }
}
