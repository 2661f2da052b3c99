package com.example.jituo.qqkzt;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {

    /**
     * Hook the oncreate method from Application to impl, to notice the event.
     */
    void onProxyCreate();

    /**
     * Hook the attachBaseContext method from Application to impl, to notice the event.
     */
    void onProxyAttachBaseContext(Context base);

    /**
     * Hook the onConfigurationChanged method from Application to impl, to notice the event.
     */
    void onProxyConfigurationChanged(Configuration newConfig);

}
