package com.evdanix.tool_core.utils;

import android.content.Context;

import com.evdanix.tool_core.helper.AppContextHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Directory name under the app's cache dir, created if missing.
     */
    public static File getCacheDirectory(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        // The result of mkdirs is ignored, so the returned directory may not exist if creation
        // failed.
        dir.mkdirs();
        return dir;
    }

    /**
     * map.json in the app's files dir (downloaded city map, type 7938).
     */
    public static String getMapJsonPath() {
        // Needs AppContextHelper to be set first, since the files dir comes from that context.
        return new File(AppContextHelper.getContext().getFilesDir(), "map.json").getAbsolutePath();
    }

    /**
     * app.json in the app's files dir (downloaded app json, type 7937).
     */
    public static String getAppJsonPath() {
        return new File(AppContextHelper.getContext().getFilesDir(), "app.json").getAbsolutePath();
    }

    /**
     * Reads the whole file as text in charsetName, UTF-8 when null.
     */
    public static String readFile(String path, String charsetName) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (FileInputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        // Decoding happens once at the end, so a multi-byte character split across 4096-byte reads
        // stays intact. An unknown charset name throws UnsupportedEncodingException.
        return out.toString(charsetName == null ? "UTF-8" : charsetName);
    }

    public static boolean deleteFile(String path) {
        // Returns false when the file is missing or the path is a non-empty directory.
        return new File(path).delete();
    }
}
