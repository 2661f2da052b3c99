/*
 * Shows a grid of up to eight promotion tiles, each an image, a title and a tappable layout,
 * filled from a list fetched from a server. initView binds every view and creates mHandler, and
 * only then starts GetThread, which needs the handler to report back. GetThread builds a signed
 * POST and parses the reply into FuLiBean objects. It then sends message 0 with the list, or
 * message 1 when the reply is null or empty. The handler passes the list to initIv, which fills
 * tiles by position through doSet, and tapping a tile opens its URL in an external viewer.
 */
package com.example.jituo.qqkzt;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jituo.qqkzt.base.BaseActivity;
import com.example.jituo.qqkzt.bean.FuLiBean;
import com.example.jituo.qqkzt.util.DoBack;
import com.example.jituo.qqkzt.util.HttpConnectToServer;
import com.example.jituo.qqkzt.util.HttpUtil;
import com.example.jituo.qqkzt.util.JsonUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FuliActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    /**
     * Tile containers for list positions 0 to 5 in doSet, in declaration order; beiyong1ll and
     * beiyong2ll take positions 6 and 7.
     */
    private LinearLayout simikjLL;
    private LinearLayout duokaiLL;
    private LinearLayout hongbaoLL;
    private LinearLayout yingyongsLL;
    private LinearLayout xiaoshipinLL;
    private LinearLayout jiafenLL;
    private ImageView simiIv;
    private ImageView duokaiIv;
    private ImageView hongbaoIv;
    private ImageView yingyongIv;
    private ImageView xiaoshipinIv;
    private ImageView jiafenIv;
    private Button wyflBtn;
    /**
     * Created in initView on the thread running it; GetThread posts its results here, so the views
     * are changed by that thread rather than by the worker.
     */
    private Handler mHandler;
    private HttpUtil httpUtil;
    /**
     * Replaced by the list carried in message 0.
     */
    private List<FuLiBean> fuLiBeens;
    private LinearLayout beiyong1ll;
    private LinearLayout beiyong2ll;
    private TextView title1;
    private TextView title2;
    private TextView title3;
    private TextView title4;
    private TextView title5;
    private TextView title6;
    private TextView title7;
    private TextView title8;
    private ImageView beiyong1;
    private ImageView beiyong2;


    @Override
    protected int getContentId() {
        return R.layout.activity_fuli;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.fuli_back);
        fuLiBeens = new ArrayList<>();
        httpUtil = HttpUtil.getHttpUtil(this);
        String clientId = httpUtil.getClientId();
        // Timestamp sent with the request and also signed into its MD5 sign value in GetThread.
        String time = httpUtil.getnewtime(1);
        simikjLL = findViewById(R.id.simi_ll);
        duokaiLL = findViewById(R.id.duokai_ll);
        hongbaoLL = findViewById(R.id.hongbao_ll);
        yingyongsLL = findViewById(R.id.yingyongs_ll);
        xiaoshipinLL = findViewById(R.id.xiaoshipin_ll);
        jiafenLL = findViewById(R.id.jiafen_ll);
        simiIv = findViewById(R.id.simi_iv);
        duokaiIv = findViewById(R.id.duokai_iv);
        hongbaoIv = findViewById(R.id.hongbao_iv);
        yingyongIv = findViewById(R.id.yingyong_iv);
        xiaoshipinIv = findViewById(R.id.xiaoshipin_iv);
        jiafenIv = findViewById(R.id.jiafen_iv);
        wyflBtn = findViewById(R.id.wyfl_btn);
        beiyong1ll = findViewById(R.id.beiyong1_ll);
        beiyong2ll = findViewById(R.id.beiyong2_ll);
        title1 = findViewById(R.id.title1);
        title2 = findViewById(R.id.title2);
        title3 = findViewById(R.id.title3);
        title4 = findViewById(R.id.title4);
        title5 = findViewById(R.id.title5);
        title6 = findViewById(R.id.title6);
        title7 = findViewById(R.id.title7);
        title8 = findViewById(R.id.title8);
        beiyong1 = findViewById(R.id.beiyong1_iv);
        beiyong2 = findViewById(R.id.beiyong2_iv);
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // what 0 carries the parsed list in obj; what 1 carries nothing and means the
                // server reply was null or empty.
                switch (msg.what){
                    case 0:
                        fuLiBeens = (List<FuLiBean>) msg.obj;
                        initIv(fuLiBeens);
                        break;
                    case 1:
                        // A dialog needs a live window, so the error is shown only while the
                        // activity is neither finishing nor destroyed; otherwise the message is
                        // dropped.
                        if (FuliActivity.this != null && !FuliActivity.this.isDestroyed() && !FuliActivity.this.isFinishing()) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(FuliActivity.this);
                            alertDialog.setTitle("出问题了！")
                                    .setMessage("网络连接异常！请检查网络设置！")
                                    .setPositiveButton("确定", null)
                                    .show();
                        }else {
                            return;
                        }
                        break;
                }
            }
        };
        new GetThread(clientId,time).start();

    }

    private void initIv(List<FuLiBean> fuLiBeens) {
        // Each entry goes to the tile at its own index. Entries past index 7 fall into doSet's
        // default and are ignored. With fewer than eight entries, the remaining tiles keep their
        // layout content and get no click listener.
        for (int i=0;i<fuLiBeens.size();i++){
            doSet(fuLiBeens.get(i),i);
        }


    }

    private void doSet(FuLiBean fuLiBeen, int i) {
        String title = fuLiBeen.getTitle();
        // Titles longer than six characters shrink from 16 to 12 (TextView size in sp); e.g. a
        // seven-character title gets 12, and a six-character one keeps 16.
        int textSize = 16;
        if (title.length()>6){
            textSize = 12;
        }
        String big_image = fuLiBeen.getBig_image();
        switch (i){
            case 0:
                // Picasso shows the loading placeholder until the remote image arrives, then
                // replaces it in the target view.
                Picasso.with(this).load(big_image)
                        .placeholder(R.drawable.jiazaizhong)
                        .into(simiIv );
                title1.setText(title);
                title1.setTextSize(textSize);
                doBindListener(simikjLL,fuLiBeen);


                break;
            case 1:

                Picasso.with(this).load(big_image)
                        .placeholder(R.drawable.jiazaizhong)
                        .into(duokaiIv);
                title2.setText(title);
                title2.setTextSize(textSize);
                doBindListener(duokaiLL,fuLiBeen);

                break;
            case 2:
                Picasso.with(this).load(big_image)
                        .placeholder(R.drawable.jiazaizhong)
                        .into(hongbaoIv);
                title3.setText(title);
                title3.setTextSize(textSize);
                doBindListener(hongbaoLL,fuLiBeen);

                break;
            case 3:
                Picasso.with(this).load(big_image)
                        .placeholder(R.drawable.jiazaizhong)
                        .into(yingyongIv);
                title4.setText(title);
                title4.setTextSize(textSize);
                doBindListener(yingyongsLL,fuLiBeen);

                break;
            case 4:
                Picasso.with(this).load(big_image)
                        .placeholder(R.drawable.jiazaizhong)
                        .into(xiaoshipinIv);
                title5.setText(title);
                title5.setTextSize(textSize);
                doBindListener(xiaoshipinLL,fuLiBeen);
                break;
            case 5:
                Picasso.with(this).load(big_image)
                        .placeholder(R.drawable.jiazaizhong)
                        .into(jiafenIv);
                title6.setText(title);
                title6.setTextSize(textSize);
                doBindListener(jiafenLL,fuLiBeen);

                break;
            case 6:
                Picasso.with(this).load(big_image)
                        .placeholder(R.drawable.jiazaizhong)
                        .into(beiyong1);
                title7.setText(title);
                title7.setTextSize(textSize);
                doBindListener(beiyong1ll,fuLiBeen);

                break;
            case 7:
                Picasso.with(this).load(big_image)
                        .placeholder(R.drawable.jiazaizhong)
                        .into(beiyong2);
                title8.setText(title);
                title8.setTextSize(textSize);
                doBindListener(beiyong2ll,fuLiBeen);
                break;
            default:
                break;
        }
    }

    private void doBindListener(LinearLayout linearLayout, final FuLiBean fuLiBeen) {
        // The URL is read from the bean at click time; a null or empty URL shows a toast instead
        // of launching anything.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = fuLiBeen.getUrl();
                if (url != null && !url.equals("")){
                    openWebView(url);
                }else {
                    Toast.makeText(FuliActivity.this,"链接丢失啦~ 请稍后再试！",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void bindListener() {
        back.setOnClickListener(this);
        wyflBtn.setOnClickListener(this);
    }

    @Override
    protected void loadData() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fuli_back:
                // The back button delegates to DoBack.doBack(); the tip button only shows a
                // snackbar.
                DoBack.doBack();
                break;
            case R.id.wyfl_btn:
                // Snackbar shown for 2000 ms, with its background and the library's snackbar_text
                // view recoloured from app resources.
                Snackbar snackbar = Snackbar.make(v, "点击图标为您献上更多好玩应用哦", 2000);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.bgGreen2));
                ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(getResources().getColor(R.color.textColor1));
                snackbar.show();
                break;
        }
    }
    /**
     * 打开HTTP链接
     * @param url
     */
    public void openWebView(String url) {
        // Implicit ACTION_VIEW intent, so the system chooses which installed app handles the
        // parsed URI.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    class GetThread extends Thread{
        String clientId;
        String timeStamp;
        public GetThread(String clientId, String timeStamp) {
            this.clientId = clientId;
            this.timeStamp = timeStamp;
        }

        @Override
        public void run() {
            HttpConnectToServer connectToServer = new HttpConnectToServer();
            // The sign is the MD5 of the constant HttpUtil.Sign followed by the same timestamp
            // sent as a parameter, so the two values must match.
            String MD5 = httpUtil.stringToMD5(HttpUtil.Sign+timeStamp);
            // Form-encoded body with the timestamp, the sign and a fixed category_id.
            String param = "timestamp="+timeStamp+"&sign="+MD5+"&category_id="+"10004";
            Log.d("test", "run: ------------"+param);
            // Blocking network call, which is why this runs on its own thread instead of the UI
            // thread.
            String s = connectToServer.sendPost("https://api.example/multiopen/api/TjList.aspx", param, getApplicationContext());
            // Null and empty replies are treated alike and reported as what 1; any other reply is
            // parsed and sent as what 0.
            if (s != null && !s.equals("")){
                List<FuLiBean> list = JsonUtil.stringToList(s, FuLiBean.class);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = list;
                mHandler.sendMessage(msg);
            }else {
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }
    }
}
