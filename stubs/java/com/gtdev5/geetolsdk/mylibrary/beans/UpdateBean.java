// Stand-in for the geetol SDK (not served by any registry): only the members this app calls.
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

public class UpdateBean {
    private List<Gds> gds;

    public List<Gds> getGds() {
        return gds;
    }
}
