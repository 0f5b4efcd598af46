package com.valdaza.academy.config;

import com.valdaza.academy.api.RetrofitClient;

/**
 * 图形验证码图片地址前缀 (后接验证码id): 随 RetrofitClient.baseUrl 变化, 由 RetrofitClient.getInstance() 更新
 */
public class ApiConfig {

    public static String CAPTCHA_URL;

    static {
        update(RetrofitClient.baseUrl);
    }

    public static void update(String apiBaseUrl) {
        CAPTCHA_URL = apiBaseUrl + "app/captcha/";
    }
}
