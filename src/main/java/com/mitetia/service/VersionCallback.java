/*
 * Reports the result of a version check: either no update, or the details of an available update.
 */
package com.mitetia.service;

import com.mitetia.entity.VersionModel;

public interface VersionCallback {

    void onNoUpdate();

    void onUpdateAvailable(VersionModel versionModel);
}
