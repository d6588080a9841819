/*
 * Orders NoAnswerMsgBean objects oldest first by parsed creation time; any other argument type
 * fails the cast with ClassCastException.
 */
package com.mitetia.util;

import com.mitetia.entity.NoAnswerMsgBean;

import java.util.Comparator;

/**
 * 时间比较类，按由旧到新排序
 */
final class NoAnswerTimeComparator implements Comparator {

    /**
     * 按创建时间比较两条消息
     */
    public  int compareByCreateTime(NoAnswerMsgBean o1, NoAnswerMsgBean o2) {
        long diff = AppUtils.parseDateTime(o1.getCreateTime()) - AppUtils.parseDateTime(o2.getCreateTime());
        // Returns the sign of the long difference instead of casting it to int, which could
        // overflow.
        return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByCreateTime((NoAnswerMsgBean) o1, (NoAnswerMsgBean) o2);
    }
}
