/*
 * Checks a server for a newer app version and offers a download link when one exists. initView
 * shows the installed version name, creates a Handler on the UI thread and starts a worker thread.
 * That thread posts the request, gathers the response text and sends either a parsed VersionBean
 * (what 0) or a failure signal (what 1). The Handler compares the server's version code with the
 * installed one and reveals the update button and changelog only when the server's code is higher.
 * Tapping the button opens the bean's download URL in an external viewer.
 */
package com.example.jituo.qqkzt;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.jituo.qqkzt.base.BaseActivity;
import com.example.jituo.qqkzt.bean.VersionBean;
import com.example.jituo.qqkzt.util.DoBack;
import com.example.jituo.qqkzt.util.HttpUtil;
import com.example.jituo.qqkzt.util.JsonUtil;
import com.example.jituo.qqkzt.util.PhoneInfoUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpDateActivity extends BaseActivity implements View.OnClickListener {

    private Button updateBtn;
    private ImageView updateBack;
    private TextView checkVersionTv;
    private TextView contentTv;
    private HttpUtil httpUtil;
    private Handler mHandler;
    /**
     * Set by the Handler from the worker's result and read by doUpData; it stays null until a
     * response has been parsed.
     */
    private VersionBean version;
    private ProgressBar progressBar;
    private TextView currentVersion;

    @Override
    protected int getContentId() {
        return R.layout.activity_up_date;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        httpUtil = HttpUtil.getHttpUtil(this);
        progressBar = findViewById(R.id.progress_bar);
        updateBtn = findViewById(R.id.update_btn);
        updateBack = findViewById(R.id.update_back);
        checkVersionTv = findViewById(R.id.checkversion_tv);
        contentTv = findViewById(R.id.content_tv);
        currentVersion = findViewById(R.id.tv1);
        currentVersion.setText("当前版本：V " + PhoneInfoUtil.getVersionName(this));
        String pid = HttpUtil.PID;
        String t = HttpUtil.t;
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        progressBar.setVisibility(View.INVISIBLE);
                        version = (VersionBean) msg.obj;
                        // Shows the update UI only when the server code is strictly higher: server
                        // 12 against installed 11 shows the button, while 11 against 11 leaves it
                        // hidden. Integer.parseInt throws NumberFormatException if the code is not
                        // a plain integer.
                        if (version != null) {
                            //判断是否需要升级
                            if (Integer.parseInt(version.getVersioncode()) > PhoneInfoUtil.getVersionCode(getApplicationContext())) {
                                updateBtn.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.INVISIBLE);
                                contentTv.setVisibility(View.VISIBLE);
                                checkVersionTv.setText("最新版本：" + version.getVersionshow());
                                contentTv.setText("更新内容：" + version.getContent());
                            }
                        }
                        break;

                    case 1:
                        // The request may finish after the user has left the screen; showing a
                        // dialog on a destroyed or finishing activity has no valid window, so that
                        // case only logs.
                        if (UpDateActivity.this == null || UpDateActivity.this.isDestroyed() || UpDateActivity.this.isFinishing()) {
                            Log.d("test", "handleMessage: -------------activity被销毁了，不弹了！");
                            return;
                        }
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(UpDateActivity.this);
                        alertDialog.setTitle("出问题了！").setMessage("网络连接异常！请检查网络设置！").setPositiveButton("确定", null).show();
                        break;

                    default:
                        break;
                }
            }
        };
        // One request per initView, with no retry; a failure only leads to the error dialog.
        new GetThread(pid, t).start();
    }

    @Override
    protected void bindListener() {
        updateBack.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
    }

    class GetThread extends Thread {
        String pid;
        String t;
        private InputStream is;
        private OutputStream os;
        public GetThread(String pid, String t) {
            this.pid = pid;
            this.t = t;
        }
        @Override
        public void run() {
            // The progress bar is a view, so it is shown through runOnUiThread; the Handler hides
            // it again once a parsed result arrives.
            runOnUiThread(() -> progressBar.setVisibility(View.VISIBLE));
            int timeout = 5000;
            String reString = "";
            String postParams = "t=" + t
                                      + "&pid=" + pid;
            // The parameters are sent twice, in the query string and again as the POST body
            // written below.
            String path = "https://api.example/multiopen/api/Version.aspx?" + postParams;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(path);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                // Only the connect timeout is set (5000 ms); reading the response has no timeout
                // set here.
                connection.setConnectTimeout(timeout);
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0)");
                connection.setDoOutput(true);
                os = connection.getOutputStream();
                os.write(postParams.getBytes());

                // Any status other than 200 leaves reString empty, which leads to the what 1 error
                // path below.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    is = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String temp = "";
                    // readLine drops line breaks, so the lines are joined into one string before
                    // JSON parsing.
                    while ((temp = reader.readLine()) != null) {
                        reString += temp;
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // reString starts as "" and is never null, so the empty check is what picks the error
            // path; a response that parses to null still takes what 0 and is ignored by the
            // Handler's null check.
            if (reString != null && !reString.equals("")) {
                VersionBean bean = JsonUtil.jsonToVersionBean(reString);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = bean;
                mHandler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_back:
                DoBack.doBack();
                break;
            case R.id.update_btn:
                doUpData();
                break;
            default:
                break;
        }
    }

    private void doUpData() {
        // version is set after any parsed response, even one that is not newer, but the button
        // only becomes visible for a newer version.
        if (version != null) {
            openWebView(version.getDownloadurl());
        }
    }

    // 启动浏览器
    public void openWebView(String url) {
        // Same ACTION_VIEW launch as in SettingActivity; a download URL with no handling app makes
        // startActivity throw ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }
}
