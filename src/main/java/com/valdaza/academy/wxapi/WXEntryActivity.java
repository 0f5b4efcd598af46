/*
 * Receives WeChat SDK responses. Every response is logged, and only a successful authorization
 * response forwards its code to LoginActivity.
 */
package com.valdaza.academy.wxapi;

import android.os.Bundle;

import com.valdaza.academy.ui.activity.LoginActivity;
import com.valdaza.academy.utils.LogUtils;
import com.valdaza.academy.wechat.BaseWXActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXEntryActivity extends BaseWXActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.log("BaseResp", baseResp.errCode + "  msg = " + baseResp.errStr);
        // Failed, cancelled and non-authorization responses stop after logging, so nothing starts
        // LoginActivity for them.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                // The cast is guarded by the type check above.
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                LoginActivity.start(this, resp.code);
            }
        }
    }

}
