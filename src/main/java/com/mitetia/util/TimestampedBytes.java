/*
 * Adds and reads a text header that gives a cached byte array a lifetime. Writing puts the current
 * milliseconds, a dash, the lifetime in seconds and a space in front of the data. Reading accepts
 * only a header found within the first 40 bytes. Anything else is treated as plain data that never
 * expires and is returned whole.
 */
package com.mitetia.util;

import java.util.Arrays;

/** Cache entries with a lifetime start with a header "<saved ms>-<lifetime s> ". */
class TimestampedBytes {
    private static final char SEPARATOR = ' ';

    static byte[] prependTimestamp(int days, byte[] data) {
        // Example: days = 2 gives 172800 seconds, so the header reads the current milliseconds,
        // then -172800, then a space.
        byte[] header = (System.currentTimeMillis() + "-" + days * 86400L + SEPARATOR).getBytes();
        byte[] out = new byte[header.length + data.length];
        System.arraycopy(header, 0, out, 0, header.length);
        System.arraycopy(data, 0, out, header.length, data.length);
        return out;
    }

    static boolean isExpired(byte[] data) {
        String[] header = readHeader(data);
        if (header == null) {
            return false;
        }
        long saved = Long.parseLong(header[0]);
        // Seconds are turned back into milliseconds before the comparison with the clock.
        long lifetime = Long.parseLong(header[1]) * 1000;
        return System.currentTimeMillis() > saved + lifetime;
    }

    static byte[] stripHeader(byte[] data) {
        if (readHeader(data) == null) {
            return data;
        }
        int end = indexOf(data, SEPARATOR);
        return Arrays.copyOfRange(data, end + 1, data.length);
    }

    private static String[] readHeader(byte[] data) {
        int dash = indexOf(data, '-');
        int end = indexOf(data, SEPARATOR);
        // The saved part must run from the start to a dash at index 13 or later, and the space
        // must come after the dash.
        if (data.length < 15 || dash < 13 || end <= dash) {
            return null;
        }
        String saved = new String(Arrays.copyOfRange(data, 0, dash));
        String lifetime = new String(Arrays.copyOfRange(data, dash + 1, end));
        return saved.matches("\\d{13}") && lifetime.matches("\\d+") ? new String[]{saved, lifetime} : null;
    }

    private static int indexOf(byte[] data, char c) {
        // Only the first 40 bytes are searched, so large entries cost little to check.
        for (int i = 0; i < Math.min(data.length, 40); i++) {
            if (data[i] == c) {
                return i;
            }
        }
        return -1;
    }
}
