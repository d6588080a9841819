/*
 * Stores serialized objects and raw byte arrays as files under a cache directory, one file per
 * key, with an optional lifetime in days. Instances are shared through a static map keyed by
 * directory path plus process id. File naming, size limits and removal are delegated to DiskCache,
 * and lifetime headers to TimestampedBytes. Writes go from put(Serializable) to put(byte[]); reads
 * go from getObject to getBytes, which drops expired entries on the way.
 */
package com.mitetia.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FileCache {

    private DiskCache diskCache;

    /**
     * There is one FileCache per directory and process; this map is only filled, never cleared.
     */
    private static Map<String, FileCache> instances = new HashMap();

    public static FileCache getInstance(Context context) {
        return getInstance(context, "ACache");
    }

    public static FileCache getInstance(Context context, String cacheName) {
        File f = new File(context.getCacheDir(), cacheName);
        // Default limits are 50,000,000 bytes and effectively no cap on entry count.
        return getInstance(f, 50 * 1000 * 1000, Integer.MAX_VALUE);
    }

    public static FileCache getInstance(File cacheDir, long maxSize, int maxCount) {
        // The key appends "_" and the process id, so a directory opened in two processes gets a
        // separate instance in each, for example "<absolute path>_1234" for pid 1234.
        FileCache manager = instances.get(cacheDir.getAbsoluteFile() + processSuffix());
        if (manager == null) {
            manager = new FileCache(cacheDir, maxSize, maxCount);
            instances.put(cacheDir.getAbsolutePath() + processSuffix(), manager);
        }
        return manager;
    }


    private FileCache(File cacheDir, long maxSize, int maxCount) {
        // Fails fast with a RuntimeException when the directory is missing and cannot be created.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }
        diskCache = new DiskCache(this, cacheDir, maxSize, maxCount);
    }


    private static String processSuffix(){
        return "_"+ android.os.Process.myPid();
    }

    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    public void put(String key, Serializable value, int saveTime) {
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            byte[] data = baos.toByteArray();
            // A saveTime of -1 means no lifetime, and the bytes are written through the plain byte
            // put without a timestamp header.
            if (saveTime != -1) {
                put(key, data, saveTime);
            } else {
                put(key, data);
            }
        } catch (Exception e) {
            // Serialization failures are only logged, so nothing is written for that key.
            e.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (IOException e) {
            }
        }
    }

    public void put(String key, byte[] value) {
        File file = diskCache.generateFile(key);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This runs in finally, so DiskCache is notified even when the write failed.
            diskCache.updateTimeStampOnPut(file);
        }
    }

    public void put(String key, byte[] value, int saveTimeInDays) {
        // The lifetime header is prepended to the raw bytes, and the result goes through the plain
        // byte put.
        put(key, TimestampedBytes.prependTimestamp(saveTimeInDays, value));
    }

    public byte[] getBytes(String key) {
        byte[] bytes = null;
        RandomAccessFile RAFile = null;
        boolean expired = false;
        try {
            File cacheFile = diskCache.getFileForKey(key);
            if (!cacheFile.exists()) 
                return null;
            
            RAFile = new RandomAccessFile(cacheFile, "r");
            // The whole file is read into one array sized from its length; a missing file returns
            // null before any read.
            byte[] byteArray = new byte[(int) RAFile.length()];
            RAFile.read(byteArray);
            // Returns null both when the entry has expired and when reading throws; only the
            // expired case deletes the file.
            if(TimestampedBytes.isExpired(byteArray)){
                expired = true;
            } else {
                bytes = TimestampedBytes.stripHeader(byteArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (RAFile != null) {
                try {
                    RAFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // an expired entry is removed only after its file has been closed
        if (expired) {
            remove(key);
        }
        return bytes;
    }

    public Object getObject(String key) {
        // Returns null for a missing or expired key and for bytes that fail to deserialize, so
        // callers cannot tell these cases apart.
        byte[] data = getBytes(key);
        Object object = null;
        if (data != null) {
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bais);
                object = ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bais != null) bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    if (ois != null) ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return object;
    }

    public boolean remove(String key) {
        return diskCache.remove(key);
    }
}
