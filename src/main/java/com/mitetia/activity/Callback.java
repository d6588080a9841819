/*
 * Single-method callback that reports when an operation has completed.
 */
package com.mitetia.activity;

public interface Callback {
    void onDone();
}
