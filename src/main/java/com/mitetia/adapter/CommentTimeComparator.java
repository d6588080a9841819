package com.mitetia.adapter;

import com.mitetia.entity.CommentModel;

import java.util.Comparator;

class CommentTimeComparator implements Comparator {

    public int compare(Object obj1, Object obj2) {
        CommentModel b1 = (CommentModel) obj1;
        CommentModel b2 = (CommentModel) obj2;

        //using descending order
        return b2.getCreateTime().compareTo(b1.getCreateTime());
    }
}
