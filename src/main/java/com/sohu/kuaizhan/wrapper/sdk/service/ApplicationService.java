/*
 * Declares one Retrofit call that posts a form-encoded trace_id and key to the statistics path
 * with the given Cookie header.
 */
package com.sohu.kuaizhan.wrapper.sdk.service;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;

public interface ApplicationService {

    @FormUrlEncoded
    @POST("statistics")
    Call<Void> postStatics(@Field("trace_id") String traceId, @Field("key") String key,
                           @Header("Cookie") String cookie);
}
