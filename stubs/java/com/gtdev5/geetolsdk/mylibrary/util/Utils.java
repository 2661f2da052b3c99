// Stand-in for the geetol SDK (not served by any registry): only the members this app calls.
package com.gtdev5.geetolsdk.mylibrary.util;

public class Utils {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
