/*
 * Both buttons close the activity's saveHintDialog. The right one then sends quitMessageCode to
 * the activity's handler, which acts on it later.
 */
package com.mitetia.activity.welcome;

import com.mitetia.view.SaveHintDialog;

// The "leave without saving?" hint on the nickname step: left stays, right leaves the app
class SaveHintListener implements SaveHintDialog.OnButtonOnclickListener {
    final PersonalActivity activity;

    SaveHintListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftBtn() {
        this.activity.saveHintDialog.dismiss();
    }

    @Override
    public void onRightBtn() {
        this.activity.saveHintDialog.dismiss();
        // The dialog is dismissed first, so it is gone before the quit message is handled.
        this.activity.handler.sendEmptyMessage(this.activity.quitMessageCode);
    }
}
