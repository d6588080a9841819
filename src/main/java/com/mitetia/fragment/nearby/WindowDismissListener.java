/*
 * When the detail dialog closes, restores the magical screen's intro state and sets ready again.
 * Only after the screen is reset does it notify the optional DismissCallback, so the host sees the
 * idle state.
 */
package com.mitetia.fragment.nearby;

import android.content.DialogInterface;

class WindowDismissListener implements DialogInterface.OnDismissListener {
    final ShowWindowClickListener clickListener;

    WindowDismissListener(ShowWindowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        clickListener.fragment.showIntro();
        clickListener.fragment.ready = true;
        if (clickListener.fragment.dismissCallback != null) {
            clickListener.fragment.dismissCallback.onDismissed();
        }
    }
}
