/*
 * Settings screen that routes taps to other screens or dialogs and fills an image carousel from a
 * network list. initView binds the views, creates a Handler on the calling thread and starts a
 * background thread. That thread posts a signed request and hands either the parsed list (what 0)
 * or a failure signal (what 1) to the Handler. The Handler then either builds the carousel, whose
 * clicks open each item's link in an external viewer, or shows a network-error dialog. Other rows
 * open the feedback list, an about screen, another activity, the update checker, or a contact
 * dialog with a copy-to-clipboard button.
 */
package com.example.jituo.qqkzt;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jituo.qqkzt.base.BaseActivity;
import com.example.jituo.qqkzt.bean.TuijianBean;
import com.example.jituo.qqkzt.util.DoBack;
import com.example.jituo.qqkzt.util.GlidImageLoader;
import com.example.jituo.qqkzt.util.HttpConnectToServer;
import com.example.jituo.qqkzt.util.HttpUtil;
import com.example.jituo.qqkzt.util.JsonUtil;
import com.example.jituo.qqkzt.util.PhoneInfoUtil;
import com.jtjsb.feedbacklib.SuggestListActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout fuliRl;
    private RelativeLayout yijianRl;
    private RelativeLayout banbenRl;
    private RelativeLayout aboutRl;
    private ImageView back;
    private Banner banner;
    private TextView versionTv;
    /**
     * Image URLs in the same order as mTuijianBeenList, so a carousel position indexes both lists.
     */
    private List<String> urls;
    private Handler mHandler;
    private List<TuijianBean> mTuijianBeenList;
    private HttpUtil httpUtil;

    @Override
    protected int getContentId() {
        return R.layout.activity_setting;
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void initView() {
        fuliRl = findViewById(R.id.fuli_rl);
        yijianRl = findViewById(R.id.yijian_rl);
        banbenRl = findViewById(R.id.banben_rl);
        aboutRl = findViewById(R.id.about_rl);
        back = findViewById(R.id.setting_back);
        versionTv = findViewById(R.id.version_tv);
        banner = findViewById(R.id.banner);

        mTuijianBeenList = new ArrayList<>();
        httpUtil = HttpUtil.getHttpUtil(this);
        urls = new ArrayList<>();
        //设置版本号
        versionTv.setText("V " + PhoneInfoUtil.getVersionName(this));
        // Created in initView on the UI thread, so handleMessage runs there and may touch views;
        // GetThread only sends messages to it and never touches the UI.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // urls is appended to and never cleared, so a second delivery would add
                        // images after the first set; positions and list entries would then no
                        // longer line up.
                        mTuijianBeenList = (List<TuijianBean>) msg.obj;
                        for (TuijianBean bean : mTuijianBeenList) {
                            urls.add(bean.getBig_image());
                        }
                        banner.setImageLoader(new GlidImageLoader())
                                .setImages(urls)
                                .setDelayTime(3000)
                                .setOnBannerListener(new OnBannerListener() {
                                    // The click position is taken as an index into the list that
                                    // produced the images; a null or empty link shows a toast
                                    // instead of launching a viewer.
                                    @Override
                                    public void OnBannerClick(int position) {
                                        //点击广告图片后的操作
                                        String url = mTuijianBeenList.get(position).getUrl();
                                        if (url == null || url.equals("")) {
                                            Toast.makeText(SettingActivity.this, "链接丢失啦~ 请稍后再试！", Toast.LENGTH_SHORT).show();
                                        } else {
                                            openWebView(url);
                                        }

                                    }
                                })
                                .start();
                        break;
                    case 1:
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SettingActivity.this);
                        alertDialog.setTitle("出问题了！").setMessage("网络连接异常！请检查网络设置！").setPositiveButton("确定", null).show();
                        break;
                    default:
                        break;
                }
            }
        };
        //设置轮播图所需的数据
        initViewPager();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void bindListener() {
        fuliRl.setOnClickListener(this);
        yijianRl.setOnClickListener(this);
        banbenRl.setOnClickListener(this);
        aboutRl.setOnClickListener(this);
        back.setOnClickListener(this);
        findViewById(R.id.lianxi_rl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; every row registered in bindListener has a
        // case here, and an unlisted id falls to default and does nothing.
        switch (v.getId()) {//切记，case后面接的是R.id，而不是id
            case R.id.fuli_rl:
                startActivity(new Intent(SettingActivity.this, FuliActivity.class));
                break;
            case R.id.yijian_rl:
                startActivity(new Intent(SettingActivity.this, SuggestListActivity.class));
                break;
            case R.id.banben_rl:
                UpdateApp();
                break;
            case R.id.about_rl:
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
                break;
            case R.id.setting_back:
                DoBack.doBack();
                break;
            case R.id.lianxi_rl:
                showDialog();
                break;
            default:
                break;
        }
    }

    private void initViewPager() {
        initViewpagerData();
    }


    private void initViewpagerData() {
        String clientId = httpUtil.getClientId();
        // The same timestamp goes into both the signature and the request body, so the two must
        // come from this single call.
        String timeStamp = httpUtil.getnewtime(1);
        new GetThread(clientId, timeStamp).start();
    }

    class GetThread extends Thread {
        String clientId;
        String timeStamp;
        public GetThread(String clientId, String timeStamp) {
            this.clientId = clientId;
            this.timeStamp = timeStamp;
        }
        @Override
        public void run() {
            HttpConnectToServer connect = new HttpConnectToServer();
            // The signature is an MD5 of the HttpUtil.Sign constant followed by the timestamp;
            // changing either side changes the sign sent below.
            String sign = httpUtil.stringToMD5(HttpUtil.Sign + timeStamp);
            String url = "https://api.example/multiopen/api/TjList.aspx";
            String postParams= "timestamp=" + timeStamp
                    + "&sign=" + sign
                    + "&category_id=" + HttpUtil.CATEGORY_ID;
            Log.d("test", "run: ------------"+postParams);
            // Blocking network call, which is why it runs on this worker thread rather than the UI
            // thread.
            String s = connect.sendPost(url, postParams, getApplicationContext());
            // Null or empty responses are both reported as what 1, so the user sees the same
            // network-error dialog for either.
            if (s != null&&!s.equals("")) {
                List<TuijianBean> list = JsonUtil.stringToList(s, TuijianBean.class);
                Message msg = new Message();
                msg.what =0;
                msg.obj = list;
                mHandler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what =1;
                mHandler.sendMessage(msg);
            }
        }
    }


    // 启动浏览器
    public void openWebView(String url) {
        // Sends an ACTION_VIEW intent for the parsed URI; if no installed app can handle it,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    private void showDialog() {
        new AlertDialog.Builder(this).setTitle("联系我们").setMessage("客服QQ：123456789")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    // The empty listener still closes the dialog, because AlertDialog dismisses
                    // itself after any button is pressed.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton("复制QQ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Places the plain-text number on the system clipboard, replacing whatever
                        // it held before, and then confirms with a toast.
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        //复制
                        cmb.setText("123456789");
                        Toast.makeText(SettingActivity.this, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }


    public void UpdateApp() {
        startActivity(new Intent(SettingActivity.this, UpDateActivity.class));
    }
}
