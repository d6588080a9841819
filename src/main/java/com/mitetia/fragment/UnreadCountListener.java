/*
 * Receives an unread message count; implementers decide how to show it.
 */
package com.mitetia.fragment;

public interface UnreadCountListener {

	public void onUnreadCountChanged(int count);

}
