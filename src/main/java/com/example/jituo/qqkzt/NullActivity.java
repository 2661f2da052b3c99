/*
 * Activity that inflates its layout and then finishes at once in onCreate, so it closes as soon as
 * it is started.
 */
package com.example.jituo.qqkzt;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class NullActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_null);
        finish();
    }
}
