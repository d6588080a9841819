/*
 * Receives the file that a download produced.
 */
package com.mitetia.service;

import java.io.File;

public interface FileResultListener {
    void onResult(File file);
}
