/*
 * Remembers the most recently resumed activity through a weak reference, so it never keeps a
 * closed screen alive; doBack does nothing when no activity is held.
 */
package com.example.jituo.qqkzt.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class DoBack {

    private static WeakReference<Activity> front = new WeakReference<>(null);

    public static void setFront(Activity activity) {
        front = new WeakReference<>(activity);
    }

    // 关闭最前面的页面，如同按下返回键
    public static void doBack() {
        Activity activity = front.get();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
