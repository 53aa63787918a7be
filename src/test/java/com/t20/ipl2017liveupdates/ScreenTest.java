package com.t20.ipl2017liveupdates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Drives the app as a user does, against the feed stand-in that the build starts (stubs/). Fetches
 * run on real threads, so each step runs the main looper until what it waits for shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /** Runs the main looper, its clock moving, until the condition holds; fails after 30 s. */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // The screen is still being built.
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Starts the launcher and waits for its current-matches list. */
    public static MainActivity startApp() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the current matches", () -> cardList(activity).getChildCount() > 0);
        return activity;
    }

    static RecyclerView cardList(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.cardList);
    }

    /** Opens a drawer item the way a user does: the toolbar's menu icon, then the item. */
    static void openScreen(MainActivity activity, int itemId) throws Exception {
        final DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        ViewGroup toolbar = (ViewGroup) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The drawer slides on draw calls, which no window here makes: the test draws the frames.
        final View window = activity.getWindow().getDecorView();
        final Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        waitUntil("the drawer", () -> {
            window.draw(canvas);
            return drawer.isDrawerOpen(android.view.Gravity.START);
        });
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(itemId, 0);
        waitUntil("the drawer to close", () -> {
            window.draw(canvas);
            return !drawer.isDrawerOpen(android.view.Gravity.START);
        });
    }

    /** The activity that the last tap started, built and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The item view at a position, scrolled into view. */
    static View item(final RecyclerView list, final int position) throws Exception {
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the shown TextViews under root, in layout order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The view of a pager's page fragment at a position, once it is built. */
    static View page(final android.support.v4.app.FragmentManager fragments, final ViewPager pager,
                     final int position) throws Exception {
        pager.setCurrentItem(position);
        final String tag = "android:switcher:" + pager.getId() + ":" + position;
        waitUntil("page " + position, () -> fragments.findFragmentByTag(tag).getView() != null);
        return fragments.findFragmentByTag(tag).getView();
    }
}
