// Stand-in for the feedback/pay library (not served by any registry): only the members this app calls.
// A billing stand-in: no payment can be made here, so every order is answered unpaid
// (a MessageZF whose result is not 111) on EventBus.
package com.jtjsb.feedbacklib;

import android.app.Activity;
import android.content.Context;

import com.jtjsb.feedbacklib.bean.MessageZF;

import org.greenrobot.eventbus.EventBus;

public class GetData {
    public static final int UNPAID = 0;
    private static final GetData INSTANCE = new GetData();

    public static GetData getInstance(Context context) {
        return INSTANCE;
    }

    // 微信支付
    public void WX_ZF(int gid, Activity activity) {
        EventBus.getDefault().post(new MessageZF(UNPAID));
    }

    // 支付宝支付
    public void ToPay(int gid, Activity activity) {
        EventBus.getDefault().post(new MessageZF(UNPAID));
    }
}
