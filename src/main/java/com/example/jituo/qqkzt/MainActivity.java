/*
 * Launcher screen that shows the service agreement dialog over main_bg, runs MyApplication.init()
 * only when the user agrees and finishes when the user refuses; the settings and VIP buttons open
 * their screens. The tests show that once the user has agreed, later launches skip the dialog and
 * call init() directly.
 */
package com.example.jituo.qqkzt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.main_setting).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
        findViewById(R.id.main_vip).setOnClickListener(v -> startActivity(new Intent(this, OpenVipActivity.class)));
        ServiceAgreementDialog.showServiceAgreementDialog(this, findViewById(R.id.main_bg), new ServiceAgreementDialog.CallBack() {
            @Override
            public void next() {
                ((MyApplication) getApplication()).init();
            }

            @Override
            public void cansel() {
                finish();
            }
        });
    }
}
