/*
 * Receives callbacks from WeChat through the static API held by WeixinShareUtil, both for the
 * launching intent and for intents delivered to an existing instance. Login authorization results
 * are forwarded to MainActivity as a bundle. Other responses, such as shares, only show a toast
 * chosen by error code.
 */
package com.sohu.kuaizhan.z8418145729.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sohu.kuaizhan.share.WeixinShareUtil;
import com.sohu.kuaizhan.wrapper.activity.MainActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Called when the activity is first created.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared API has not been created, the intent is not handled and no callback
        // runs.
        if (WeixinShareUtil.mWeixinApi != null) {
            WeixinShareUtil.mWeixinApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the new intent rather than the one that first started the
        // activity.
        setIntent(intent);
        if (WeixinShareUtil.mWeixinApi != null) {
            WeixinShareUtil.mWeixinApi.handleIntent(getIntent(), this);
        }
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not served; the activity simply closes.
        finish();
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            Intent toMain = new Intent(this, MainActivity.class);
            toMain.putExtra("auth_resp", bundle);
            // Clear-top brings an existing MainActivity forward and closes any activities above
            // it.
            toMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(toMain);
        } else {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, "分享取消", Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
                    break;
                // Other error codes close the activity without a toast.
                default:
                    break;
            }
        }
        finish();
    }
}
