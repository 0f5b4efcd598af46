/*
 * Declares the Retrofit endpoints for logging in and for reading or toggling content: points and
 * their videos, problem-set details, likes, collections and share posters. Each method returns an
 * RxJava Observable that sends its request on subscription. The three login calls share
 * oauth2/login and differ by the fixed loginType query in the annotation, and Retrofit appends
 * each method's own @Query values after it. getPosterList hard-codes pageNo=1 and pageSize=100, so
 * it only ever requests the first 100 entries.
 */
package com.valdaza.academy.api.service;

import com.valdaza.academy.entity.protocol.BaseResponse;
import com.valdaza.academy.entity.protocol.PointEntity;
import com.valdaza.academy.entity.protocol.PosterEntity;
import com.valdaza.academy.entity.protocol.ProblemSetEntity;
import com.valdaza.academy.entity.protocol.UserProfileEntity;
import com.valdaza.academy.entity.protocol.VideoEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 内容数据接口
 *
 */
public interface ContentService {

    /**
     * 通过微信登录获取用户信息
     *
     * @param code 微信授权码
     * @param agentNo 代理号
     */
    @GET("oauth2/login?loginType=APP_WECHAT_LOGIN")
    Observable<UserProfileEntity> loginWithWechat(@Query("code") String code, @Query("agentNo") String agentNo);

    /**
     * The password and phone go as form fields in the POST body rather than in the URL, and the
     * field names decide how the server reads them.
     */
    @FormUrlEncoded
    @POST("oauth2/login?loginType=APP_MOBILE_AND_PASSWORD")
    Observable<UserProfileEntity> loginWithMobilePassword(@Field("password") String password, @Field("mobilePhone") String mobilePhone);

    /**
     * Here the SMS code and the phone travel as query parameters of a GET, after the fixed
     * loginType.
     */
    @GET("oauth2/login?loginType=APP_MOBILE_AND_CODE")
    Observable<UserProfileEntity> loginWithMobileCode(@Query("code") String code, @Query("mobilePhone") String mobilePhone);

    /**
     * 查询point信息
     *
     * @param id point ID
     */
    @GET("api/point/query/{id}")
    Observable<PointEntity> getPoint(@Path("id") String id);

    /**
     * 查询point下的视频
     *
     * @param pointId point ID
     */
    @GET("api/videos")
    Observable<VideoEntity> getVideos(@Query("pointId") String pointId);

    /**
     * 获取题目集详情
     *
     * @param problemSet 问题集合
     */
    @POST("api/problem/findProblemSetDetails")
    Observable<ProblemSetEntity> findProblemSetDetails(@Body Map<String, Object> problemSet);

    /**
     * 点赞
     *
     * @param params 点赞参数
     */
    @POST("api/like/toggle")
    Observable<BaseResponse<Object>> toggleLike(@Body Map<String, Object> params);

    /**
     * 收藏
     *
     * @param params 收藏参数
     */
    @POST("api/collection/toggle")
    Observable<BaseResponse<Object>> toggleCollection(@Body Map<String, Object> params);

    /**
     * 海报信息
     *
     * @param params 海报信息
     */
    @POST("api/shareposter/list?pageNo=1&pageSize=100")
    Observable<PosterEntity> getPosterList(@Body Map<String, Object> params);


}
