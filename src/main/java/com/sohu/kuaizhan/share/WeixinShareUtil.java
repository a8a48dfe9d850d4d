/*
 * Builds the one shared WeChat API handle from the app id string resource; mWeixinApi stays null
 * until init runs.
 */
package com.sohu.kuaizhan.share;

import android.content.Context;

import com.sohu.kuaizhan.wrapper.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeixinShareUtil {

    public static IWXAPI mWeixinApi;

    public static void init(Context context) {
        mWeixinApi = WXAPIFactory.createWXAPI(context, context.getString(R.string.weixin_app_id));
    }
}
