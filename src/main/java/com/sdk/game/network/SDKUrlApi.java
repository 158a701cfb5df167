/*
 * Declares the SDK's HTTP API as a Retrofit service: each method pairs an HTTP verb and path with
 * its parameters, and Retrofit builds the implementation at runtime. Every call returns an RxJava
 * Observable wrapping a JsonResult whose type argument is the expected payload, so callers
 * subscribe to run the request and then unwrap the result. @Query values go into the URL query
 * string, @Body objects are serialized by the configured converter, and @Field values form a
 * URL-encoded body only on the @FormUrlEncoded methods.
 */
package com.sdk.game.network;

import com.sdk.game.bean.CardInfoBean;
import com.sdk.game.bean.CodeRequestBean;
import com.sdk.game.bean.CollectionLoginoutBean;
import com.sdk.game.bean.ConsumeRecordBean;
import com.sdk.game.bean.FloatAndKingKongInfoBean;
import com.sdk.game.bean.GameCouponBean;
import com.sdk.game.bean.GameGiftPackageBean;
import com.sdk.game.bean.GamePayParam;
import com.sdk.game.bean.InitBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.MLUserExtraData;
import com.sdk.game.bean.MlStartLogBean;
import com.sdk.game.bean.OnKeyLoginParams;
import com.sdk.game.bean.QuickRegBean;
import com.sdk.game.bean.TrackingEventBean;
import com.sdk.game.bean.TrumpetBean;
import com.sdk.game.bean.TrumpetRequestParam;
import com.sdk.game.bean.UserExtraData;
import com.sdk.game.bean.UserGameDataRequest;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.bean.UserRequestBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

public interface SDKUrlApi {


    /**
     * 初始化
     *
     * @param productCode 产品ID
     * @param channelId   渠道ID
     * @param operateType 操作系统类型
     * @param deviceModel 手机型号
     * @param deviceId    设备ID
     * @return InitBean
     */
    @GET("product/init/2.5")
    Observable<JsonResult<InitBean>> getInit(@Query("productId") String productCode,
                                             @Query("channelId") String channelId,
                                             @Query("osType") String operateType,
                                             @Query("deviceModel") String deviceModel,
                                             @Query("deviceId") String deviceId);

    /**
     * 注册、登录
     *
     * @param accountBean UserRequestBean
     * @return UserInfoBean
     */
    @POST("user/regAndLogAccount/2.2")
    Observable<JsonResult<UserInfoBean>> onUser(@Body UserRequestBean accountBean);

    /**
     * 手机登录、注册
     *
     * @param accountBean UserRequestBean
     * @return UserInfoBean
     */
    @POST("user/regAndLogPhone/2.2")
    Observable<JsonResult<UserInfoBean>> onUserReg(@Body UserRequestBean accountBean);

    /**
     * 绑定手机号
     *
     * @param accountBean UserRequestBean
     */
    @POST("user/bindPhone/2.2")
    Observable<JsonResult<Object>> onBindPhone(@Body UserRequestBean accountBean);

    /**
     * 小号注册
     *
     * @param turmpetRequestBean TrumpetRequestParam
     * @return TrumpetBean
     */
    @POST("user/subUser")
    Observable<JsonResult<TrumpetBean>> onSubUser(@Body TrumpetRequestParam turmpetRequestBean);

    /**
     * 修改小号名称
     *
     * @param turmpetRequestBean TrumpetRequestParam
     */
    @PUT("user/subUser")
    Observable<JsonResult<Object>> onAlterUser(@Body TrumpetRequestParam turmpetRequestBean);


    /**
     * 刷新用户
     *
     * @param userId userId
     * @return SubUserResponseBean
     */
    @GET("user/subUser")
    Observable<JsonResult<UserInfoBean.SubUserResponseBean>> onRefreshUser(@Query("userId") String userId);


    /**
     * 切换默认小号
     *
     * @param userId    用户ID
     * @param subUserId 小号ID
     */
    @GET("user/changeDefaultId")
    Observable<JsonResult<Object>> changeDefaultId(@Query("userId") String userId,
                                                   @Query("subUserId") String subUserId);


    /**
     * 找回密码
     */
    @POST("user/findPwd")
    Observable<JsonResult<Object>> onFindPwd(@Body UserRequestBean accountBean);


    /**
     * 验证码
     */
    @POST("user/getCode")
    Observable<JsonResult<Object>> getCode(@Body CodeRequestBean codeRequestBean);

    /**
     * 提交用户信息
     */
    @POST("user/submitUserData")
    Observable<JsonResult<Object>> submitUserInfo(@Body UserGameDataRequest userGameDataRequest);

    /**
     * 提交用户信息
     */
    @POST("user/submitUserData")
    Observable<JsonResult<Object>> submitUserInfo(@Body UserExtraData userExtraData);

    /**
     * 提交原版手游信息
     */
    @POST("user/submitMlGameData")
    Observable<JsonResult<Object>> submitMlGameData(@Body MLUserExtraData userGameDataRequest);


    /**
     * 提交下单信息
     */
    @POST("order/create/2.2")
    Observable<JsonResult<String>> orderCreate(@Body GamePayParam payParam);

    /**
     * 订单记录
     *
     * @param userId     用户ID
     * @param subUserId  小号ID
     * @param channelId  渠道ID
     * @param payType    支付类型
     * @param beginTime  开始时间
     * @param endTime    结束时间
     * @param productId  游戏ID
     * @param limit      限制
     * @param offset     页面
     * @return ConsumeRecordBean 列表
     */
    @GET("order/app")
    Observable<JsonResult<List<ConsumeRecordBean>>> getOrderList(@Query("limit") Integer limit,
                                                                 @Query("offset") Integer offset,
                                                                 @Query("productId") Integer productId,
                                                                 @Query("channelId") Integer channelId,
                                                                 @Query("beginTime") String beginTime,
                                                                 @Query("endTime") String endTime,
                                                                 @Query("userId") Integer userId,
                                                                 @Query("subUserId") String subUserId,
                                                                 @Query("payType") Integer payType);

    /**
     *订单状态
     *
     * @param orderId 订单ID
     */
    @GET("order/status")
    Observable<JsonResult<Object>> getOrderStatus(@Query("orderId") String orderId);

    /**
     * 验证码验证状态
     */
    @GET("user/getCodeStatus")
    Observable<JsonResult<Object>> getCodeStatus(@Query("phone") String phone, @Query("templateCode") String templateCode);


    /**
     * 修改密码
     */
    @POST("user/updatePwd")
    Observable<JsonResult<Object>> updatePwd(@Body UserRequestBean param);


    /**
     * 修改绑定手机
     */
    @POST("user/changeBindPhone")
    Observable<JsonResult<Object>> changeBindPhone(@Body UserRequestBean param);


    /**
     * 检测绑定手机信息
     */
    @POST("user/checkUserAndPhone")
    Observable<JsonResult<Object>> checkUserAndPhone(@Body UserRequestBean param);

    /**
     * 活动礼包
     */
    @GET("welfare/productGift")
    Observable<JsonResult<List<GameGiftPackageBean>>> getProductGift(@Query("userId") String userId, @Query("productId") String productId, @Query("osType") String osType, @Query("channelId") String channelId);

    /**
     * 礼包领取
     *
     * @param userId 用户ID
     * @param giftId 礼包ID
     * @param osType 操作系统类型
     * @param sign   签名
     */
    @FormUrlEncoded
    @POST("welfare/productGift")
    Observable<JsonResult<Object>> productGift(@Field("userId") String userId, @Field("giftId") String giftId, @Field("osType") String osType, @Field("sign") String sign);

    /**
     * 优惠券
     */
    @GET("welfare/productCoupon")
    Observable<JsonResult<List<GameCouponBean>>> getProductCoupon(@Query("userId") String userId, @Query("productId") String productId, @Query("osType") String osType, @Query("channelId") String channelId);


    /**
     * 优惠券领取
     */
    @FormUrlEncoded
    @POST("welfare/productCoupon")
    Observable<JsonResult<Object>> productCoupon(@Field("userId") String userId, @Field("couponId") String couponId, @Field("osType") String osType, @Field("sign") String sign);

    /**
     * 已领取礼包
     */
    @GET("welfare/userGift")
    Observable<JsonResult<List<GameGiftPackageBean>>> getUserGift(@Query("userId") String userId, @Query("productId") String productId, @Query("osType") String osType, @Query("channelId") String channelId);


    /**
     * 已领取券
     */
    @GET("welfare/userCoupon")
    Observable<JsonResult<List<GameCouponBean>>> getUserCoupon(@Query("userId") String userId, @Query("productId") String productId, @Query("osType") String osType, @Query("channelId") String channelId);


    /**
     * 打开快速注册
     */
    @GET("user/quickReg")
    Observable<JsonResult<QuickRegBean>> getQuickReg(@Query("companyId") String companyId);


    /**
     * 获取折扣
     *
     * @param productId 游戏ID
     * @param channelId 渠道ID
     * @param userId    用户ID
     * @param sign      签名
     * @return 折扣
     */
    @GET("order/getDiscount/2.2")
    Observable<JsonResult<Integer>> getDiscount(@Query("productId") int productId,
                                                @Query("channelId") int channelId,
                                                @Query("userId") int userId,
                                                @Query("sign") String sign);

    /**
     *   --- 拉取首页红点和悬浮球信息 ---
     *
     * @param productId   游戏ID
     * @param channelId   渠道ID
     * @param userId      用户ID
     * @param operateType 操作系统类型
     * @return FloatAndKingKongInfoBean
     */
    @GET("redDotPrompt/getRedDotPromptInfo")
    Observable<JsonResult<FloatAndKingKongInfoBean>> redDotPrompt(@Query("productId") int productId,
                                                     @Query("channelId") int channelId,
                                                     @Query("userId") int userId,
                                                     @Query("osType") int operateType);

    /**
     *   --- 刷新用户信息 ---
     *
     * @param userId    用户ID
     * @param productId 游戏ID
     * @param channelId 渠道ID
     * @param sign      签名
     * @return UserInfoBean
     */
    @GET("user/refresh/2.2")
    Observable<JsonResult<UserInfoBean>> refreshUserInfo(
            @Query("userId") String userId,
            @Query("productId") Integer productId,
            @Query("channelId") Integer channelId,
            @Query("sign") String sign);

    /**
     *   --- 实名认证 ---
     *
     * @param accountBean UserRequestBean
     */
    @POST("user/idCardAuth")
    Observable<JsonResult<Object>> idCardAuth(@Body UserRequestBean accountBean);


    /**
     *   --- 添加行为事件 ---
     *
     * @param trackingEventBean TrackingEventBean
     */
    @POST("/trackingEvent/addTrackingEvent")
    Observable<JsonResult<Object>> addTrackingEvent(@Body TrackingEventBean trackingEventBean);


    /**
     *   --- 点击红点记录  ---
     *
     * @param userId     用户ID
     * @param noticeType 提示类型
     * @param position   位置
     */
    @GET("/redDotPrompt/clickRedDotPrompt")
    Observable<JsonResult<Object>> clickRedDotPrompt(@Query("userId") int userId,
                                                     @Query("noticeType") int noticeType,
                                                     @Query("position") int position);

    /**
     *   --- 打开月卡界面 ---
     *
     * @param mcPosition    来源位置
     * @param userId        用户ID
     * @param channelId     渠道ID
     * @param productId     游戏ID
     * @param deviceId      设备ID
     * @param osType        操作系统类型
     * @return CardInfoBean
     */
    @GET("/monthCard/getMonthCardInfo")
    Observable<JsonResult<CardInfoBean>> getMonthCardInfo(@Query("mcPosition") int mcPosition,
                                                          @Query("userId") int userId,
                                                          @Query("channelId") int channelId,
                                                          @Query("productId") int productId,
                                                          @Query("deviceId") String deviceId,
                                                          @Query("osType") int osType);

    /**
     *   一键登录
     *
     * @param oneKeyLoginParams OnKeyLoginParams
     * @return UserInfoBean
     */
    @POST("user/oneKeyLoginByPhone")
    Observable<JsonResult<UserInfoBean>> oneKeyLoginByPhone(@Body OnKeyLoginParams oneKeyLoginParams);

    /**
     * 记录日志
     *
     * @param mMlStartLogBean MlStartLogBean
     */
    @POST("dcMlStartLog")
    public Observable<JsonResult<Object>> dcMlStartLog(@Body MlStartLogBean mMlStartLogBean);

    /**
     * 用户退出的时候做登出操作
     * @param bean CollectionLoginoutBean
     */

    @POST("/user/collectionLoginout")
    Observable<JsonResult<Object>> userSubmitLoginout(@Body CollectionLoginoutBean bean);

}
