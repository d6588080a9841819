/*
 * Turns a past epoch-millisecond time into a short Chinese relative label by measuring the gap to
 * now and picking the first threshold it falls under. Every count shown is floored and raised to
 * at least 1.
 */
package com.mitetia.util;

import java.util.Date;

public class TimeAgoFormatter {
    public static String formatRelative(long time) {
        return formatDate(new Date(time));
    }

    private static String formatDate(Date date) {
        long delta = new Date().getTime() - date.getTime();
        String text;

        if (delta < 60000L) {
            long seconds = toSeconds(delta);
            text = (seconds > 0 ? seconds : 1) + "秒前";
        } else if (delta < 2700000L) {
            long minutes = toMinutes(delta);
            text = (minutes > 0 ? minutes : 1) + "分钟前";
        } else if (delta < 86400000L) {
            long hours = toHours(delta);
            text = (hours > 0 ? hours : 1) + "小时前";
        } else if (delta < 172800000L) {
            text = "昨天";
        } else if (delta < 2592000000L) {
            long days = toDays(delta);
            text = (days > 0 ? days : 1) + "天前";
        } else if (delta < 29030400000L) {
            long months = toMonths(delta);
            text = (months > 0 ? months : 1) + "月前";
        } else {
            long years = toYears(delta);
            text = (years > 0 ? years : 1) + "年前";
        }
        return text;
    }

    private static long toSeconds(long millis) {
        return millis / 1000L;
    }

    private static long toMinutes(long millis) {
        return toSeconds(millis) / 60L;
    }

    private static long toHours(long millis) {
        return toMinutes(millis) / 60L;
    }

    private static long toDays(long millis) {
        return toHours(millis) / 24L;
    }

    private static long toMonths(long millis) {
        return toDays(millis) / 30L;
    }

    private static long toYears(long millis) {
        return toMonths(millis) / 12L;
    }
}
