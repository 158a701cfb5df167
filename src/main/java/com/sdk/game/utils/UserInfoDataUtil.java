/*
 * Keeps one LitePal row per userId: existing rows for the bean's userId are deleted, then the bean
 * is inserted anew.
 */
package com.sdk.game.utils;

import com.sdk.game.bean.UserInfoBean;

import java.util.List;

import org.litepal.LitePal;

//用户信息数据库操作
public class UserInfoDataUtil {
    //更新本次登录的用户-全部数据
    public static void updateLoadUserInfo(UserInfoBean userInfoBean){
        List<UserInfoBean> gameDetailModels = LitePal.where("userId=?", userInfoBean.getUserId()+"").find(UserInfoBean.class);
        if (gameDetailModels.size()!=0){
            LitePal.deleteAll(UserInfoBean.class,"userId=?",userInfoBean.getUserId()+"");
        }
        // Makes save() insert a new row.
        userInfoBean.clearSavedState();
        userInfoBean.save();
    }
}
