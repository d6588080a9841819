// Stand-in for the chat SDK's EMCallStateChangeListener: hears EMCallManager's call state.
package com.hyphenate.chat;

public interface EMCallStateChangeListener {
    /** Called on the main looper with the new state; IDLE means the call has ended. */
    void onCallStateChanged(EMCallManager.CallState callState);
}
