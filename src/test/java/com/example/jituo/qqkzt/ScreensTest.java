package com.example.jituo.qqkzt;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void aboutShowsNameAndVersionAndGoesBack() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("V 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        about.findViewById(R.id.about_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void nullActivityClosesAtOnce() {
        assertTrue(Robolectric.buildActivity(NullActivity.class).create().get().isFinishing());
    }
}
