// Stand-in for the WeChat SDK, which no registry serves.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public class BaseResp {

    public static final String KEY_ERR_CODE = "wx_resp_err_code";
    public static final String KEY_AUTH = "wx_resp_auth";

    public int errCode;

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_ERR_CODE, errCode);
    }

    /**
     * Only three codes here; the WeChat SDK's ErrCode defines more.
     */
    public static class ErrCode {
        public static final int ERR_OK = 0;
        public static final int ERR_USER_CANCEL = -2;
        public static final int ERR_AUTH_DENIED = -4;
    }
}
