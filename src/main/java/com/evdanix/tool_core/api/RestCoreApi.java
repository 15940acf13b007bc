package com.evdanix.tool_core.api;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RestCoreApi {
    /**
     * Streams the file at fileUrl, resolved against the Retrofit base URL.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
