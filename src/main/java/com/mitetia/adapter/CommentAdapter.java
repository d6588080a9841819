/*
 * Supplies comment rows for an AdapterView from a list of CommentModel entries. Each getView call
 * sorts the shared list newest first, then fills the row for that position: circular avatars for
 * both users, nickname, age, gender styling, constellation, a shortened time, an unread badge and
 * the reply line. buildReplyHtml builds that line as colored HTML, and Html.fromHtml turns it into
 * styled text. Rows are inflated and scaled only when no recycled view is given; otherwise the
 * cached CommentViewHolder is read back from the view's tag.
 */
package com.mitetia.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.util.ScreenScaler;
import com.mitetia.entity.CommentModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class CommentAdapter extends BaseAdapter {

    private Context context;

    private List<CommentModel> comments;

    /**
     * Held as a field rather than a local; every getView call assigns it before use, so it refers
     * to the holder of the row bound last.
     */
    private CommentViewHolder holder;

    public CommentAdapter(Context context, List<CommentModel> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * build html reply , need callee user nickName and content
     */
    private String buildReplyHtml(String nickName, String content) {
        // &#160; puts a non-breaking space on each side of the name. An empty nickName is shown as
        // 我.
        String result = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title></title></head><body>";
        result += "<font color=\"#333333\">" + "回复" + "</font>";
        // A null nickName fails the empty check and is concatenated as the text null.
        result += "<font color=\"#3dbefa\">&#160;" + ("".equals(nickName) ? "我" : nickName) + "&#160;</font>";
        result += "<font color=\"#333333\">" + content + "</font>";
        result +="</body></html>";
        return result;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if(convertView == null){
            // A new row gets its holder first; its views are looked up once below and kept through
            // setTag.
            holder = new CommentViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_comment, null);

            //scale the item layout
            float scaleFactor = ScreenScaler.getScaleFactor(context);
            ScreenScaler.scaleViewTree(view.findViewById(R.id.commentLayout), scaleFactor, 0);

            holder.layout = (RelativeLayout) view.findViewById(R.id.genderLayout);
            holder.age = (TextView) view.findViewById(R.id.age);
            holder.sexIcon = (ImageView) view.findViewById(R.id.sex_icon);
            holder.constellation = (TextView) view.findViewById(R.id.constellation);

            holder.avatar = (ImageView) view.findViewById(R.id.avatar);
            holder.guestAvatar = (ImageView) view.findViewById(R.id.guest_avatar);
            holder.nickName = (TextView) view.findViewById(R.id.nickName);
            holder.time = (TextView) view.findViewById(R.id.last_comment_time);
            holder.count = (TextView) view.findViewById(R.id.push_count);
            holder.content = (TextView) view.findViewById(R.id.content);
            holder.guestContent = (TextView) view.findViewById(R.id.guest_content);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (CommentViewHolder) view.getTag();
        }

        //sort list by the time descending
        // The list is sorted before get(position), so position indexes the newest-first order, not
        // the order the list was given in.
        Collections.sort(comments, new CommentTimeComparator());

        CommentModel model = comments.get(position);

        //加载头像
        loadAvatar(holder.avatar, model.getCavatar());
        loadAvatar(holder.guestAvatar, model.getGavatar());

        //加载昵称
        holder.nickName.setText(model.getCnickName());

        //设置年龄
        holder.age.setText(model.getCage() + "");

        //设置性别
        if(model.getCsex() == 1){
            holder.layout.setBackgroundResource(R.drawable.male);
            holder.sexIcon.setImageResource(R.drawable.gender_male);
        }else if(model.getCsex() == 2){
            holder.layout.setBackgroundResource(R.drawable.female);
            holder.sexIcon.setImageResource(R.drawable.gender_female);
        }else{
            // A sex value other than 1 or 2 falls back to the male background and icon.
            holder.layout.setBackgroundResource(R.drawable.male);
            holder.sexIcon.setImageResource(R.drawable.gender_male);
        }

        //设置星座
        if(TextUtils.isEmpty(model.getCconName())){
            // Visibility is set in both branches because a recycled row may carry the state of the
            // entry it showed before.
            holder.constellation.setVisibility(View.GONE);
        }else{
            holder.constellation.setVisibility(View.VISIBLE);
            holder.constellation.setText(model.getCconName());
        }

        //加载时间
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The stored time is parsed with the long pattern and shown with the short one, which
        // keeps only month, day, hour and minute.
        SimpleDateFormat shortFormatter = new SimpleDateFormat("MM-dd HH:mm");
        String lastTime = "";
        Date date;
        try {
            date = formatter.parse(model.getCreateTime());
            if(date != null){
                lastTime = shortFormatter.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.time.setText(lastTime);

        //显示未读消息数
        if(model.getCount() == 0 || model.getIsRead() == 1){
            holder.count.setVisibility(View.GONE);
        }else{
            holder.count.setVisibility(View.VISIBLE);
            // Appending an empty string passes text; setText with a bare int would look the number
            // up as a string resource id.
            holder.count.setText(model.getCount() + "");
        }

        //如果回复的是别人, 则显示回复 bUserNickName, 否则显示我自己
        Spanned content = Html.fromHtml(buildReplyHtml(model.getBnickName(), model.getCcontent()));
        holder.content.setText(content);

        //加载访问者用户的的内容
        holder.guestContent.setText(model.getGcontent());

        return view;
    }

    /**
     * Both the loading and the failure state show default_avatar, so the circle holds the
     * placeholder until the image is bound, or keeps it when loading fails.
     */
    private void loadAvatar(ImageView imageView, String url){
        ImageOptions option = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.default_avatar)
                .setFailureDrawableId(R.drawable.default_avatar)
                .setUseMemCache(true)
                .setCircular(true)
                .setIgnoreGif(false)
                .build();
        x.image().bind(imageView, url, option);
    }
}
