// Stand-in for VideoCompressor (not served by any registry): "compresses" a video by copying the file unchanged on a background thread.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        /** percent runs from 0 to 100. */
        void onProgress(float percent);
    }

    /** Copies srcPath to destPath; every listener call arrives on the main thread, onStart first. */
    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        // Nothing is returned, so a running copy cannot be cancelled. The library returns its
        // compression task, which can be cancelled.
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean copied = copy(new File(srcPath), new File(destPath), main, listener);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (copied) {
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        }, "VideoCompress").start();
    }

    private static boolean copy(File src, File dest, Handler main, final CompressListener listener) {
        long total = src.length();
        long done = 0;
        int reported = -1;
        File parent = dest.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                final int percent = total > 0 ? (int) (done * 100 / total) : 100;
                if (percent != reported) {
                    reported = percent;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(percent);
                        }
                    });
                }
            }
            return true;
        } catch (IOException e) {
            dest.delete();
            return false;
        }
    }
}
