// Stand-in for the geetol SDK (not served by any registry): only the members this app calls.
package com.gtdev5.geetolsdk.mylibrary.initialization;

import android.app.Application;
import android.content.Context;

// init keeps the application for the SDK's settings and toasts; the server address is not used here.
public class GeetolSDK {
    private static Context context;

    public static void init(Application application, String url) {
        context = application;
    }

    public static Context getContext() {
        return context;
    }
}
