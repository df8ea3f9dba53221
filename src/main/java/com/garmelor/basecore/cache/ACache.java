/*
 * Cache entries are one file per key in the "ACache" folder, named by the URL-encoded key. Both
 * put overloads turn the value into bytes and pass them to write, which takes a lock on
 * ACache.class and has writeFile store a temp file and rename it over the entry. getAsString goes
 * through read. getAsObject opens the file itself and deserializes it. Reads take no lock; remove
 * takes the same lock as writes.
 */
package com.garmelor.basecore.cache;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Small key/value cache kept as one file per key in the app's cache directory ("ACache").
 * Objects are stored with Java serialization, strings as UTF-8 text. A missing or unreadable
 * entry reads as null.
 */
public class ACache {

    /**
     * Every entry file and temp file sits directly in this folder and never in a subfolder.
     */
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        // get builds a new instance on each call. The instances share only this folder and the
        // class-level lock. mkdirs creates nothing when the folder already exists.
        File dir = new File(context.getApplicationContext().getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, String value) {
        try {
            // getAsString decodes with the same UTF-8 charset, so the text comes back unchanged.
            write(key, value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // The value is serialized into memory first. A value that cannot be serialized throws
            // an IOException before write runs, so the old entry stays as it was.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            write(key, bytes.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            return new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Any exception gives null, including a class that cannot be found and bytes that are not a
     * serialized object.
     */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public boolean remove(String key) {
        // This takes the same class lock as write, so a remove never runs in the middle of a write
        // from any instance. It returns false when no file exists.
        synchronized (ACache.class) {
            return file(key).delete();
        }
    }

    /**
     * Written to a temporary file first and then renamed, so a reader never sees half an entry.
     */
    private void write(String key, byte[] data) throws IOException {
        // The lock is on the class because get hands out a new instance each time, and a lock on
        // the instance would not be shared.
        synchronized (ACache.class) {
            writeFile(key, data);
        }
    }

    private void writeFile(String key, byte[] data) throws IOException {
        // The temp name is the encoded key plus ".tmp". For example, key "a b" encodes to "a+b"
        // and uses the temp file "a+b.tmp".
        File tmp = new File(dir, file(key).getName() + ".tmp");
        FileOutputStream out = new FileOutputStream(tmp);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        // renameTo reports failure only by returning false. That becomes an IOException, which put
        // catches and prints.
        if (!tmp.renameTo(file(key))) {
            throw new IOException("cannot write cache entry " + key);
        }
    }

    private byte[] read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                // The loop copies 8 KB chunks until read returns -1, so an entry of any size is
                // read in full.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    private File file(String key) {
        try {
            // The encoding turns "/" into "%2F". For example, key "user/1" becomes the file
            // "user%2F1" in dir.
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // The Java platform always supports UTF-8, so this branch only wraps a checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
