// Stand-in for the WeChat SDK, which no registry serves.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

    /**
     * context and appId are ignored here, while the SDK's API keeps the app id for registering
     * with WeChat.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    return false;
                }
                if (!extras.containsKey(BaseResp.KEY_ERR_CODE)) {
                    handler.onReq(new BaseReq());
                    return true;
                }
                BaseResp resp = extras.getBoolean(BaseResp.KEY_AUTH) ? new SendAuth.Resp() : new BaseResp();
                resp.errCode = extras.getInt(BaseResp.KEY_ERR_CODE);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
