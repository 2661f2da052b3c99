// Stand-in for the geetol SDK (not served by any registry): only the members this app calls.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Vip {
    private String time;

    public String getTime() {
        return time;
    }
}
