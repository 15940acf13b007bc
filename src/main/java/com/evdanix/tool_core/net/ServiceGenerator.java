package com.evdanix.tool_core.net;

import com.evdanix.tool_core.helper.ApiUrls;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {
    /**
     * One client is shared by every service, so connection pool and threads are reused. Only the
     * Retrofit instance is rebuilt per call.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * The base URL is read on each call, so a change of environment applies to the next service.
     */
    public static <T> T getService(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(ApiUrls.getApiUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
