/*
 * Orders comments newest first by reversing the string comparison of createTime, as
 * CommentAdapter's Collections.sort uses it.
 */
package com.mitetia.adapter;

import com.mitetia.entity.CommentModel;

import java.util.Comparator;

class CommentTimeComparator implements Comparator<CommentModel> {

    public int compare(CommentModel first, CommentModel second) {
        //using descending order
        return second.getCreateTime().compareTo(first.getCreateTime());
    }
}
