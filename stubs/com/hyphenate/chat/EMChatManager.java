// Stand-in for the chat SDK's EMChatManager: in-process message delivery and per-user conversations.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    /** owner user id -> (conversation id -> conversation). Guarded by this. */
    private final Map<String, Map<String, EMConversation>> byOwner = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    private EMConversation conversation(String owner, String id, EMConversation.EMConversationType type,
                                        boolean create) {
        Map<String, EMConversation> map = byOwner.get(owner);
        if (map == null) {
            if (!create) {
                return null;
            }
            map = new LinkedHashMap<>();
            byOwner.put(owner, map);
        }
        EMConversation c = map.get(id);
        if (c == null && create) {
            c = new EMConversation(id, type);
            map.put(id, c);
        }
        return c;
    }

    /**
     * Stores the message in the sender's conversation with the recipient and (single chat) a copy
     * in the recipient's conversation with the sender. Then, on the main looper: status SUCCESS,
     * the message's status callback onSuccess(), and if the recipient is the logged-in user the
     * message listeners hear onMessageReceived (onCmdMessageReceived for CMD; CMD messages are not
     * stored). The sender is getFrom(), defaulting to the logged-in user: to simulate another
     * user writing to the logged-in one, call setFrom(otherUser) before sending.
     */
    public void sendMessage(final EMMessage message) {
        // Unlike the SDK, which sends the message through its server and can fail on a lost
        // connection, this stub checks only that sender, recipient and body are set. It never
        // consults isConnected(), and nothing leaves the process.
        final EMCallBack callback = message.getMessageStatusCallback();
        if (message.getFrom() == null) {
            message.setFrom(client.getCurrentUser());
        }
        final String from = message.getFrom();
        final String to = message.getTo();
        if (from == null || to == null || message.getBody() == null) {
            message.setStatus(EMMessage.Status.FAIL);
            final int code = from == null ? EMError.USER_NOT_LOGIN : EMError.MESSAGE_INVALID;
            EMClient.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(code, from == null ? "User is not logged in" : "Invalid message");
                    }
                }
            });
            return;
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        final boolean cmd = message.getType() == EMMessage.Type.CMD;
        EMMessage copy = null;
        synchronized (this) {
            if (!cmd) {
                conversation(from, to, EMConversation.typeOf(message.getChatType()), true).appendMessage(message);
            }
            if (message.getChatType() == EMMessage.ChatType.Chat && !from.equals(to)) {
                copy = message.copyForRecipient();
                if (!cmd) {
                    conversation(to, from, EMConversation.EMConversationType.Chat, true).appendMessage(copy);
                }
            }
        }
        final EMMessage received = copy != null && to.equals(client.getCurrentUser()) ? copy : null;
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                message.setStatus(EMMessage.Status.SUCCESS);
                if (callback != null) {
                    callback.onSuccess();
                }
                if (received == null) {
                    return;
                }
                for (EMMessageListener l : messageListeners) {
                    List<EMMessage> list = new ArrayList<>(Collections.singletonList(received));
                    if (cmd) {
                        l.onCmdMessageReceived(list);
                    } else {
                        l.onMessageReceived(list);
                    }
                }
            }
        });
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** Nothing to load: conversations are kept in memory. */
    public void loadAllConversations() {
    }

    /** A snapshot of the logged-in user's conversations (empty when nobody is logged in). */
    public synchronized Map<String, EMConversation> getAllConversations() {
        String owner = client.getCurrentUser();
        Map<String, EMConversation> map = owner == null ? null : byOwner.get(owner);
        return map == null ? new LinkedHashMap<String, EMConversation>() : new LinkedHashMap<>(map);
    }

    /** The logged-in user's conversation with {@code id}, or null. */
    public synchronized EMConversation getConversation(String id) {
        String owner = client.getCurrentUser();
        return owner == null ? null : conversation(owner, id, EMConversation.EMConversationType.Chat, false);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        String owner = client.getCurrentUser();
        return owner == null ? null : conversation(owner, id, type, createIfNotExists);
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation c : getAllConversations().values()) {
            count += c.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation c : getAllConversations().values()) {
            c.markAllMessagesAsRead();
        }
    }

    /** Removes the logged-in user's conversation (with its messages; the flag makes no difference). */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        String owner = client.getCurrentUser();
        Map<String, EMConversation> map = owner == null ? null : byOwner.get(owner);
        return map != null && map.remove(id) != null;
    }
}
