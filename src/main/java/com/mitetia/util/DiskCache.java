/*
 * Keeps the files of one cache folder within limits. Each key maps to a file named by its
 * hashCode. After every put the folder is sorted by modification time, and the oldest files are
 * deleted until both the total size and the count fit. Trimming stops at the file just written, so
 * that file is never deleted.
 */
package com.mitetia.util;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/** The files behind a FileCache: one file a key, the oldest dropped past the size or count limit. */
class DiskCache {
    private final FileCache owner;
    private final File cacheDir;
    private final long maxSize;
    private final int maxCount;

    DiskCache(FileCache owner, File cacheDir, long maxSize, int maxCount) {
        this.owner = owner;
        this.cacheDir = cacheDir;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
    }

    File getFileForKey(String key) {
        // Distinct keys with equal hashCode share one file.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    File generateFile(String key) {
        cacheDir.mkdirs();
        return getFileForKey(key);
    }

    void updateTimeStampOnPut(File file) {
        file.setLastModified(System.currentTimeMillis());
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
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
        // Example: a limit of 100 bytes and files of 60, 50 and 30 bytes, oldest first. The total
        // of 140 is over the limit, so the 60 goes and 80 remains.
        for (int i = 0; i < files.length && (size > maxSize || count > maxCount) && !files[i].equals(file); i++) {
            size -= files[i].length();
            count--;
            files[i].delete();
        }
    }

    boolean remove(String key) {
        return getFileForKey(key).delete();
    }
}
