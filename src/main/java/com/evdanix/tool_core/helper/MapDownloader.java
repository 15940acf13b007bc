/*
 * Downloads a JSON file by URL path with Retrofit, writes it to a local path chosen by mapType,
 * and then records the file's version in AppSettings. The request runs through enqueue, so
 * downloadMap returns at once and the file and version are written later in the callback. A map
 * JSON file is parsed with Gson before its version is saved, and is deleted if parsing fails; an
 * app JSON file has its version saved as soon as it is written.
 */
package com.evdanix.tool_core.helper;

import com.evdanix.tool_core.api.RestCoreApi;
import com.evdanix.tool_core.entity.CityVersion;
import com.evdanix.tool_core.entity.MapJsonEntity;
import com.evdanix.tool_core.utils.FileUtils;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MapDownloader {
    public static void downloadMap(final CityVersion cityVersion, final int mapType) {
        // A new Retrofit instance is built on every call; the URL in cityVersion is requested
        // relative to the base URL from ApiUrls.getKetangUrl().
        RestCoreApi restCoreApi = new Retrofit.Builder()
                .baseUrl(ApiUrls.getKetangUrl())
                .build()
                .create(RestCoreApi.class);
        Call<ResponseBody> call = restCoreApi.downloadFile(cityVersion.getUrl());
        Log.e("LG", "下载map文件地址:" + ApiUrls.getKetangUrl() + cityVersion.getUrl());
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    //获取json文件路径（7938: map json，7937: app json）
                    final String filePath;
                    switch (mapType) {
                        case 7938:
                            filePath = FileUtils.getMapJsonPath();
                            break;
                        case 7937:
                            filePath = FileUtils.getAppJsonPath();
                            break;
                        default:
                            // Any other mapType leaves the path empty, and the second switch has
                            // no case for it, so no version is recorded.
                            filePath = "";
                            break;
                    }
                    //保存map.json文件到本地
                    boolean saved = saveBodyToFile(response.body(), filePath);
                    if (saved) {
                        switch (mapType) {
                            case 7938:
                                try {
                                    //写入本地后解析内容保存到map实体类中
                                    MapJsonEntity entity = new Gson().fromJson(FileUtils.readFile(FileUtils.getMapJsonPath(), null), MapJsonEntity.class);
                                    Log.e("LG", "下载的文件的:" + entity.toString());
                                    //保存版本号
                                    AppSettings.saveMapJson(AppContext.get(), cityVersion.getVersion());
                                } catch (Exception e) {
                                    Log.e("LG", "本地解析map文件出现异常");
                                    // The unreadable file is removed so a file that does not parse
                                    // is not kept on disk.
                                    FileUtils.deleteFile(FileUtils.getMapJsonPath());
                                }
                                break;
                            case 7937:
                                AppSettings.saveAppJson(AppContext.get(), cityVersion.getVersion());
                                break;
                        }
                    }
                } else {
                    Log.e("LG", "Json download failed：" + response.isSuccessful());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("LG", "Json download failed error:" + t.getMessage());
            }
        });
    }

    public static boolean saveBodyToFile(ResponseBody responseBody, String filePath) {
        try {
            File localFile = new File(filePath);
            // Any existing file is deleted and recreated so the copy starts from an empty file.
            if (localFile.exists()) {
                localFile.delete();
            }
            localFile.createNewFile();
            InputStream is = null;
            FileOutputStream os = null;
            try {
                byte[] buffer = new byte[4096];
                // The length is read but not used.
                responseBody.contentLength();
                is = responseBody.byteStream();
                os = new FileOutputStream(localFile);
                // Copies in chunks of up to 4096 bytes until read returns -1 at end of stream.
                while (true) {
                    int read = is.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    os.write(buffer, 0, read);
                }
                os.flush();
                // True is returned only after the whole body is copied and flushed; the finally
                // block still closes both streams.
                return true;
            } catch (Exception e) {
                Log.e("LG", "json文件写入本地失败");
                return false;
            } finally {
                // An IOException from close in this finally block replaces the pending result and
                // reaches the outer catch, which returns false.
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }
        } catch (Exception e) {
            Log.e("LG", "json文件写入本地失败");
            return false;
        }
    }
}
