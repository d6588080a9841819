// Stand-in for the chat SDK's EMCallManager: incoming-call broadcast and a minimal call state.
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMCallManager {
    public enum CallState { IDLE, RINGING, ANSWERED }

    private static final String INCOMING_CALL_ACTION = "com.hyphenate.action.incomingcall";

    private final EMClient client;
    private CallState state = CallState.IDLE;
    private String callerId;
    private String callType;
    private final List<EMCallStateChangeListener> stateListeners = new CopyOnWriteArrayList<>();

    EMCallManager(EMClient client) {
        this.client = client;
    }

    public String getIncomingCallBroadcastAction() {
        return INCOMING_CALL_ACTION;
    }

    public synchronized void answerCall() {
        // When no call is ringing, the SDK throws; this stub just leaves the state unchanged.
        if (state == CallState.RINGING) {
            setState(CallState.ANSWERED);
        }
    }

    public synchronized void rejectCall() {
        endCall();
    }

    /** Hangs up; does nothing when there is no call. */
    public synchronized void endCall() {
        if (state != CallState.IDLE) {
            setState(CallState.IDLE);
        }
        callerId = null;
        callType = null;
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        stateListeners.remove(listener);
    }

    /** Sets the state and tells the state listeners on the main looper. */
    private void setState(final CallState newState) {
        state = newState;
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                for (EMCallStateChangeListener l : stateListeners) {
                    l.onCallStateChanged(newState);
                }
            }
        });
    }

    public synchronized CallState getCallState() {
        return state;
    }

    public synchronized String getCallerId() {
        return callerId;
    }

    /** "voice" or "video" while a call exists, else null. */
    public synchronized String getCallType() {
        return callType;
    }

    /**
     * TEST HOOK: an incoming call from {@code from}; {@code type} is "voice" or "video". The state
     * becomes RINGING and the incoming-call action is broadcast to the context given to
     * EMClient.init (or EaseUI.init) with extras "from", "type" and "to" (the logged-in user).
     */
    public void simulateIncomingCall(String from, String type) {
        Context context = client.getContext();
        if (context == null) {
            throw new IllegalStateException("EMClient.init(Context, EMOptions) has not been called");
        }
        synchronized (this) {
            setState(CallState.RINGING);
            callerId = from;
            callType = type;
        }
        Intent intent = new Intent(INCOMING_CALL_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("from", from);
        intent.putExtra("type", type);
        intent.putExtra("to", client.getCurrentUser());
        context.sendBroadcast(intent);
    }
}
