/*
 * Read-only holder of a link and an image that Gson fills by field name.
 */
package com.example.jituo.qqkzt.bean;

public class TuijianBean {
    private String url;
    private String big_image;

    public String getUrl() {
        return url;
    }

    public String getBig_image() {
        return big_image;
    }
}
