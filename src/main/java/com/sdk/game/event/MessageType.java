package com.sdk.game.event;

public final class MessageType {
    public static final int LOGIN = 0;//打开登录

    public static final int REFRESH = 1;//刷新登录网络数据
    public static final int PROFILE = 2;//打开时，设置界面
    public static final int REGIST = 3;//进入注册
    public static final int RETRIEVE = 4;//进入找回密码
    public static final int GETCODE = 5;//获取验证码
    public static final int THIRDLOGIN =6 ;  //第三方账号类型登录
    public static final int CHECKLOGIN = 7;  //检查账号是否有绑定
    public static final int WXTOKEN = 8;   //微信TOKEN
    public static final int WXUSERINFO = 9;//微信用户信息
    public static final int WX_LOGIN = 10;  //微信结果后跳转登录界面 结果
}
