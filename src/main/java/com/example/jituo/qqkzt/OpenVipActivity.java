/*
 * Lists VIP price packages taken from the cached update data and starts a payment for a chosen
 * package through GetData. onCreate caches the update bean and registers for EventBus events, then
 * builds the list and fills the VIP status label. Payment results arrive as MessageZF events on
 * the main thread, and a success result refreshes the status label from stored data. The
 * subscription is removed in onDestroy.
 */
package com.example.jituo.qqkzt;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.jaeger.library.StatusBarUtil;
import com.jtjsb.feedbacklib.ConstantsBean;
import com.jtjsb.feedbacklib.GetData;
import com.jtjsb.feedbacklib.bean.MessageZF;
import com.jtjsb.feedbacklib.utils.NewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenVipActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView mVipPriceRV;
    /**
     * Starts empty and is replaced by the update bean's package list in initView; row positions
     * from the adapter index into it.
     */
    private List<Gds> mGds = new ArrayList<>();
    private ImageView mBackIcon;
    private TextView vipState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.main_color),0);
        setContentView(R.layout.activity_open_vip);
        EventBus.getDefault().register(this);
        // Must run before initView, which reads mUpdateBean; when it is null the list stays empty
        // and the adapter shows no rows.
        ConstantsBean.mUpdateBean =  DataSaveUtils.getInstance().getUpdate();
        initView();
        initData();
    }

    private void initView() {
        if(ConstantsBean.mUpdateBean!=null) {
            mGds = ConstantsBean.mUpdateBean.getGds();
        }
        vipState = findViewById(R.id.vipState);
        mBackIcon = findViewById(R.id.back_icon);
        mVipPriceRV = findViewById(R.id.vipPriceRV);
        mVipPriceRV.setLayoutManager(new LinearLayoutManager(this));
        mBackIcon.setOnClickListener(this);
        VipAdapter mVipAdapter = new VipAdapter(R.layout.vip_item, mGds);
        mVipPriceRV.setAdapter(mVipAdapter);
        mVipAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child-button payments proceed only when NewUtils.isRecharge returns true; it
                // receives CodeLoginActivity as its target class.
                boolean isRecharge = NewUtils.isRecharge("YOUR_APP_ID", OpenVipActivity.this, CodeLoginActivity.class);
                if(isRecharge) {
                    // The clicked child's id picks the call: wx_zf uses WX_ZF and zfb_zf uses
                    // ToPay, both with the gid of the row's package; other child ids do nothing.
                    if (view.getId() == R.id.wx_zf) {
                        GetData.getInstance(OpenVipActivity.this).WX_ZF(mGds.get(position).getGid(), OpenVipActivity.this);
                    } else if (view.getId() == R.id.zfb_zf) {
                        GetData.getInstance(OpenVipActivity.this).ToPay(mGds.get(position).getGid(), OpenVipActivity.this);
                    }
                }
            }
        });
        // A tap on the row itself goes straight to ToPay with that row's gid, without the
        // isRecharge check used for the child buttons.
        mVipAdapter.setOnItemClickListener((adapter, view, position) -> GetData.getInstance(OpenVipActivity.this).ToPay(mGds.get(position).getGid(),OpenVipActivity.this));
    }

    private void initData(){
        if(DataSaveUtils.getInstance().getVip()==null){
            Vip vip = DataSaveUtils.getInstance().getVip();
            if(vip!=null){
                ConstantsBean.mVip = vip;
            }
        }
        if (DataSaveUtils.getInstance().getVip()!=null){
            String time = DataSaveUtils.getInstance().getVip().getTime();
            // Only an empty time or the exact value 永久 sets the label; any other value leaves the
            // label as it was.
            switch (time){
                case "":
                    vipState.setText("未开通VIP");
                    break;
                case "永久":
                    vipState.setText("永久VIP");
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_icon:
                finish();
                break;
        }

    }

    //必须要定义好这个方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageZF messageZF) {
        if (messageZF != null) {
            // Only result 111 reloads the status label; every other result is just logged.
            if (messageZF.getResult() == 111) {//支付成功
                Log.i("测试一下","支付成功");
                initData();
            } else {
                Log.i("测试一下","支付失败");

            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Back finishes the activity; the method returns false for every key.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity receives no further
        // payment events.
        EventBus.getDefault().unregister(this);
    }
}
