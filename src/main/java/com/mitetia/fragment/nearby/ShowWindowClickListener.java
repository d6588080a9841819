/*
 * Opens a ClickWindow dialog showing the current wish and hides the result views behind it. When
 * the dialog closes, WindowDismissListener restores the intro state.
 */
package com.mitetia.fragment.nearby;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.mitetia.R;
import com.mitetia.view.nearbyview.ClickWindow;

class ShowWindowClickListener implements View.OnClickListener {
    final MagicalFragment fragment;

    ShowWindowClickListener(MagicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The host callback runs before the dialog is built, while the screen is still in its
        // result state.
        if (fragment.showCallback != null) {
            fragment.showCallback.onShowing();
        }
        fragment.clickWindow = new ClickWindow(fragment.activity, R.style.theme_dialog);
        // requestWindowFeature has to come before show, because Android rejects it once the dialog
        // content has been added.
        fragment.clickWindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fragment.clickWindow.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fragment.clickWindow.show();
        fragment.saveButton.setVisibility(View.GONE);
        fragment.shareIcon.setVisibility(View.GONE);
        fragment.detailButton.setVisibility(View.GONE);
        fragment.statusText.setVisibility(View.GONE);
        // When auid is null the dialog opens without setLookMessage being called.
        if (fragment.wish.getAuid() != null) {
            fragment.clickWindow.setLookMessage(fragment.wish);
        }
        fragment.clickWindow.setOnDismissListener(new WindowDismissListener(this));
    }
}
