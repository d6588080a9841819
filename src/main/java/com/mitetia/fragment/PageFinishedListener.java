/*
 * Single-method callback for a finished page load.
 */
package com.mitetia.fragment;

public interface PageFinishedListener {
    void onPageFinished();
}
