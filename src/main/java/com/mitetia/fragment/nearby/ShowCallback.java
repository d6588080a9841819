/*
 * Lets a host react just before the wish detail dialog opens.
 */
package com.mitetia.fragment.nearby;

public interface ShowCallback {
    void onShowing();
}
