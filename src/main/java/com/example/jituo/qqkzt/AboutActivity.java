/*
 * Shows the about screen: BaseActivity inflates the layout, initView writes the installed version
 * name after "V " (a failed package lookup leaves just "V "), and the back control finishes the
 * activity.
 */
package com.example.jituo.qqkzt;

import android.widget.TextView;

import com.example.jituo.qqkzt.base.BaseActivity;
import com.example.jituo.qqkzt.util.PhoneInfoUtil;

public class AboutActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.about_version)).setText("V " + PhoneInfoUtil.getVersionName(this));
    }

    @Override
    protected void bindListener() {
        findViewById(R.id.about_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
    }
}
