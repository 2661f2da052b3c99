/*
 * Application class that initialises the SDKs at startup, running most of the setup only once the
 * stored User_Agreement flag is true.
 */
package com.example.jituo.qqkzt;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.example.jituo.qqkzt.adset.ExecuteTaskManager;
import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.ledong.lib.leto.Leto;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.litepal.LitePal;

public class MyApplication extends Application {

    private String APP_ID="YOUR_APP_ID";

    public class ImplLitePalApp extends LitePalApp {
        @Override
        public void onCreate() {
            super.onCreate();

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GeetolSDK.init(this, "http://sdk.example/app/");
        SpUtils spUtils = SpUtils.getInstance();
        boolean user_agreement = spUtils.getBoolean("User_Agreement", false);
        // With the flag false, only GeetolSDK.init has run by the end of onCreate.
        if (user_agreement) {
            init();
        }

    }

    public void init() {
        // A LitePalApp subclass is constructed and its onCreate is called directly, outside the
        // system lifecycle, before LitePal.initialize receives this application.
        ImplLitePalApp implLitePalApp = new ImplLitePalApp();
        implLitePalApp.onCreate();
        LitePal.initialize(this);
        boolean user_agreement = SpUtils.getInstance().getBoolean("User_Agreement", false);
        // The flag is checked again here, so ExecuteTaskManager.init runs only with agreement
        // recorded, whichever caller reaches init.
        if (user_agreement) {
            ExecuteTaskManager.getInstance().init();
        }
        // Shared client for OkHttpUtils, with 10 s connect and read timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
        Leto.init(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext so that secondary dex files are available
        // before other code loads classes from them.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
