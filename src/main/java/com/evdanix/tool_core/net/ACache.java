package com.evdanix.tool_core.net;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Small disk cache of strings: one file per key holding the expiry time (ms) on its first line and
 * the value after it.
 */
public class ACache {
    private final File dir;
    private final long maxSize;
    private final int maxCount;

    private ACache(File dir, long maxSize, int maxCount) {
        this.dir = dir;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        dir.mkdirs();
    }

    public static ACache get(File cacheDir, long maxSize, int maxCount) {
        return new ACache(cacheDir, maxSize, maxCount);
    }

    /**
     * Keeps the value for saveTime seconds. Afterwards the oldest files are removed while the
     * directory holds more than maxSize bytes or maxCount files.
     */
    public void put(String key, String value, int saveTime) {
        File file = newFile(key);
        // saveTime is in seconds. For example, 60 gives an expiry 60000 ms after now. The multiply
        // is done in long, so large values do not overflow int.
        long expiry = System.currentTimeMillis() + saveTime * 1000L;
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeUtf8(expiry + "\n" + value);
        } catch (IOException e) {
            // Removes the partial file so that getAsString cannot read a half-written entry.
            file.delete();
            return;
        }
        // Limits are enforced only here, after a successful write.
        trim();
    }

    /**
     * Null when the key was never stored or its time has passed; an expired file is deleted.
     */
    public String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        String content;
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            content = source.readUtf8();
        } catch (IOException e) {
            return null;
        }
        int idx = content.indexOf('\n');
        // A file without a newline is removed like an expired one. A first line that is not a
        // number throws NumberFormatException.
        if (idx < 0 || System.currentTimeMillis() > Long.parseLong(content.substring(0, idx))) {
            file.delete();
            return null;
        }
        return content.substring(idx + 1);
    }

    private File newFile(String key) {
        // Files are named by key.hashCode(), so two keys with equal hashes share one file and
        // overwrite each other.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Sorted oldest modification first, so the loop below removes the least recently written
        // files.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        int count = files.length;
        // Stops once both limits hold. The file just written is newest and is removed only after
        // all others, if it alone still exceeds a limit.
        for (int i = 0; i < files.length && (size > maxSize || count > maxCount); i++) {
            size -= files[i].length();
            count--;
            files[i].delete();
        }
    }
}
