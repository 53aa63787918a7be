package com.t20.ipl2017liveupdates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.t20.ipl2017liveupdates.utility.AppConstants;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app as a user does, against the feed stand-in that the build starts (stubs/). Fetches
 * run on real threads, so each step runs the main looper until what it waits for shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /**
     * Each test starts as a new process does, with a new Volley queue and image loader: a loader
     * whose delivery was still queued when the last test's looper was cleared delivers no more.
     */
    @Before
    public void newVolleyQueue() throws Exception {
        Field instance = VolleyRequestManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((VolleyRequestManager) instance.get(null)).getRequestQueue().stop();
            instance.set(null, null);
        }
    }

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
        return launch().get();
    }

    /** The same start, with the launcher's controller, to leave it later. */
    static ActivityController<MainActivity> launch() throws Exception {
        final ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the current matches", () -> cardList(launcher.get()).getChildCount() > 0);
        return launcher;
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
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        return open(from, type).get();
    }

    /** The same, with the activity's controller, to leave it later. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Leaves a screen while its fetch runs, then runs the looper until the feed's reply is handed out. */
    static void leaveBeforeTheReply(ActivityController<?> screen) throws Exception {
        final boolean[] replied = {false};
        LocalBroadcastManager.getInstance(screen.get()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                replied[0] = true;
            }
        }, new IntentFilter(AppConstants.ACTION_REMOTE_DATA));
        screen.pause().stop().destroy();
        waitUntil("the reply", () -> replied[0]);
    }

    /** A copy of a feed object with one field set to another value, or left out for null. */
    @SuppressWarnings("unchecked")
    static <T> T withField(T object, String field, String value) {
        JsonObject json = new Gson().toJsonTree(object).getAsJsonObject();
        json.addProperty(field, value);
        return (T) new Gson().fromJson(json, object.getClass());
    }

    /** After a tap whose fetch fails: the loading dialog closes, and a toast says so. */
    static void waitForTheFailureToast(final int toastsBefore) throws Exception {
        waitUntil("the failure's toast", () -> ShadowToast.shownToastCount() > toastsBefore);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * One player card bound in turn to positions 0 and 1 of a squad adapter, as scrolling recycles
     * it: position 0's photo is at photoUrl and not loaded yet; position 1's photo the feed lacks.
     * The card never shows position 0's photo while it shows position 1.
     */
    @SuppressWarnings("unchecked")
    static void assertARecycledCardDropsTheOldPhoto(Activity host, RecyclerView.Adapter squad, String photoUrl) throws Exception {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        RecyclerView.ViewHolder card = squad.onCreateViewHolder(list, 0);
        final ImageView photo = (ImageView) card.itemView.findViewById(R.id.img_player);
        squad.onBindViewHolder(card, 0);
        squad.onBindViewHolder(card, 1);
        final Bitmap[] loaded = new Bitmap[1];
        VolleyRequestManager.getInstance(host).getImageLoader().get(photoUrl, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                loaded[0] = response.getBitmap();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        waitUntil("position 0's photo", () -> loaded[0] != null);
        assertNull(photo.getDrawable());

        squad.onBindViewHolder(card, 0);
        assertNotNull(photo.getDrawable());
        squad.onBindViewHolder(card, 1);
        assertNull(photo.getDrawable());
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
