/*
 * Lets a host react after the wish detail dialog opened from MagicalFragment is closed.
 */
package com.mitetia.fragment.nearby;

public interface DismissCallback {
    void onDismissed();
}
