/*
 * Ends the browser activity after a page reports a successful publish, returning result code 4373
 * with its launching intent.
 */
package com.mitetia.activity;

class PublishSucceedTask implements Runnable {
    final BrowserJsInterface parent;

    PublishSucceedTask(BrowserJsInterface parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.setResult(4373, parent.activity.getIntent());
        parent.activity.finish();
        parent.activity.animateForward();
    }
}
