/*
 * Builds one conversation for a given wid from two local database tables, the user's own messages
 * and the other side's. It converts both into NoAnswerMsgBean and sorts them oldest first.
 */
package com.mitetia.util;

import android.annotation.SuppressLint;
import android.util.Log;

import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.MyMsgBean;
import com.mitetia.entity.NoAnswerMsgBean;
import com.mitetia.entity.YoursMsgBean;

import java.util.Collections;
import java.util.List;

import org.xutils.ex.DbException;

public class MessageLoader {


    /**
     * Appends to the caller's list without clearing it, so earlier contents are sorted together
     * with the new rows; a DbException keeps whatever was already added and still sorts.
     */
    @SuppressLint("LongLogTag")
    public static void loadNoAnswerMessages(int wid, List<NoAnswerMsgBean> beans) {
        try {
            List<MyMsgBean> myMsgBeans = ForeSeeApplication.db.selector(MyMsgBean.class)
                    .where("wid", "=", wid).findAll();
            if (myMsgBeans != null && myMsgBeans.size() > 0) {
                for (int i = 0; i < myMsgBeans.size(); i++) {
                    // Own messages are attributed to AppConstants.userId, and the other side's to
                    // their auid.
                    beans.add(new NoAnswerMsgBean(AppConstants.userId, myMsgBeans.get(i).getContent(), myMsgBeans.get(i).getCreateTime()));
                }
            }
            List<YoursMsgBean> yoursMsgBeans = ForeSeeApplication.db.selector(YoursMsgBean.class)
                    .where("wid", "=", wid).findAll();
            Log.i("==========yoursMsgBeans 0", "========" + yoursMsgBeans + "===");
            if (yoursMsgBeans != null && yoursMsgBeans.size() > 0) {
                for (int i = 0; i < yoursMsgBeans.size(); i++) {
                    beans.add(new NoAnswerMsgBean(yoursMsgBeans.get(i).getAuid(), yoursMsgBeans.get(i).getContent(), yoursMsgBeans.get(i).getCreateTime()));
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Collections.sort is stable, so messages with equal creation times keep the
        // own-before-other order.
        Collections.sort(beans, new NoAnswerTimeComparator());
        Log.i("==========0",beans.toString());
    }
}
