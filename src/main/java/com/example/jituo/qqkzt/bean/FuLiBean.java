/*
 * Read-only holder that Gson fills by field name, so big_image must keep the JSON key's spelling.
 */
package com.example.jituo.qqkzt.bean;

public class FuLiBean {
    private String title;
    private String url;
    private String big_image;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getBig_image() {
        return big_image;
    }
}
