// Stand-in for the chat SDK's EMConnectionListener: connection state changes of the client.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    /** @param error an {@link EMError} code, e.g. 206 (logged in elsewhere) or 207 (account removed). */
    void onDisconnected(int error);
}
