/*
 * Reports app launches to a page-view endpoint when the application is created. Each launch posts
 * an "active" event twice: once under the site id and once under a shared total trace. On launches
 * where the stored first-in flag is still true, it first posts the same pair as new-install
 * events. Every request carries the cookie stored under "cookie_pv", and a successful response
 * with a non-empty Set-Cookie header overwrites that cookie, so it carries across launches.
 */
package com.sohu.kuaizhan.wrapper.statistics;

import android.text.TextUtils;

import com.sohu.kuaizhan.wrapper.KZApplication;
import com.sohu.kuaizhan.wrapper.sdk.api.PvApi;
import com.sohu.kuaizhan.wrapper.sdk.service.ApplicationService;
import com.sohu.kuaizhan.wrapper.utils.LogUtils;
import com.sohu.kuaizhan.wrapper.utils.SharedPreferencesUtils;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class StatisticsHelper implements AppLifeCycleCallback {

    /**
     * The site traces send the site id as the second argument, while the total trace sends one of
     * the two keys below in that same slot.
     */
    private static final String STATISTICS_SITE_ACTIVE_TRACE_ID = "active_android_wrapper";
    private static final String STATISTICS_SITE_NEW_TRACE_ID = "new_android_wrapper";

    private static final String STATISTICS_TOTAL_TRACE_ID = "total_android_wrapper";
    private static final String STATISTICS_TRACE_KEY_TOTAL_ACTIVE = "active";
    private static final String STATISTICS_TRACE_KEY_TOTAL_NEW = "new";

    @Override
    public void onApplicationCreate() {
        // The "first_in" flag defaults to true and MainActivity stores false once it has opened,
        // so the new-install events go out on launches before the app was first opened.
        if (shouldSendNewInstall()) {
            sendNewInstall();
        }
        // Install events are enqueued before the page views, but all calls run asynchronously, so
        // the server may receive them in either order.
        sendNewPv();
    }

    private void sendNewPv() {
        // Null when no cookie has been saved yet, for example on a first launch; it is passed to
        // the request as is.
        String cookie = SharedPreferencesUtils.getString(KZApplication.getInstance(), "cookie_pv", null);
        LogUtils.d("Cookie_read:" + (cookie != null));
        ApplicationService service = PvApi.getHttpClient().getService(ApplicationService.class);
        Call<Void> siteNewPvCall = service.postStatics(
                STATISTICS_SITE_ACTIVE_TRACE_ID,
                KZApplication.getInstance().getSiteId(),
                cookie
        );
        // Enqueue returns at once and the callback runs later, so this method finishes before any
        // response arrives.
        siteNewPvCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Response<Void> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    // Each callback saves its cookie on its own, so when both calls return one,
                    // the response that arrives later wins.
                    String cookie = response.raw().header("Set-Cookie");
                    if (!TextUtils.isEmpty(cookie)) {
                        SharedPreferencesUtils.putString(KZApplication.getInstance(), "cookie_pv", cookie);
                    }
                }
            }

            // Failures are dropped: nothing is retried and the stored cookie stays as it was.
            @Override
            public void onFailure(Throwable t) {

            }
        });
        // Built with the cookie read at the start of the method, so a cookie set by the first
        // call's response only reaches requests made on later launches.
        Call<Void> totalNewPv = service.postStatics(
                STATISTICS_TOTAL_TRACE_ID,
                STATISTICS_TRACE_KEY_TOTAL_ACTIVE,
                cookie
        );
        totalNewPv.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Response<Void> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    String cookie = response.raw().header("Set-Cookie");
                    if (!TextUtils.isEmpty(cookie)) {
                        SharedPreferencesUtils.putString(KZApplication.getInstance(), "cookie_pv", cookie);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private boolean shouldSendNewInstall() {
        // A missing key reads as true, so any launch on which false has not been stored counts as
        // a new install.
        return SharedPreferencesUtils.getBoolean(KZApplication.getInstance(), "first_in", true);
    }

    private void sendNewInstall() {
        // Read independently of sendNewPv, but both requests are only enqueued, so sendNewPv will
        // usually read this same value.
        String cookie = SharedPreferencesUtils.getString(KZApplication.getInstance(), "cookie_pv", null);
        LogUtils.d("readCookie:" + (cookie != null));
        ApplicationService service = PvApi.getHttpClient().getService(ApplicationService.class);
        Call<Void> siteNewInstallCall = service.postStatics(
                STATISTICS_SITE_NEW_TRACE_ID,
                KZApplication.getInstance().getSiteId(),
                cookie
        );
        siteNewInstallCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Response<Void> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    String cookie = response.raw().header("Set-Cookie");
                    if (!TextUtils.isEmpty(cookie)) {
                        SharedPreferencesUtils.putString(KZApplication.getInstance(), "cookie_pv", cookie);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
        Call<Void> totalNewInstallCall = service.postStatics(
                STATISTICS_TOTAL_TRACE_ID,
                STATISTICS_TRACE_KEY_TOTAL_NEW,
                cookie
        );
        totalNewInstallCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Response<Void> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    String cookie = response.raw().header("Set-Cookie");
                    if (!TextUtils.isEmpty(cookie)) {
                        SharedPreferencesUtils.putString(KZApplication.getInstance(), "cookie_pv", cookie);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
