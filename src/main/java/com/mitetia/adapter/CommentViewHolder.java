/*
 * Caches one comment row's views, looked up once in CommentAdapter.getView and read back from the
 * view's tag for recycled rows.
 */
package com.mitetia.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CommentViewHolder {

    RelativeLayout layout;

    TextView age;

    ImageView sexIcon;

    TextView constellation;

    ImageView avatar;

    ImageView guestAvatar;

    TextView nickName;

    TextView time;

    TextView count;

    TextView content;

    TextView guestContent;
}
