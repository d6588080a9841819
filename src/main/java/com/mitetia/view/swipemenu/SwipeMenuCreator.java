/*
 * Called once for each newly built row, with an empty menu to add items to.
 */
package com.mitetia.view.swipemenu;

/**
 * Fills the menu that each row of a SwipeMenuListView shows when it is slid to the left.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
