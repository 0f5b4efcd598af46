package com.valdaza.academy.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Base of the activities WeChat opens with a result: the intent goes to the WeChat API, which calls
 * onResp, and the activity then finishes.
 */
public abstract class BaseWXActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // The API is null until WeChatManager.register has run in this process.
        IWXAPI api = WeChatManager.getInstance().getApi();
        if (api != null) {
            api.handleIntent(intent, this);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }
}
