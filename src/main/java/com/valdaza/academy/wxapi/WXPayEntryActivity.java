package com.valdaza.academy.wxapi;

import com.valdaza.academy.wechat.BaseWXActivity;
import com.valdaza.academy.wechat.WeChatManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat delivers the pay result here; it goes on to WeChatManager.
 */
public class WXPayEntryActivity extends BaseWXActivity {

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WeChatManager.getInstance().onPayResult(baseResp.errCode);
        }
    }
}
