/*
 * Describes the latest app version as an int versionCode, a versionName string and content text.
 */
package com.pritania.entity;

/**
 * The latest app version.
 */
public class VersionBean {
    private int versionCode;
    private String versionName;
    private String content;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }
}
