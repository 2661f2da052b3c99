/*
 * MultiDexApplication subclass marked ProtectedMemberKeeper; its onCreate only defers to the
 * parent, and both key accessors return null.
 */
package com.example.jituo.qqkzt;

import android.support.multidex.MultiDexApplication;

import com.mob.tools.proguard.ProtectedMemberKeeper;

public class NewApplication extends MultiDexApplication implements ProtectedMemberKeeper {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    protected String getAppkey() {
        return null;
    }

    protected String getAppSecret() {
        return null;
    }

}
