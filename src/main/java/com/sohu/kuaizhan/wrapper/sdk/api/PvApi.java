/*
 * Lazily creates one shared Retrofit client whose base URL comes from a string resource, and hands
 * out service proxies built on it.
 */
package com.sohu.kuaizhan.wrapper.sdk.api;

import com.sohu.kuaizhan.wrapper.KZApplication;
import com.sohu.kuaizhan.wrapper.R;

import retrofit.Retrofit;

public class PvApi {

    private static PvApi sHttpClient;

    /**
     * Evaluated in the constructor, so KZApplication.onCreate must already have run; otherwise
     * getInstance is null and construction throws.
     */
    private final Retrofit mRetrofit = new Retrofit.Builder()
            .baseUrl(KZApplication.getInstance().getString(R.string.pv_base_url))
            .build();

    /**
     * synchronized keeps two threads from each creating an instance.
     */
    public static synchronized PvApi getHttpClient() {
        if (sHttpClient == null) {
            sHttpClient = new PvApi();
        }
        return sHttpClient;
    }

    public <T> T getService(Class<T> service) {
        return mRetrofit.create(service);
    }
}
