/*
 * Wraps the WeChat OpenSDK as a lazily created singleton. register creates the API object and must
 * run before any pay, login or install check, since those dereference it. pay validates readiness
 * and the prepay fields, then sends a PayReq. The result returns through onPayResult, which
 * dispatches to the callback stored by pay and then clears it. sendAuthRequest starts an
 * authorization login, and the login callback is only stored and returned here.
 */
package com.valdaza.academy.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.valdaza.academy.entity.protocol.PrePayParamsEntity;
import com.valdaza.academy.wechat.callback.PayCallback;
import com.valdaza.academy.wechat.callback.WechatLoginCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatManager {

    /**
     * 登录回调
     */
    private WechatLoginCallback loginCallback = null;


    /**
     * 支付回调
     */
    private PayCallback payCallback = null;


    /**
     * 微信 OpenSDK 接口
     */
    private IWXAPI api;



    private static final class Holder {

        /**
         * Created on first access to Holder, which the JVM initializes once and thread-safely.
         */
        private static final WeChatManager INSTANCE = new WeChatManager();

    }


    private WeChatManager() {

    }


    public static WeChatManager getInstance() {
        return Holder.INSTANCE;
    }


    // 已安装微信且版本支持支付
    private boolean isPayReady() {
        // Also requires the installed client to report at least a fixed minimum supported API
        // level.
        return isWeChatInstalled() && (api.getWXAppSupportAPI() >= 570425345);
    }


    public WeChatManager setLoginCallback(WechatLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
        return this;
    }


    /**
     * Maps result codes: 0 calls onSuccess, -1 calls onError(3), -2 calls onCancel, and any other
     * code calls nothing. In every case the callback is then dropped, so a repeated result reaches
     * no one.
     */
    public void onPayResult(int errCode) {
        if (null == payCallback) return;
        if (errCode == 0) {
            payCallback.onSuccess();
        } else if (errCode == -1) {
            payCallback.onError(3);
        } else if (errCode == -2) {
            payCallback.onCancel();
        }
        payCallback = null;
    }


    public void register(Context context) {

        // 把APPID 注册到微信客户端
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

    }


    public void pay(PrePayParamsEntity.PrePayParams params, PayCallback callback) {

        // Stored before the checks, so the callback stays registered even when an early return
        // reports an error.
        this.payCallback = callback;

        // Error 1 means WeChat is missing or too old; error 2 means missing parameters, checked
        // first as a whole object and then field by field.
        if (!isPayReady()) {
            if (null != callback) {
                callback.onError(1);
            }
            return;
        }

        if (null == params) {
            if (null != callback) {
                callback.onError(2);
            }
            return;
        }

        if (TextUtils.isEmpty(params.getAppid())
                || TextUtils.isEmpty(params.getPartnerid())
                || TextUtils.isEmpty(params.getPrepayid())
                || TextUtils.isEmpty(params.getPackageX())
                || TextUtils.isEmpty(params.getNoncestr())
                || TextUtils.isEmpty(params.getTimestamp())
                || TextUtils.isEmpty(params.getSign())) {
            if (null != callback) {
                callback.onError(2);
            }
            return;
        }


        PayReq req = new PayReq();

        req.appId                                                           = params.getAppid();
        req.partnerId                                                       = params.getPartnerid();
        req.prepayId                                                        = params.getPrepayid();
        req.packageValue                                                    = params.getPackageX();
        req.nonceStr                                                        = params.getNoncestr();
        req.timeStamp                                                       = params.getTimestamp();
        req.sign                                                            = params.getSign();

        api.sendReq(req);
    }


    public final IWXAPI getApi() {

        return this.api;
    }






    /**
     * 发起微信授权登录，获取code
     */
    public final void sendAuthRequest() {


        SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope; WeChat echoes the state value back with the response.
        req.scope = "snsapi_userinfo";
        req.state = "app_wechat";
        api.sendReq(req);
    }




    public WechatLoginCallback getLoginCallback() {
        return loginCallback;
    }




    /**
     * 是否安装了微信
     */
    public boolean isWeChatInstalled() {
        return api.isWXAppInstalled();
    }




}
