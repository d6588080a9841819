/*
 * Drives the wish-bottle conversation screens under Robolectric against the stub server. The
 * helpers wish and reply post to its endpoints and return what the tests need. Each test then
 * opens NearPeopleListActivity or AnswerOtherActivity and checks the rows, the intents started and
 * the local MyMsgBean table. The list test starts from one reply on my own wish, opens its thread,
 * then drags the row left to reveal and press its delete button. The other tests check that
 * answers reach both the server and the local table without being shown twice, that stored
 * messages show oldest first, and that the first row's time label survives row reuse.
 */
package com.mitetia.activity.nearpeople;

import static com.mitetia.TestSupport.*;
import static com.mitetia.fragment.nearby.NearbyStub.call;
import static com.mitetia.fragment.nearby.NearbyStub.freshUser;
import static com.mitetia.fragment.nearby.NearbyStub.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.MyMsgBean;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WishConversationTest {

    /**
     * Posts a wish for auid and returns the "wid" the server assigns. The JSON is built by
     * concatenation, so auid and content must not contain quotes or backslashes.
     */
    private static int wish(String auid, String content) throws Exception {
        return new JSONObject(call("wishbottle/add", "{\"auid\":\"" + auid + "\",\"content\":\"" + content + "\"}")).getInt("wid");
    }

    /**
     * Posts a reply on wish wid from fauid to tauid and returns the raw response body, which
     * callers either ignore or search as text.
     */
    private static String reply(int wid, String from, String to, String content) throws Exception {
        return call("dynamicmessage/reply", "{\"wid\":" + wid + ",\"fauid\":\"" + from + "\",\"tauid\":\"" + to
                + "\",\"content\":\"" + content + "\"}");
    }

    @Test
    public void myWishConversationsAreListedAndOpenTheirThread() throws Exception {
        String me = freshUser();
        String other = newUser();
        int wid = wish(me, "想去海边");
        reply(wid, other, me, "我也想去");
        NearPeopleListActivity activity = Robolectric.buildActivity(NearPeopleListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_peopleList);
        // A row can be laid out before its content is bound, so waiting for one row is not enough:
        // the wait also needs tvContent to be non-empty.
        waitFor(() -> list.getChildCount() == 1 && !text(list.getChildAt(0), R.id.tvContent).isEmpty());
        View row = list.getChildAt(0);
        assertEquals("我也想去", text(row, R.id.tvContent));
        // The count shows the single reply posted above.
        assertEquals("1", text(row, R.id.item_wish_count));
        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerOtherActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(wid, opened.getIntExtra("wid", 0));
        // The thread is opened with the replier's id, not the wish owner's.
        assertEquals(other, opened.getStringExtra("auid"));
        // swiped left, the row shows its delete button, which removes it
        long t = SystemClock.uptimeMillis();
        // The drag starts at x 250 and moves left in 30-pixel steps through 230, 200 ... 50. That
        // is seven moves, stamped 20 to 200 ms after the down, and the lift comes at 50 at 250 ms:
        // 200 pixels in all, at the row's vertical middle.
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, y, 0));
        for (int x = 230; x >= 50; x -= 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 250 - x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 50, y, 0));
        View delete = row.findViewById(R.id.button_delete);
        // After the lift the row must rest scrolled by exactly the delete button's width, fully
        // open rather than part-way.
        assertEquals(delete.getWidth(), row.getScrollX());
        delete.performClick();
        waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void answersAreShownSentAndNotStoredTwice() throws Exception {
        String me = freshUser();
        String other = newUser();
        int wid = wish(other, "想学游泳");
        reply(wid, other, me, "你会游泳吗");
        // The same wid and auid extras the list row sends, plus nickName, open the thread
        // directly.
        Intent intent = new Intent().putExtra("wid", wid).putExtra("auid", other).putExtra("nickName", "对方");
        AnswerOtherActivity activity = Robolectric.buildActivity(AnswerOtherActivity.class, intent).setup().get();
        RecyclerView messages = activity.findViewById(R.id.rv_msgList);
        // The one item is the reply posted above, loaded from the server.
        waitFor(() -> messages.getAdapter().getItemCount() == 1);
        TextView input = activity.findViewById(R.id.et_msgInput);
        input.setText("会一点");
        activity.findViewById(R.id.btn_sendOut).performClick();
        input.setText("你呢"); // sent before the first answer is confirmed
        activity.findViewById(R.id.btn_sendOut).performClick();
        settle();
        Set<String> stored = new HashSet<>();
        // Reads back what the screen saved locally for this partner; the set of contents must be
        // exactly the two answers.
        for (MyMsgBean sent : ForeSeeApplication.db.selector(MyMsgBean.class).where("auid", "=", other).findAll()) {
            stored.add(sent.getContent());
        }
        assertEquals(new HashSet<>(Arrays.asList("会一点", "你呢")), stored);
        // The first answer must also have reached the server's reply list for this wish and
        // partner.
        assertTrue(call("dynamicmessage/replylist?wid=" + wid + "&auid=" + other, null).contains("会一点"));
        activity.finish();
        // A second screen built from the same intent loads the thread anew. Three items means the
        // server reply plus the two answers, with no answer listed twice.
        AnswerOtherActivity again = Robolectric.buildActivity(AnswerOtherActivity.class, intent).setup().get();
        RecyclerView shown = again.findViewById(R.id.rv_msgList);
        settle();
        assertEquals(3, shown.getAdapter().getItemCount());
    }

    @Test
    public void storedMessagesWeeksApartShowOldestFirst() throws Exception {
        // Called for its effect; the id it returns is not used.
        freshUser();
        String other = newUser();
        int wid = wish(other, "想看极光");
        // The rows are written straight to the local table, not sent through the screen. Each
        // row's content is its createTime, so the order shown can be read from the contents.
        for (String time : new String[]{"2024-01-01 09:00:00", "2024-02-10 09:00:00"}) {
            MyMsgBean sent = new MyMsgBean();
            sent.setAuid(other);
            sent.setWid(wid);
            sent.setContent(time);
            sent.setCreateTime(time);
            ForeSeeApplication.db.save(sent);
        }
        Intent intent = new Intent().putExtra("wid", wid).putExtra("auid", other).putExtra("nickName", "对方");
        AnswerOtherActivity activity = Robolectric.buildActivity(AnswerOtherActivity.class, intent).setup().get();
        settle();
        // messages is the screen's own list, read directly rather than through the RecyclerView.
        assertEquals("2024-01-01 09:00:00", activity.messages.get(0).getContent());
        assertEquals("2024-02-10 09:00:00", activity.messages.get(1).getContent());
    }

    @Test
    public void theFirstMessageShowsItsTimeAfterScrollingBackUpALongThread() throws Exception {
        String me = freshUser();
        String other = newUser();
        int wid = wish(me, "想看日出");
        // Twenty replies make a thread taller than the screen. The list opens at its end, so the
        // first row has to be bound again when scrolled back to.
        for (int i = 0; i < 20; i++) reply(wid, other, me, "第" + i + "条");
        Intent intent = new Intent().putExtra("wid", wid).putExtra("auid", other).putExtra("nickName", "对方");
        RecyclerView list = Robolectric.buildActivity(AnswerOtherActivity.class, intent).setup().get().findViewById(R.id.rv_msgList);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The first message must show its time even when it is bound into a reused row.
        assertEquals(View.VISIBLE, firstRowAfterScrollingBack(list).findViewById(R.id.chat_message_other_send_time).getVisibility());

        // a thread I start on another's wish
        intent.putExtra("wid", wish(other, "想学画画"));
        // The same intent, now with the new wid but the same auid and nickName, opens a thread on
        // the other's wish in which every message is my own.
        AnswerOtherActivity mine = Robolectric.buildActivity(AnswerOtherActivity.class, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            // Sends go through the screen's inputEdit and sendButton fields directly.
            mine.inputEdit.setText("第" + i + "条");
            mine.sendButton.performClick();
        }
        RecyclerView sent = mine.findViewById(R.id.rv_msgList);
        assertEquals(View.VISIBLE, firstRowAfterScrollingBack(sent).findViewById(R.id.chat_message_self_send_time).getVisibility());
    }

    /** Scrolls a thread shown at its end back to its first row, reusing rows on the way, and returns that row. */
    private static View firstRowAfterScrollingBack(RecyclerView list) throws Exception {
        // Twenty scrolls of 100 pixels move 2000 pixels up, passing rows back through reuse.
        // findViewByPosition returns null if row 0 is not attached afterwards.
        settle();
        for (int i = 0; i < 20; i++) list.scrollBy(0, -100);
        return list.getLayoutManager().findViewByPosition(0);
    }
}
