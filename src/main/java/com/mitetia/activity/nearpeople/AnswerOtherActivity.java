/*
 * Runs a chat screen for one wish. onCreate reads the wish id, the other user's id and an avatar
 * URL from the intent, then starts a signed GET for replies. It then fills the RecyclerView from
 * stored messages and wires the back button, send button, text watcher, pull-to-refresh and a
 * keyboard-detecting layout listener. Helper classes in the package reach into its package-private
 * fields. AnswerListCallback appends fetched replies, SendAnswerClickListener appends typed text
 * and calls sendAnswer, and KeyboardLayoutListener scrolls to the newest message when the keyboard
 * opens.
 */
package com.mitetia.activity.nearpeople;

import android.os.Bundle;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.mitetia.util.ApiUrls;
import com.mitetia.util.MessageLoader;
import com.mitetia.util.ScreenScaler;
import com.mitetia.adapter.ChatAdapter;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.base.BaseActivity;
import com.mitetia.entity.AvatarUser;
import com.mitetia.entity.NoAnswerMsgBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.answer_other)
public class AnswerOtherActivity
    extends BaseActivity
{

    @ViewInject(R.id.et_msgInput)
    EditText inputEdit;
    @ViewInject(R.id.btn_sendOut)
    Button sendButton;
    @ViewInject(R.id.back_button)
    ImageView backButton;
    @ViewInject(R.id.rv_msgList)
    RecyclerView recyclerView;
    @ViewInject(R.id.tv_title)
    TextView titleText;
    @ViewInject(R.id.swipe_container)
    SwipeRefreshLayout refreshLayout;
    /**
     * Backing list of chatAdapter; both sent and fetched messages are added to it, and each code
     * path that adds must then notify the adapter.
     */
    List<NoAnswerMsgBean> messages;
    int wishId;
    /**
     * Set to ll_main in initNickName; KeyboardLayoutListener measures the visible window frame
     * through it.
     */
    View rootView;
    String targetUid;
    ChatAdapter chatAdapter;
    /**
     * Last text sent. SendAnswerCallback takes it when the request leaves.
     */
    String messageContent;
    /**
     * Kept by KeyboardLayoutListener so it scrolls to the last message only when the keyboard
     * opens, not on every layout.
     */
    boolean keyboardShown;
    private String nickName;
    /**
     * Wish ids that already have an AvatarUser row; AnswerListCallback picks update or insert by
     * it and adds to it after inserting.
     */
    List<Integer> wids;
    private List<AvatarUser> avatarUsers;
    private String avatarUrl;

    private void initChatList()
    {
        try
        {
            avatarUsers = ForeSeeApplication.db.findAll(AvatarUser.class);
            // One entry per stored AvatarUser row; if findAll returns null, the list stays empty.
            wids = new ArrayList();
            if(avatarUsers != null)
                for(int i = 0; i < avatarUsers.size(); i++)
                    wids.add(Integer.valueOf(avatarUsers.get(i).getWid()));

        }
        catch(DbException e)
        {
            e.printStackTrace();
        }
        messages = new ArrayList();
        chatAdapter = new ChatAdapter(this, messages, wishId, avatarUrl);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(chatAdapter);
        // Called with the shared list before the first notify and scroll, so whatever it adds is
        // shown at once.
        MessageLoader.loadNoAnswerMessages(wishId, messages);
        chatAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(messages.size() - 1);
        // Touching the message list hides the keyboard, and the listener returns false, so
        // scrolling still works.
        recyclerView.setOnTouchListener(new HideKeyboardTouchListener(this));
    }

    private void fetchAnswers()
    {
        // Without a network, only a toast appears; no request starts and nothing retries.
        if(!AppUtils.isNetworkAvailable(this))
        {
            AppUtils.showToast("\u672A\u8FDE\u63A5\u7F51\u7EDC");
        } else
        {
            // The signature is the MD5 of the query text with signSalt appended without a separator,
            // e.g. wid=7&auid=<userId> followed by signSalt. The URL repeats the same values in the
            // same order.
            String sign = AppUtils.toMd5((new StringBuilder()).append("wid=").append(wishId).append("&auid=").append(AppConstants.userId).append(AppConstants.signSalt).toString());
            // For example, wishId 7 appends wid=7&auid=<userId>&sign=<md5> right after
            // dynamicReplyListUrl, with no separator added here.
            String url = (new StringBuilder()).append(ApiUrls.dynamicReplyListUrl).append("wid=").append(wishId).append("&auid=").append(AppConstants.userId).append("&sign=").append(sign).toString();
            Log.i("========url", url);
            RequestParams params = new RequestParams(url);
            // The reply list arrives later on AnswerListCallback, not inside this call.
            x.http().get(params, new AnswerListCallback(this));
        }
    }

    private void bindListeners()
    {
        backButton.setOnClickListener(new AnswerBackClickListener(this));
        sendButton.setOnClickListener(new SendAnswerClickListener(this));
        inputEdit.addTextChangedListener(new InputTextWatcher(this));
        refreshLayout.setColorSchemeResources(new int[] {
            android.R.color.holo_blue_light, android.R.color.holo_red_light,
            android.R.color.holo_orange_light, android.R.color.holo_green_light
        });
        refreshLayout.setOnRefreshListener(new AnswerRefreshListener(this));
    }

    /**
     * Posts messageContent for this wish as a JSON body; SendAnswerCallback stores it locally only
     * after the server answers with result ok.
     */
    final void sendAnswer()
    {
        if(!AppUtils.isNetworkAvailable(this))
        {
            AppUtils.showToast("\u672A\u8054\u7F51,\u56DE\u590D\u5931\u8D25");
        } else
        {
            String userId = AppConstants.userId;
            // This signature covers wid, fauid and tauid plus signSalt. content goes in the body but
            // is not signed.
            String md5 = AppUtils.toMd5((new StringBuilder()).append("wid=").append(wishId).append("&fauid=").append(userId).append("&tauid=").append(targetUid).append(AppConstants.signSalt).toString());
            RequestParams replyParams = new RequestParams(ApiUrls.dynamicReplyUrl);
            Map<String,Object> json = new HashMap();
            json.put("wid", Integer.valueOf(wishId));
            json.put("fauid", userId);
            json.put("tauid", this.targetUid);
            json.put("sign", md5);
            json.put("content", messageContent);
            // Gson serializes the map, so wid goes out as a JSON number and the other values as
            // strings; HashMap gives no key order.
            replyParams.setBodyContent(new com.google.gson.Gson().toJson(json));
            x.http().post(replyParams, new SendAnswerCallback(this));
        }
    }

    private void bindKeyboardListener()
    {
        // Each layout of ll_main rechecks whether the soft keyboard is up.
        findViewById(R.id.ll_main).getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    private void initNickName()
    {
        rootView = findViewById(R.id.ll_main);
        nickName = getIntent().getStringExtra("nickName");
        titleText.setText(nickName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.answer_status_bar));
        ScreenScaler.scaleViewTree(findViewById(R.id.ll_main), ScreenScaler.getScaleFactor(this), 0);
        // A missing wid gives 0.
        wishId = getIntent().getIntExtra("wid", 0);
        targetUid = getIntent().getStringExtra("auid");
        avatarUrl = getIntent().getStringExtra("avatar");
        // The request starts first; initChatList, in the next step, creates the messages list and
        // chatAdapter that its callback uses.
        fetchAnswers();
        initChatList();
        // Must run before bindKeyboardListener, because KeyboardLayoutListener reads the rootView
        // set here.
        initNickName();
        bindKeyboardListener();
        bindListeners();
    }
}
