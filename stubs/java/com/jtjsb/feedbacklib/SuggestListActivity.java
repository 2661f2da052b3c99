// Stand-in for the feedback/pay library (not served by any registry): only the members this app calls.
// The feedback list screen: a plain screen here.
package com.jtjsb.feedbacklib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SuggestListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("意见反馈");
        setContentView(view);
    }
}
