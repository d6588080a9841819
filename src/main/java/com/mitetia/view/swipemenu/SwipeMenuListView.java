/*
 * Wraps the given adapter so every row is a SwipeMenuLayout, and handles touches in
 * dispatchTouchEvent before ListView sees them. A horizontal drag scrolls a row between closed
 * (scrollX 0) and open (scrollX equal to its menu width). On release the row opens if it is past
 * halfway and closes otherwise. openRow is the single open row: opening another row closes it, and
 * so does a touch outside its menu. Button taps close the row and report the position, menu and
 * button index.
 */
package com.mitetia.view.swipemenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows slide left to show a menu made by the SwipeMenuCreator; one row is open at
 * a time, and a tap on a menu button reports the row's position and the button's index.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeOpenListener {
        void onSwipeOpen(boolean open);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeOpenListener swipeOpenListener;
    /**
     * Pixels a finger must travel before a move can count as a swipe.
     */
    private final int touchSlop;
    private float downX, downY;
    /**
     * Set once a drag is taken as a swipe; from then until release the list gets no further events
     * of the gesture.
     */
    private boolean swiping;
    /**
     * Row under the finger at ACTION_DOWN, or null if the touch was not on a row.
     */
    private SwipeMenuLayout touchedRow;
    private SwipeMenuLayout openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnSwipeOpenListener(OnSwipeOpenListener listener) {
        this.swipeOpenListener = listener;
    }

    /** Closes the open row, if any, without telling the OnSwipeOpenListener. */
    public void smoothCloseMenu() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }

    /**
     * Tells the listener only when a row really was open, then closes it.
     */
    private void closeMenu() {
        if (openRow != null && swipeOpenListener != null) {
            swipeOpenListener.onSwipeOpen(false);
        }
        smoothCloseMenu();
    }

    private void openMenu(SwipeMenuLayout row) {
        // Shuts any other open row first, which keeps at most one row open.
        if (openRow != null && openRow != row) {
            openRow.scrollTo(0, 0);
        }
        row.scrollTo(row.getMenuWidth(), 0);
        openRow = row;
        if (swipeOpenListener != null) {
            swipeOpenListener.onSwipeOpen(true);
        }
    }

    void onMenuButtonClick(SwipeMenuLayout row, int index) {
        // Closes the row before reporting, so the listener sees no open row.
        closeMenu();
        if (menuItemClickListener != null) {
            menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                // getChildAt needs the position relative to the first visible child, hence the
                // subtraction.
                int position = pointToPosition((int) downX, (int) downY);
                View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                touchedRow = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
                // A touch outside the open row's menu closes it.
                if (openRow != null && (openRow != touchedRow || downX < getWidth() - openRow.getMenuWidth())) {
                    // With a 1080 px list and a 200 px menu, a touch left of x 880, or on another
                    // row, closes the open one.
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = downX - ev.getX();
                // A swipe starts once the horizontal travel passes the slop and outweighs the
                // vertical travel, so vertical scrolls stay with the list.
                if (!swiping && touchedRow != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    // Sends ListView a cancel so it drops any press or scroll it began before the
                    // swipe took over.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // An open row starts from its menu width, so dragging right (dx negative)
                    // closes it: with a 200 px menu, a 150 px drag right leaves scrollX 50.
                    int start = touchedRow == openRow ? touchedRow.getMenuWidth() : 0;
                    touchedRow.scrollTo((int) Math.max(0, Math.min(touchedRow.getMenuWidth(), start + dx)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // A row more than half open snaps open. Otherwise it shuts, and the listener
                    // is told only if this row was the open one. With a 200 px menu, scrollX 50
                    // shuts.
                    if (touchedRow.getScrollX() > touchedRow.getMenuWidth() / 2) {
                        openMenu(touchedRow);
                    } else if (touchedRow == openRow) {
                        closeMenu();
                    } else {
                        touchedRow.scrollTo(0, 0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every adapter is wrapped so its rows get a menu; null clears the list.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Puts each of the wrapped adapter's views into a row with its menu. */
    private class MenuAdapter extends BaseAdapter {
        final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Forwards the wrapped adapter's changes, so the list refreshes when its data changes.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every view this adapter returns is a SwipeMenuLayout, so recycled views can be cast.
            // The creator runs only when a new row is built.
            SwipeMenuLayout row = (SwipeMenuLayout) convertView;
            if (row == null) {
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new SwipeMenuLayout(getContext(), menu, SwipeMenuListView.this);
            }
            // The previous content view is handed back to the wrapped adapter for reuse.
            row.setContentView(adapter.getView(position, row.contentView, row));
            row.position = position;
            // A recycled row that is not the open one is scrolled shut, so it does not show a menu
            // left open from another position.
            if (row != openRow) {
                row.scrollTo(0, 0);
            }
            return row;
        }
    }
}
