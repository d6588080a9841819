/*
 * A mutable holder for one app entry, filled through setters; it is not Serializable and holds a
 * Drawable, so it cannot be passed as a Serializable extra.
 */
package com.mitetia.entity;

import android.graphics.drawable.Drawable;

/**
 * An installed app: package, label and icon.
 */
public class PInfo {
    private String packageName;
    private String appName;
    private Drawable icon;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
