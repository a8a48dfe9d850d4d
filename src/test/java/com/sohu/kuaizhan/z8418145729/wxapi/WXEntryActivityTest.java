/*
 * Robolectric tests of WXEntryActivity, the screen WeChat results come back to: each builds an
 * intent shaped like a WeChat response or request, opens the activity with it, and checks what it
 * starts, which toast it shows and whether it finishes.
 */
package com.sohu.kuaizhan.z8418145729.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.kuaizhan.share.WeixinShareUtil;
import com.sohu.kuaizhan.wrapper.activity.MainActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

// The callbacks come through the API that KZApplication created.
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Sets errCode and writes resp into the extras the way WXAPIFactory's handleIntent reads them
     * back: the err code key marks a response, and the auth flag picks SendAuth.Resp.
     */
    private static Intent fromWeixin(BaseResp resp, int errCode) {
        Bundle extras = new Bundle();
        resp.errCode = errCode;
        resp.toBundle(extras);
        return new Intent().putExtras(extras);
    }

    private static WXEntryActivity open(Intent intent) {
        // setup runs create, start and resume, so handling done in those steps has already
        // happened when get returns.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void authResponseIsHandedToMainActivityAndTheScreenFinishes() {
        // A successful auth response is passed on: MainActivity starts with only
        // FLAG_ACTIVITY_CLEAR_TOP set and the response bundled under auth_resp.
        WXEntryActivity activity = open(fromWeixin(new SendAuth.Resp(), BaseResp.ErrCode.ERR_OK));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertNotNull(started.getBundleExtra("auth_resp"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareResultsShowTheirToastAndFinish() {
        // -3 is none of the three named codes, so it checks that any other code finishes with no
        // toast.
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL,
                BaseResp.ErrCode.ERR_AUTH_DENIED, -3};
        String[] toasts = {"分享成功", "分享取消", "分享失败", null};
        for (int i = 0; i < codes.length; i++) {
            // Reset, or a toast from the previous round would break the null expectation.
            ShadowToast.reset();
            assertTrue(open(fromWeixin(new BaseResp(), codes[i])).isFinishing());
            // Toast texts match codes by index; null means no toast was shown.
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void requestFromWeixinFinishes() {
        // Extras without the err code key reach onReq, which also finishes the screen.
        assertTrue(open(new Intent().putExtra("request", 1)).isFinishing());
    }

    @Test
    public void newIntentIsHandledInPlaceOfTheFirst() {
        // Started with no extras, so handleIntent returns false and the screen stays open.
        ActivityController<WXEntryActivity> controller =
                Robolectric.buildActivity(WXEntryActivity.class).setup();
        assertFalse(controller.get().isFinishing());
        // The new intent is handled like a first one: success toast, then finish.
        controller.newIntent(fromWeixin(new BaseResp(), BaseResp.ErrCode.ERR_OK));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void withoutTheApiTheScreenStaysOpen() {
        // Later tests still get an API because each test's KZApplication.onCreate assigns it
        // again.
        WeixinShareUtil.mWeixinApi = null;
        // With no API the intent goes unhandled: no finish and no toast.
        assertFalse(open(fromWeixin(new BaseResp(), BaseResp.ErrCode.ERR_OK)).isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }
}
