package com.mitetia.chat;

import android.content.Context;

/**
 * A call as its screen holds it: the screen's context and its buttons.
 */
class ChatContainer {
    final Context context;
    final CallPanel fragment;

    ChatContainer(Context context, CallPanel fragment) {
        this.context = context;
        this.fragment = fragment;
    }
}
