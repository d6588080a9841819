/*
 * One process-wide store of Serializable values on disk, in an ObjectStore folder under the app
 * cache directory. It is capped at 50,000,000 bytes with no practical count limit. The get and put
 * pairs are plain aliases over FileCache, and lists are copied into an ArrayList before they are
 * stored.
 */
package com.mitetia.util;

import android.content.Context;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Objects kept on disk across starts, one FileCache entry a key. */
public class ObjectStore {
    private static ObjectStore instance;
    private final File dir;
    private final FileCache cache;

    private ObjectStore(Context context) {
        dir = new File(context.getCacheDir(), "ObjectStore");
        cache = FileCache.getInstance(dir, 50 * 1000 * 1000L, Integer.MAX_VALUE);
    }

    public static synchronized ObjectStore getInstance(Context context) {
        if (instance == null) {
            // The application context is used, so the static instance holds no activity.
            instance = new ObjectStore(context.getApplicationContext());
        }
        return instance;
    }

    public Object get(String key) {
        return cache.getObject(key);
    }

    public Object getObject(String key) {
        return get(key);
    }

    @SuppressWarnings("unchecked")
    public List getList(String key) {
        // A stored value that is not a List fails this cast.
        return (List) get(key);
    }

    public void put(String key, Serializable value) {
        cache.put(key, value);
    }

    public void putObject(String key, Serializable value) {
        put(key, value);
    }

    public void putList(String key, List<?> list) {
        // The list is copied into an ArrayList, which is Serializable, because a List in general
        // need not be.
        put(key, new ArrayList<>(list));
    }

    public void remove(String key) {
        cache.remove(key);
    }

    public void clear() {
        // Deletes the files directly rather than going through the cache.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
