/*
 * Covers the first-launch agreement flow through an application that counts init() calls, and the
 * two agreement links that open the in-app browser.
 */
package com.example.jituo.qqkzt;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    /**
     * Counts each init() call before delegating, so each test can tell exactly when the app was
     * initialised.
     */
    public static class CountingApp extends MyApplication {
        int inits;

        @Override
        public void init() {
            inits++;
            super.init();
        }
    }

    /**
     * Robolectric creates a fresh CountingApp for each test, so every test starts its count at 0.
     */
    private static int inits() {
        return ((CountingApp) RuntimeEnvironment.getApplication()).inits;
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void agreeingRunsInitAndLaterLaunchesSkipTheDialog() {
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View background = first.findViewById(R.id.main_bg);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, background.getVisibility());
        // Agreeing stores User_Agreement as true, calls init() once and hides the main background.
        dialog.findViewById(R.id.sa_agree).performClick();
        assertTrue(SpUtils.getInstance().getBoolean("User_Agreement", false));
        assertEquals(1, inits());
        assertEquals(View.GONE, background.getVisibility());

        // Clearing the recorded dialogs lets the null check below prove that the second launch
        // shows no dialog.
        ShadowDialog.reset();
        MainActivity later = Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(later.isFinishing());
        // A launch after agreement calls init() again without a dialog, and so does the
        // application's onCreate, which brings the count to 3.
        assertEquals(2, inits());
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(3, inits());
        later.findViewById(R.id.main_setting).performClick();
        assertEquals(SettingActivity.class.getName(), next(later));
        later.findViewById(R.id.main_vip).performClick();
        assertEquals(OpenVipActivity.class.getName(), next(later));
    }

    @Test
    public void disagreeingClosesTheApp() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.sa_disagree).performClick();
        // The read defaults to true, so this passes only if refusing actually writes false.
        assertFalse(SpUtils.getInstance().getBoolean("User_Agreement", true));
        assertTrue(main.isFinishing());
        // Refusing closes the screen and never initialises the app.
        assertEquals(0, inits());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.sa_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Expected pages in span order: the asset file name and the title, which also appears
        // between 《》 as the link text.
        String[][] pages = {{"conceal2.html", "隐私政策"}, {"useragreement2.html", "用户协议"}};
        for (int i = 0; i < 2; i++) {
            assertEquals("《" + pages[i][1] + "》", text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(content);
            Intent intent = shadowOf(main).getNextStartedActivity();
            // Replays the started intent into a real BrowserUsActivity to check the URL and title
            // it receives.
            BrowserUsActivity browser = Robolectric.buildActivity(BrowserUsActivity.class, intent).setup().get();
            WebView web = browser.findViewById(R.id.browser_web);
            assertEquals("file:///android_asset/" + pages[i][0], shadowOf(web).getLastLoadedUrl());
            assertEquals(pages[i][1], ((TextView) browser.findViewById(R.id.browser_title)).getText().toString());
        }
        // Closes the dialog so it is not left showing after the test.
        dialog.dismiss();
    }
}
