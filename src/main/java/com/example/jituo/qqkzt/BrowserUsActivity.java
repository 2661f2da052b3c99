/*
 * Displays a web page in a WebView, taking the address from the "URL" extra and the header text
 * from the "name" extra of the starting intent.
 */
package com.example.jituo.qqkzt;

import android.webkit.WebView;
import android.widget.TextView;

import com.example.jituo.qqkzt.base.BaseActivity;

// 显示 intent 中 URL 指向的页面，标题取自 name
public class BrowserUsActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected int getContentId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.browser_web);
        ((TextView) findViewById(R.id.browser_title)).setText(getIntent().getStringExtra("name"));
    }

    @Override
    protected void bindListener() {
        findViewById(R.id.browser_back).setOnClickListener(v -> finish());
    }

    /**
     * BaseActivity.onCreate calls loadData after initView, so webView is already bound here.
     */
    @Override
    protected void loadData() {
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
