/*
 * Exercises the settings screen: the version text, a banner built from server data, the screen
 * each row opens, the contact dialog, and the dialog shown when the server cannot be reached.
 */
package com.example.jituo.qqkzt;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.jtjsb.feedbacklib.SuggestListActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void server() {
        Net.start();
    }

    private static String next(SettingActivity activity) {
        // Takes the next started intent off Robolectric's queue, so each row click is checked
        // against its own intent.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsShowVersionBannerRowsAndContact() throws Exception {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("V 1.0", ((TextView) activity.findViewById(R.id.version_tv)).getText().toString());
        Banner banner = activity.findViewById(R.id.banner);
        // The banner fills only after the reply arrives, so the test waits for its two pages; the
        // first page has a link and the second does not.
        Net.await(() -> banner.getChildCount() == 2);
        banner.getChildAt(0).performClick();
        assertEquals("http://api.example/app/clean", shadowOf(activity).getNextStartedActivity().getDataString());
        banner.getChildAt(1).performClick();
        assertEquals("链接丢失啦~ 请稍后再试！", ShadowToast.getTextOfLatestToast());

        // rows[i] must open screens[i]; the loop reads both arrays with the same index.
        int[] rows = {R.id.fuli_rl, R.id.yijian_rl, R.id.banben_rl, R.id.about_rl};
        Class<?>[] screens = {FuliActivity.class, SuggestListActivity.class, UpDateActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next(activity));
        }

        activity.findViewById(R.id.lianxi_rl).performClick();
        AlertDialog contact = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("客服QQ：123456789", shadowOf(contact).getMessage().toString());
        // The negative button copies the number from the message to the clipboard; the main looper
        // is idled so posted work runs before the check.
        contact.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("123456789", activity.getSystemService(ClipboardManager.class).getText().toString());

        activity.findViewById(R.id.setting_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noServerShowsProblemDialog() throws Exception {
        // With the server stopped the request fails, and a dialog titled "出问题了！" is expected.
        StandInServer.stop();
        try {
            Robolectric.setupActivity(SettingActivity.class);
            Net.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("出问题了！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            // Restarts the server even when an assertion above fails.
            Net.start();
        }
    }
}
