/*
 * Measures and empties the app's internal cache directory, plus the external one while storage is
 * mounted. Both public methods walk the trees recursively through getFolderSize and deleteDir.
 * getFormatSize then turns the byte total into a short text.
 */
package com.symevex.yzcj.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 缓存大小与清理：内部缓存目录和外部缓存目录
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The external cache is counted only while external storage is mounted, which matches what
        // clearAllCache deletes.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录里的内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        // A null directory, or a listing that fails, means there is nothing to do.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first because File.delete removes a directory only
                // when it is empty.
                deleteDir(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // Plain files add their length; a directory whose listing fails adds 0.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 如 0K、12.50KB、3.20MB、1.05GB
     */
    private static String getFormatSize(long size) {
        double kb = size / 1024.0;
        // Under 1024 bytes shows "0K"; e.g. 5,000,000 bytes is 4882.8 KB, then 4.77 MB, so the
        // result is "4.77MB".
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format("%.2fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format("%.2fMB", mb);
        }
        return String.format("%.2fGB", gb);
    }
}
