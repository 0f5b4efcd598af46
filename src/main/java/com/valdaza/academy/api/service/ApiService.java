/*
 * Declares, as a Retrofit interface, the HTTP endpoints the app calls for home collections,
 * courses, teachers, account and phone changes, SMS codes, feedback, orders, WeChat payment
 * parameters, study history and version checks. Retrofit builds the implementation and resolves
 * each relative path against its configured base URL. Each method returns an RxJava Observable, so
 * the request goes out only when something subscribes. Some calls wrap the payload in BaseResponse
 * and others return an entity type directly, so callers unwrap results differently per method.
 * Arguments reach the server as path segments, query parameters, form fields, map bodies
 * serialized by the configured converter, or multipart parts.
 */
package com.valdaza.academy.api.service;

import com.valdaza.academy.entity.protocol.AppVersionInfoEntity;
import com.valdaza.academy.entity.protocol.BaseResponse;
import com.valdaza.academy.entity.protocol.ContactUsEntity;
import com.valdaza.academy.entity.protocol.CourseDetailEntity;
import com.valdaza.academy.entity.protocol.CourseEntity;
import com.valdaza.academy.entity.protocol.IndexEntity;
import com.valdaza.academy.entity.protocol.OrderEntity;
import com.valdaza.academy.entity.protocol.PrePayParamsEntity;
import com.valdaza.academy.entity.protocol.ProvinceEntity;
import com.valdaza.academy.entity.protocol.RecentStudyEntity;
import com.valdaza.academy.entity.protocol.RecentStudyItem;
import com.valdaza.academy.entity.protocol.StudyPlanEntity;
import com.valdaza.academy.entity.protocol.TeacherEntity;
import com.valdaza.academy.entity.protocol.TeacherItemEntity;
import com.valdaza.academy.entity.protocol.VipProductEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 首页
     *
     */
    @GET("app/home/collections")
    Observable<IndexEntity> getHomeCollections();

    /**
     * 名师详情
     *
     * @param id 名师ID
     */
    @GET("app/home/queryTeacherDetail/{id}")
    Observable<TeacherItemEntity> getTeacherDetail(@Path("id") String id);


    /**
     * 修改密码
     *
     * @param oldPassword 老登录密码
     * @param newPassword 新登录密码
     */
    @FormUrlEncoded
    @POST("app/myInfo/modifyPassword")
    Observable<BaseResponse<Object>> modifyPassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    /**
     * 绑定手机号码
     *
     * @param phoneCode 区号
     * @param phone 登录手机号码
     * @param code 短信验证码
     */
    @GET("app/myInfo/bindPhone/{phoneCode}/{phone}/{smsCode}")
    Observable<BaseResponse<Object>> bindPhone(@Path("phoneCode") String phoneCode, @Path("phone") String phone, @Path("smsCode") String code);

    /**
     * 发送短信验证码
     *
     * @param smsType 短信类型
     * @param areaCode 区号
     * @param phone 手机号码
     * @param imageCodeId 图形验证码ID
     * @param imageCode 图形验证码
     */
    @GET("app/common/sendVerifyCodeSms/{smsType}/{phoneCode}/{phone}/{imageCodeId}/{imageCode}")
    Observable<BaseResponse<Object>> sendVerifyCodeSms(@Path("smsType") String smsType, @Path("phoneCode") String areaCode, @Path("phone") String phone, @Path("imageCodeId") String imageCodeId, @Path("imageCode") String imageCode);


    /**
     * 修改用户信息
     *
     * @param userInfo 用户信息
     */
    @POST("app/myInfo/updateMyUserInfo")
    Observable<BaseResponse<Object>> updateUserInfo(@Body Map<String, Object> userInfo);

    /**
     * 获取课程列表
     *
     * @param params 查询参数
     */
    @POST("app/home/courses/{pageNo}/{pageSize}")
    Observable<CourseEntity> getCourses(@Body Map<String, Object> params, @Path("pageNo") int pageNo, @Path("pageSize") int pageSize);

    /**
     * 上传用户头像
     *
     * @param avatarPart 图片流
     */
    @Multipart
    @POST("app/myInfo/updateUserAvatar")
    Observable<BaseResponse<String>> uploadUserAvatar(@Part MultipartBody.Part avatarPart);

    /**
     * 区域列表
     *
     */
    @GET("app/common/listProvinceCity")
    Observable<ProvinceEntity> getProvinceCity();


    /**
     * 绑定密码
     *
     */
    @FormUrlEncoded
    @POST("app/myInfo/bindPassword")
    Observable<BaseResponse<Object>> bindPassword(@Field("password") String password);

    /**
     * 重置密码
     *
     */
    @FormUrlEncoded
    @POST("app/myInfo/forgotPassword")
    Observable<BaseResponse<Object>> resetPassword(@Field("phone") String phone, @Field("smsCode") String code, @Field("password") String password);

    /**
     * 修改手机号码，原手机号验证码
     *
     */
    @GET("app/myInfo/modifyPhoneBySmsCode/{oldPhone}/{oldCode}/{newPhoneCode}/{newPhone}/{newCode}")
    Observable<BaseResponse<Object>> modifyPhoneBySmsCode(@Path("oldPhone") String oldPhone, @Path("oldCode") String oldCode, @Path("newPhoneCode") String newPhoneCode, @Path("newPhone") String newPhone, @Path("newCode") String newCode);

    /**
     * 创建订单
     *
     */
    @POST("app/order/create")
    Observable<OrderEntity> createOrder(@Body Map<String, Object> orderAndSharerPhone);

    /**
     * 首页名师列表
     *
     */
    @POST("app/home/teachers/{pageNo}/{pageSize}")
    Observable<TeacherEntity> getTeachers(@Body Map<String, Object> params, @Path("pageNo") int pageNo, @Path("pageSize") int pageSize);

    /**
     * 上传意见反馈图片
     *
     */
    @Multipart
    @POST("app/myInfo/uploadFeedbackImage")
    Observable<BaseResponse<String>> uploadFeedbackImage(@Part MultipartBody.Part imagePart);



    /**
     * VIP价格包列表
     *
     */
    @GET("app/order/packages")
    Observable<VipProductEntity> getVipPackages();


    /**
     * 课程详情
     *
     */
    @GET("app/home/coursesDetail/{id}")
    Observable<CourseDetailEntity> getCourseDetail(@Path("id") String id);

    /**
     * 前置验证短信验证码
     *
     */
    @GET("app/myInfo/preCheckSmsVerifyCode/{codeType}/{phone}/{code}")
    Observable<BaseResponse<String>> preCheckSmsVerifyCode(@Path("phone") String phone, @Path("code") String code, @Path("codeType") String codeType);

    /**
     * 上报进度
     *
     */
    @POST("app/other/saveVideoHistory")
    Observable<BaseResponse<Object>> saveVideoHistory(@Body Map<String, Object> cache);

    /**
     * 联系我们
     *
     */
    @GET("app/common/queryContactUsInfo")
    Observable<ContactUsEntity> getContactUsInfo();

    /**
     * 按类型获取收藏列表
     *
     */
    @GET("app/other/listCollectionByType/{type}")
    Observable<BaseResponse<Object>> listCollectionByType(@Path("type") String type);

    /**
     * 原手机密码、新手机短信修改绑定手机号码
     *
     */
    @FormUrlEncoded
    @POST("app/myInfo/modifyPhoneByPassword")
    Observable<BaseResponse<Object>> modifyPhoneByPassword(@Field("password") String oldPassword, @Field("phone") String phone, @Field("smsCode") String code);

    /**
     * 意见反馈
     *
     */
    @POST("app/myInfo/saveFeedback")
    Observable<BaseResponse<Object>> saveFeedback(@Body Map<String, Object> params);

    /**
     * 学习计划
     *
     */
    @GET("app/other/listLearningPlan")
    Observable<StudyPlanEntity> getLearningPlan();

    /**
     * 课程最后浏览
     *
     */
    @GET("app/other/queryLastVideoHistoryByCourseId/{courseId}")
    Observable<BaseResponse<RecentStudyItem>> getLastVideoHistory(@Path("courseId") String courseId);

    /**
     * 课程随堂题提交
     *
     */
    @POST("app/other/submitProblemScore")
    Observable<BaseResponse<Object>> submitProblemScore(@Body Map<String, Object> params);

    /**
     * 课程浏览历史
     *
     */
    @GET("app/other/listVideoHistory")
    Observable<RecentStudyEntity> getVideoHistory();


    /**
     * 获取微信App支付参数
     *
     */
    @GET("app/wxpay/appPay")
    Observable<PrePayParamsEntity> getAppPayParams(@Query("orderId") String orderId);

    /**
     * 检查更新接口
     *
     */
    @POST("app/common/checkAppVersion")
    Observable<AppVersionInfoEntity> checkAppVersion(@Body Map<String, Object> params);


    /**
     * 当前用户的订单列表
     *
     */
    @GET("app/order/list")
    Observable<BaseResponse<List<OrderEntity.OrderDataBean.Order>>> getOrderList();

    /**
     * 最近一条订单
     *
     */
    @GET("app/order/latestOrder")
    Observable<BaseResponse<OrderEntity.OrderDataBean.Order>> getLatestOrder();
}
