/*
 * Carries the update information the client compares with its own version code. The version
 * numbers are ints. The download address and the message are kept as text.
 */
package com.db.db_person.bean;

/**
 * 版本信息
 */
public class Version {
    /**
     * 最新版本号，与 versionCode 比较
     */
    private int currentVersion;
    /**
     * 最低可用版本号，低于它必须更新
     */
    private int minVersion;
    /**
     * The download address and the message are stored as given; this class does not decide when to
     * show them.
     */
    private String downLoadUrl;
    private String message;

    public int getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    public int getMinVersion() {
        return minVersion;
    }

    /**
     * No check ties minVersion to currentVersion, so the two values are stored independently.
     */
    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
