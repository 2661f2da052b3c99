/*
 * Fixes the set-up order for subclasses: the layout is set first so findViewById works in
 * initView, then listeners are bound, then data is loaded. Each resume also records the activity
 * as DoBack's front screen.
 */
package com.example.jituo.qqkzt.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.jituo.qqkzt.util.DoBack;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        initView();
        bindListener();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DoBack.setFront(this);
    }

    protected abstract int getContentId();

    protected abstract void initView();

    protected abstract void bindListener();

    protected abstract void loadData();
}
