// Stand-in for the feedback/pay library (not served by any registry): only the members this app calls.
// The login gate (a sign-in stand-in): passes once an account has logged in through the app's
// login screen, which records "is_login" in AppConfig; else opens that screen.
package com.jtjsb.feedbacklib.utils;

import android.app.Activity;
import android.content.Intent;

import com.jtjsb.feedbacklib.AppConfig;

public class NewUtils {
    public static boolean isRecharge(String appId, Activity activity, Class<?> loginClass) {
        if (AppConfig.getInstance(activity).getConfigBoolean("is_login")) {
            return true;
        }
        activity.startActivity(new Intent(activity, loginClass));
        return false;
    }
}
