/*
 * Drives OpenVipActivity under Robolectric from stored SDK data (one goods item and a VIP with an
 * empty time), then checks the 未开通VIP label and the row text. It then collects MessageZF results
 * from EventBus. While logged out, a wx_zf click must open CodeLoginActivity and post nothing.
 * With is_login set, three clicks must give three non-111 results and leave the label as it was.
 * Storing a 永久 time and posting 111 must relabel it 永久VIP, and the back icon and the BACK key must
 * each finish the screen.
 */
package com.example.jituo.qqkzt;

import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.jtjsb.feedbacklib.AppConfig;
import com.jtjsb.feedbacklib.bean.MessageZF;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private final List<Integer> answers = new ArrayList<>();

    @Subscribe
    public void onAnswer(MessageZF message) {
        answers.add(message.getResult());
    }

    private static SharedPreferences sdk() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(SpUtils.NAME, 0);
    }

    @Test
    public void goodsPayThroughLoginGateAndStayUnpaid() {
        sdk().edit().putString("update", "{\"gds\":[{\"gid\":7,\"name\":\"永久会员\",\"price\":\"68\"}]}")
                .putString("vip", "{\"time\":\"\"}").commit();
        OpenVipActivity activity = Robolectric.setupActivity(OpenVipActivity.class);
        // Runs tasks queued on the main looper, such as pending layout, so the list has a first
        // child to read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView state = activity.findViewById(R.id.vipState);
        assertEquals("未开通VIP", state.getText().toString());
        View row = ((RecyclerView) activity.findViewById(R.id.vipPriceRV)).getChildAt(0);
        assertEquals("永久会员", ((TextView) row.findViewById(R.id.vip_name)).getText().toString());
        assertEquals("¥68", ((TextView) row.findViewById(R.id.vip_price)).getText().toString());

        EventBus.getDefault().register(this);
        row.findViewById(R.id.wx_zf).performClick();
        assertEquals(CodeLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(answers.isEmpty());

        // Sets the flag the login gate reads, so the following clicks go past it to the pay calls.
        AppConfig.getInstance(activity).setConfigBoolean("is_login", true);
        row.findViewById(R.id.wx_zf).performClick();
        row.findViewById(R.id.zfb_zf).performClick();
        row.performClick();
        assertEquals(3, answers.size());
        assertTrue(answers.stream().noneMatch(result -> result == 111));
        assertEquals("未开通VIP", state.getText().toString());

        // Stored before the 111 is posted, so a paid VIP is on hand when the screen redraws its
        // label.
        sdk().edit().putString("vip", "{\"time\":\"永久\"}").commit();
        EventBus.getDefault().post(new MessageZF(111));
        assertEquals("永久VIP", state.getText().toString());
        EventBus.getDefault().unregister(this);

        activity.findViewById(R.id.back_icon).performClick();
        assertTrue(activity.isFinishing());
        // A second activity, since the first is already finishing, checks the BACK key path on its
        // own.
        OpenVipActivity other = Robolectric.setupActivity(OpenVipActivity.class);
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
    }
}
