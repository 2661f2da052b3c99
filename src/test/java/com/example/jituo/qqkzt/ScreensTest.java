/*
 * Checks the welfare, update and about screens and NullActivity, with server data driving the
 * tiles, the version check and their links.
 */
package com.example.jituo.qqkzt;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void server() {
        Net.start();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void welfareFillsTilesAndOpensTheirLinks() throws Exception {
        FuliActivity activity = Robolectric.setupActivity(FuliActivity.class);
        View screen = activity.getWindow().getDecorView();
        TextView title2 = activity.findViewById(R.id.title2);
        // Tile texts come from a server reply, so the test waits until the second title is filled
        // before it reads any tile.
        Net.await(() -> title2.getText().length() > 0);
        assertEquals("私密空间", text(screen, R.id.title1));
        // Sizes are compared with a 0.01 tolerance; the first tile keeps 16 while the loaded
        // second tile uses 12.
        assertEquals(16f, ((TextView) activity.findViewById(R.id.title1)).getTextSize(), 0.01);
        assertEquals("微信多开分身助手", title2.getText().toString());
        assertEquals(12f, title2.getTextSize(), 0.01);
        // title4 is expected to stay empty after loading.
        assertEquals("", text(screen, R.id.title4));

        activity.findViewById(R.id.duokai_ll).performClick();
        // A tile with a link opens it as a view intent with the URL as data; a tile without one
        // only shows the toast checked below.
        assertEquals("http://api.example/app/duokai", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.hongbao_ll).performClick();
        assertEquals("链接丢失啦~ 请稍后再试！", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.wyfl_btn).performClick();
        // The snackbar is posted to the main looper, so the looper is idled before its text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点击图标为您献上更多好玩应用哦", text(screen, R.id.snackbar_text));
        activity.findViewById(R.id.fuli_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateShowsNewerVersionAndOpensItsDownload() throws Exception {
        UpDateActivity activity = Robolectric.setupActivity(UpDateActivity.class);
        View screen = activity.getWindow().getDecorView();
        assertEquals("当前版本：V 1.0", text(screen, R.id.tv1));
        View button = activity.findViewById(R.id.update_btn);
        // The update button appears only once the server reports a version, 2.0 here against the
        // installed 1.0.
        Net.await(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("最新版本：2.0", text(screen, R.id.checkversion_tv));
        assertEquals("更新内容：修复已知问题", text(screen, R.id.content_tv));
        button.performClick();
        // The click opens the reply's download URL as the intent data.
        assertEquals("http://api.example/download/qqkzt.apk", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.update_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersionAndGoesBack() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("V 1.0", text(about.getWindow().getDecorView(), R.id.about_version));
        about.findViewById(R.id.about_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void nullActivityClosesAtOnce() {
        // Only create() is run, because NullActivity is expected to finish inside onCreate.
        assertTrue(Robolectric.buildActivity(NullActivity.class).create().get().isFinishing());
    }
}
