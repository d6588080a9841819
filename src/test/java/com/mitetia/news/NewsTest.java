/*
 * Robolectric tests for the news tab of the main menu and the screens behind it: the unread badge,
 * the counts in the tab's rows, the conversation list, the chat screen, customer service and
 * comments. Helpers set up state over HTTP on the server (call, signIn, comment) and in the chat
 * client (chatLogin, receive). Tests do this before building the activities, which read it as they
 * load. The main badge is checked as a sum: the two service notices plus one chat message or one
 * wish reply make 3.
 */
package com.mitetia.news;

import static com.mitetia.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.mitetia.R;
import com.mitetia.activity.BrowserActivity;
import com.mitetia.activity.CommentAllActivity;
import com.mitetia.activity.MainMenuActivity;
import com.mitetia.activity.newsfeed.ConversationListActivity;
import com.mitetia.activity.newsfeed.CostumerServiceActivity;
import com.mitetia.activity.newsfeed.CostumerServiceDetailActivity;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.chat.ChatActivity;
import com.mitetia.chat.HuanxinManager;
import com.mitetia.entity.CommentModel;
import com.mitetia.fragment.FragmentNews;
import com.mitetia.util.ApiUrls;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /** Asks the stub server; answers the first value of {@code field} in its JSON. */
    static String call(String method, String url, String field) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            String json = s.useDelimiter("\\A").next();
            Matcher m = Pattern.compile("\"" + field + "\":\"?([^\",}]*)").matcher(json);
            return m.find() ? m.group(1) : json;
        }
    }

    /** A new server user, who is also the app's user. */
    public static String signIn() throws Exception {
        // The assignment sets AppConstants.userId and also yields the id, so the app and the test
        // act as the same user. nanoTime makes the token differ on every call.
        return AppConstants.userId = call("GET", ApiUrls.weixinLoginUrl + "?token=news" + System.nanoTime(), "userid");
    }

    /** {@code from} comments on the latest post of u10002, addressed to {@code to}. */
    static void comment(String from, String to, String text) throws Exception {
        // Takes the first gid in the answer for u10002's posts, then posts the comment with all
        // values in the query string.
        String gid = call("GET", ApiUrls.gossipInfoUrl + "auid=u10002", "gid");
        call("POST", ApiUrls.gossipDetailsUrl + "auid=" + from + "&gid=" + gid + "&action=comment&to=" + to + "&content=" + text, "");
    }

    /**
     * Searches depth-first: the view itself if it is of the type, else the first match among its
     * children in order, else null. A view that is not a ViewGroup ends its branch at once.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Chat user {@code me} is logged in; {@code other} exists; the app's chat listeners hear it. */
    static void chatLogin(String me, String other) throws Exception {
        // Chat state is reset first, and HuanxinManager is initialised before either account
        // exists or anyone logs in. The final idle runs whatever the login posted to the main
        // thread before the caller goes on.
        EMClient.resetForTests();
        EaseUI.resetForTests();
        HuanxinManager.getInstance().init(RuntimeEnvironment.getApplication());
        EMClient.getInstance().createAccount(me, "123456");
        EMClient.getInstance().createAccount(other, "123456");
        EMClient.getInstance().login(me, "123456", null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void receive(String from, String to, String text) {
        // Built as an outgoing message to `to` whose sender is set to `from`; the tests use this
        // to make `to` receive it. The idle afterwards lets the app's listeners act on it before
        // the next assertion.
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        message.setFrom(from);
        EMClient.getInstance().chatManager().sendMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Slides row {@code position} to the left and taps its first menu button. */
    static void swipeDelete(ListView list, int position) {
        ViewGroup row = (ViewGroup) list.getChildAt(position);
        float y = row.getTop() + row.getHeight() / 2f, w = list.getWidth();
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Sends down, move and up events 20 ms apart along the row's middle, at 0.9, 0.5 and
            // 0.1 of the list width. For a width of 1000 that is x = 900, 500 and 100, a drag to
            // the left. The row's second child is then taken as the revealed menu, and its first
            // child is clicked.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], w * (0.9f - 0.4f * i), y, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
    }

    /** Opens the news tab of the main menu and answers its view. */
    static View newsTab(FragmentActivity menu) {
        // Shows the news tab and idles the looper so the fragment switch has run. Only a visible
        // FragmentNews counts, so null means the tab did not come up.
        menu.findViewById(R.id.tab_main_notifacation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment tab : menu.getSupportFragmentManager().getFragments())
            if (tab instanceof FragmentNews && tab.isVisible()) return tab.getView();
        return null;
    }

    /**
     * The badge starts at the two service notices; a chat message makes it 3, and reading the chat
     * then resuming brings it back to 2. A wish reply added on the server afterwards must show in
     * the notice row once the tab is left and entered again.
     */
    @Test
    public void badgeDropsOnceChatsAreReadAndALaterReplyIsShown() throws Exception {
        String me = signIn();
        chatLogin(me, "u10002");
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        MainMenuActivity menu = controller.get();
        View screen = menu.getWindow().getDecorView(), news = newsTab(menu);
        waitFor(() -> text(news, R.id.service_count).equals("2")); // no wish reply yet
        receive("u10002", me, "在吗");
        waitFor(() -> text(screen, R.id.main_unread_badge).equals("3"));

        EMClient.getInstance().chatManager().getConversation("u10002").markAllMessagesAsRead();
        controller.pause().resume();
        settle(); // the resume's refresh is answered before the wish exists
        assertEquals("2", text(screen, R.id.main_unread_badge));

        String wid = call("POST", ApiUrls.wishBottleAddUrl + "?auid=" + me + "&content=wish", "wid");
        call("POST", ApiUrls.dynamicReplyUrl + "?wid=" + wid + "&fauid=u10001&tauid=" + me + "&content=hi", "");
        // Leaving for another tab and coming back is the step after which the reply is expected on
        // the news tab.
        menu.findViewById(R.id.tab_main_my).performClick();
        newsTab(menu);
        waitFor(() -> text(news, R.id.noticeBadge).equals("小雨:hi"));
        assertEquals(View.VISIBLE, news.findViewById(R.id.noticeBadge).getVisibility());
        assertEquals(View.VISIBLE, news.findViewById(R.id.wishBadge).getVisibility());
    }

    /**
     * Two notices and one wish reply give 3. Once the wish is discarded on the server, reloading
     * the tab must drop its reply and leave 2.
     */
    @Test
    public void badgeDropsTheRepliesOfAWishThatIsGone() throws Exception {
        String me = signIn();
        String wid = call("POST", ApiUrls.wishBottleAddUrl + "?auid=" + me + "&content=wish", "wid");
        call("POST", ApiUrls.dynamicReplyUrl + "?wid=" + wid + "&fauid=u10001&tauid=" + me + "&content=hi", "");
        chatLogin(me, "u10002");
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        View screen = menu.getWindow().getDecorView();
        newsTab(menu);
        waitFor(() -> text(screen, R.id.main_unread_badge).equals("3")); // two notices and the reply

        call("POST", ApiUrls.wishBottleDiscardUrl + "wid=" + wid + "&auid=" + me, "");
        menu.findViewById(R.id.tab_main_my).performClick();
        newsTab(menu);
        settle();
        assertEquals("2", text(screen, R.id.main_unread_badge));
    }

    /**
     * All data exists before the activity starts: one wish reply, two comments and two service
     * notices. Each is counted in its own row, and the newest comment and the reply are shown as
     * sender and text.
     */
    @Test
    public void newsTabShowsEachCountInItsOwnRow() throws Exception {
        String me = signIn();
        String wid = call("POST", ApiUrls.wishBottleAddUrl + "?auid=" + me + "&content=wish", "wid");
        call("POST", ApiUrls.dynamicReplyUrl + "?wid=" + wid + "&fauid=u10001&tauid=" + me + "&content=hi", "");
        comment("u10003", me, "nice");
        comment("u10001", me, "yes");
        chatLogin(me, "u10002");
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        FragmentActivity menu = controller.get();
        View root = newsTab(menu);
        waitFor(() -> root.findViewById(R.id.news_commentLayout).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, root.findViewById(R.id.news_serviceLayout).getVisibility());
        assertEquals("2", text(root, R.id.service_count));
        assertEquals(View.VISIBLE, root.findViewById(R.id.news_wishLayout).getVisibility());
        assertEquals("1", text(root, R.id.wish_count));
        assertEquals("小雨:hi", text(root, R.id.noticeBadge));
        assertEquals("刚刚", text(root, R.id.wishBadge));
        assertEquals("小雨:yes", text(root, R.id.commentText));
        assertEquals("刚刚", text(root, R.id.commentTime));
        assertEquals("2", text(root, R.id.commentBadge));

        // A chat message arrives: the chat row shows it, then again from what was stored once the tab comes back.
        receive("u10002", me, "在吗");
        // Waits for the stored last_username as well as the row. The row is then cleared, so after
        // resume only the stored values can bring the text back.
        waitFor(() -> text(root, R.id.lastMessage).equals("阿哲:在吗") && !AppUtils.getPreference(menu, "last_username", "").isEmpty());
        assertEquals(View.VISIBLE, root.findViewById(R.id.news_chatLayout).getVisibility());
        assertEquals("1", text(root, R.id.unreadHint));
        assertTrue(text(root, R.id.lastTime).endsWith("秒前"));
        ((TextView) root.findViewById(R.id.lastMessage)).setText("");
        controller.pause().resume();
        assertEquals("阿哲:在吗", text(root, R.id.lastMessage));
        assertTrue(text(root, R.id.lastTime).endsWith("秒前"));
    }

    @Test
    public void conversationListShowsChatsAndOpensTheChatScreen() throws Exception {
        chatLogin("news-c1", "news-c2");
        receive("news-c2", "news-c1", "在吗");
        ConversationListActivity screen = Robolectric.buildActivity(ConversationListActivity.class).setup().visible().get();
        ListView list = find(screen.findViewById(R.id.upload_rl_bottom), ListView.class);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString().endsWith(" (1)"));
        assertTrue(((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getText().toString().startsWith("在吗"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("news-c2", open.getStringExtra("userId"));
    }

    @Test
    public void chatScreenSendsReceivesAndDeletesAMessage() throws Exception {
        chatLogin("news-m1", "news-m2");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "news-m2")).setup().visible().get();
        View screen = chat.findViewById(R.id.chat_container);
        ListView list = find(screen, ListView.class);
        receive("news-m2", "news-m1", "在吗");
        EditText input = find(screen, EditText.class);
        input.setText("你好");
        ((ViewGroup) input.getParent()).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("在吗", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("你好", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals(EMMessage.Direct.SEND, ((EMMessage) list.getAdapter().getItem(1)).direct());

        ContextMenu.ContextMenuInfo pressed = new AdapterView.AdapterContextMenuInfo(list.getChildAt(0), 0, 0);
        chat.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(R.id.delete_message) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return pressed;
            }
        });
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("news-m2").getAllMessages().size());
        assertEquals(EMMessage.Direct.SEND, ((EMMessage) list.getAdapter().getItem(0)).direct());
    }

    @Test
    public void customerServiceListsUnseenFirstAndShowsTheDetail() throws Exception {
        String me = signIn();
        ActivityController<CostumerServiceActivity> controller = Robolectric.buildActivity(CostumerServiceActivity.class).setup().visible();
        ListView list = (ListView) controller.get().findViewById(R.id.service_title_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The text is kept because the row order changes after the resume, and the last check
        // looks for it at position 0.
        String second = text(list.getAdapter().getView(1, null, list), R.id.brief_content);

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(controller.get()).getNextStartedActivity();
        View detail = Robolectric.buildActivity(CostumerServiceDetailActivity.class, open).setup().get().getWindow().getDecorView();
        waitFor(() -> text(detail, R.id.service_detail_content).length() > 0);
        assertFalse(text(detail, R.id.newsfeed_title_view).isEmpty());

        // The item just read is seen now: back on the list the other, unseen one comes first.
        controller.pause().resume();
        waitFor(() -> second.equals(text(list.getAdapter().getView(0, null, list), R.id.brief_content)));
        assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.see_icon).getVisibility());
        assertEquals(2, ForeSeeApplication.manager.getList(AppConstants.customerServiceListKey).size());
        assertEquals("1", call("GET", ApiUrls.dynamicMessageListUrl + "auid=" + me, "count"));
    }

    @Test
    public void commentsOpenMarkReadAndSwipeDelete() throws Exception {
        String me = signIn();
        comment("u10003", me, "first");
        comment("u10001", me, "second");
        CommentAllActivity screen = Robolectric.buildActivity(CommentAllActivity.class).setup().visible().get();
        ListView list = (ListView) screen.findViewById(R.id.comment_list_view);
        waitFor(() -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.push_count).getVisibility());

        list.performItemClick(row, 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("IntentURL").startsWith(ApiUrls.gossipDetailsUrl + "auid=" + me + "&gid="));
        assertEquals(View.GONE, row.findViewById(R.id.push_count).getVisibility());
        int cid = ((CommentModel) list.getAdapter().getItem(0)).getCid();
        assertEquals(1, ForeSeeApplication.db.selector(CommentModel.class).where("cid", "=", cid).and("isRead", "=", 1).count());

        // The unread one is not stored, so it stays; the read one goes.
        swipeDelete(list, 1);
        assertEquals("未读消息不能删除", ShadowToast.getTextOfLatestToast());
        swipeDelete(list, 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(0, ForeSeeApplication.db.selector(CommentModel.class).where("cid", "=", cid).count());
    }
}
