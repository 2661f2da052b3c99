// Stand-in for the geetol SDK (not served by any registry): only the members this app calls.
package com.gtdev5.geetolsdk.mylibrary.initialization;

import android.app.Application;
import android.content.Context;

public class GeetolSDK {
    private static Context context;
    private static String baseUrl;

    public static void init(Application application, String url) {
        context = application;
        baseUrl = url;
    }

    public static Context getContext() {
        return context;
    }
}
