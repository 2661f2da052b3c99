// Stand-in for the geetol SDK (not served by any registry): only the members this app calls.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class ResultBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
