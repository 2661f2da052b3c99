/*
 * Read-only update record that Gson fills by field name; versioncode is kept as the string
 * received, so comparing versions needs parsing.
 */
package com.example.jituo.qqkzt.bean;

public class VersionBean {
    private String versioncode;
    private String versionshow;
    private String content;
    private String downloadurl;

    public String getVersioncode() {
        return versioncode;
    }

    public String getVersionshow() {
        return versionshow;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadurl() {
        return downloadurl;
    }
}
