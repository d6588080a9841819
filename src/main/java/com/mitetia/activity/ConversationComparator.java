/*
 * Sorts conversation pairs by their Long key in descending order, so larger keys come first. For
 * example, with keys 5 and 9, the pair with 9 sorts first.
 */
package com.mitetia.activity;

import android.util.Pair;

import com.hyphenate.chat.EMConversation;

import java.util.Comparator;

/**
 * 排序规则
 */
class ConversationComparator implements Comparator<Pair<Long, EMConversation>> {
    final MainMenuActivity activity;

    ConversationComparator(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {
        // equals is used because the keys are boxed Longs, and == would compare object identity.
        if (con1.first.equals(con2.first)) {
            return 0;
        } else if (con2.first > con1.first) {
            return 1;
        } else {
            return -1;
        }

    }
}
