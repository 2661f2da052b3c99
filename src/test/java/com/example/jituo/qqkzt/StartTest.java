package com.example.jituo.qqkzt;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.CountingApp.class)
public class StartTest {

    public static class CountingApp extends MyApplication {
        int inits;

        @Override
        public void init() {
            inits++;
            super.init();
        }
    }

    private CountingApp app() {
        return (CountingApp) RuntimeEnvironment.getApplication();
    }

    private AlertDialog launch(ActivityController<MainActivity> controller) {
        controller.setup();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstLaunchAsksAndAgreeingRunsInitThenLaterLaunchesSkipTheDialog() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class);
        AlertDialog dialog = launch(first);
        assertTrue(dialog.isShowing());
        assertEquals(0, app().inits);
        View background = first.get().findViewById(R.id.main_bg);
        assertEquals(View.VISIBLE, background.getVisibility());

        dialog.findViewById(R.id.sa_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SpUtils.getInstance().getBoolean("User_Agreement", false));
        assertEquals(1, app().inits);
        assertEquals(View.GONE, background.getVisibility());

        ShadowDialog.reset();
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(later.isFinishing());
        app().onCreate();
        assertEquals(2, app().inits);

        later.findViewById(R.id.main_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        later.findViewById(R.id.main_vip).performClick();
        assertEquals(OpenVipActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheApp() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        AlertDialog dialog = launch(controller);
        dialog.findViewById(R.id.sa_disagree).performClick();
        assertFalse(SpUtils.getInstance().getBoolean("User_Agreement", true));
        assertTrue(controller.get().isFinishing());
        assertEquals(0, app().inits);
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        AlertDialog dialog = launch(controller);
        TextView content = dialog.findViewById(R.id.sa_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[][] expected = {{"file:///android_asset/conceal2.html", "隐私政策"}, {"file:///android_asset/useragreement2.html", "用户协议"}};
        for (int i = 0; i < 2; i++) {
            assertEquals("《" + expected[i][1] + "》", text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(content);
            Intent intent = shadowOf(controller.get()).getNextStartedActivity();
            BrowserUsActivity browser = Robolectric.buildActivity(BrowserUsActivity.class, intent).setup().get();
            assertEquals(expected[i][0], shadowOf((android.webkit.WebView) browser.findViewById(R.id.browser_web)).getLastLoadedUrl());
            assertEquals(expected[i][1], ((TextView) browser.findViewById(R.id.browser_title)).getText().toString());
        }
        dialog.dismiss();
    }
}
