/*
 * Adapts LitePalApplication to IApplicationListener so callers can trigger its create, attach and
 * configuration-change steps through the proxy methods, each forwarding straight to the matching
 * superclass method.
 */
package com.example.jituo.qqkzt;

import android.content.Context;
import android.content.res.Configuration;

import org.litepal.LitePalApplication;

public class LitePalApp extends LitePalApplication implements IApplicationListener {
    @Override
    public void onProxyCreate() {
        super.onCreate();
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
