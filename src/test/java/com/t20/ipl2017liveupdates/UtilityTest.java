package com.t20.ipl2017liveupdates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.t20.ipl2017liveupdates.utility.AppInfo;
import com.t20.ipl2017liveupdates.utility.FontUtils;
import com.t20.ipl2017liveupdates.utility.PlayStoreUrlProvider;
import com.t20.ipl2017liveupdates.utility.RankUtils;
import com.t20.ipl2017liveupdates.utility.VerticalScrollview;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The public calls that nothing in the app calls yet. */
public class UtilityTest extends ScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appInfoReadsLabelAndVersionFromTheManifest() {
        AppInfo info = AppInfo.from(app);
        assertEquals("Live Cricket Scores", info.getAppName());
        assertEquals(1, info.getVersionCode());
        assertEquals("1.0", info.getVersionName());
    }

    @Test
    public void storeUrlAndRankType() {
        assertEquals("market://details?id=com.t20.ipl2017liveupdates",
                new PlayStoreUrlProvider().getStoreUrl(app).toString());
        assertEquals("Bowlers", RankUtils.getRankType(app, 1));
    }

    @Test
    public void fontReplacesTheTypefaceOnlyWhenTheAssetExists() throws Exception {
        Typeface monospace = Typeface.MONOSPACE;
        try {
            FontUtils.replaceTypefaceField(app, "MONOSPACE", "fonts/none.ttf");
            assertSame(monospace, Typeface.MONOSPACE);
            FontUtils.replaceTypefaceField(app, "MONOSPACE", "fonts/DejaVuSansMono.ttf");
            assertNotSame(monospace, Typeface.MONOSPACE);
        } finally {
            Field field = Typeface.class.getDeclaredField("MONOSPACE");
            field.setAccessible(true);
            field.set(null, monospace);
        }
    }

    @Test
    public void verticalScrollviewLeavesEveryTouchToItsChildren() {
        VerticalScrollview scroll = new VerticalScrollview(app);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL}) {
            assertFalse(scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0)));
        }
        assertTrue(scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0)));
    }
}
