// Stand-in for the feedback/pay library (not served by any registry): only the members this app calls.
// Its settings live in the geetol SDK's SpUtils, so both see the same User_Agreement flag.
package com.jtjsb.feedbacklib;

import android.content.Context;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance(Context context) {
        return INSTANCE;
    }

    public boolean getConfigBoolean(String key) {
        return SpUtils.getInstance().getBoolean(key, false);
    }

    public void setConfigBoolean(String key, boolean value) {
        SpUtils.getInstance().putBoolean(key, value);
    }
}
