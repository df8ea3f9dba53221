package com.garmelor.basecore.util;

import java.util.Locale;

/**
 * Tells images and videos apart by the file extension of a path or URL.
 */
public class UriUtil {

    private static final String[] IMAGE = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    private static final String[] VIDEO = {"mp4", "3gp", "avi", "mov", "mkv", "wmv", "flv", "rmvb", "ts", "webm"};

    public static boolean isImage(String uri) {
        return hasExtension(uri, IMAGE);
    }

    public static boolean isVideo(String uri) {
        return hasExtension(uri, VIDEO);
    }

    private static boolean hasExtension(String uri, String[] extensions) {
        if (uri == null) {
            return false;
        }
        // A query or fragment after the file name is not part of the extension.
        String path = uri.split("[?#]")[0];
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return false;
        }
        String extension = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String e : extensions) {
            if (e.equals(extension)) {
                return true;
            }
        }
        return false;
    }
}
