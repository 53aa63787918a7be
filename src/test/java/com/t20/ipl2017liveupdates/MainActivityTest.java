/*
 * Each test starts MainActivity with helpers inherited from ScreenTest and checks what the screen
 * shows once the current-matches reply has been handled. The first test compares stored and shown
 * match counts and reads the text of three cards in order. The second walks the drawer through
 * every item. The third stops the lifecycle after create so it can inspect the dialog before the
 * reply, then finishes the lifecycle and checks that the dialog closes.
 */
package com.t20.ipl2017liveupdates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.t20.ipl2017liveupdates.utility.DataHolder;
import com.t20.ipl2017liveupdates.utility.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The start, its current matches and its drawer, and the loading dialog. */
public class MainActivityTest extends ScreenTest {

    @Test
    public void startShowsTheSeriesCurrentMatches() throws Exception {
        MainActivity activity = startApp();

        assertEquals("Current Matches", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // All four are stored; the list keeps the three whose series id holds "ipl2017".
        assertEquals(4, DataHolder.getCurrentMatches().size());
        assertEquals(3, cardList(activity).getAdapter().getItemCount());

        // texts gives the card's text values in view order; the third entry is empty, so that view
        // shows no text on these cards.
        assertEquals("[T20 League 2017, 4th Match, , Apr 09 2017, FAL, TIG, TIG: 98/2, 12.4 overs,"
                + " Tigers need 68 runs in 44 balls, Squads]", texts(item(cardList(activity), 0)).toString());
        // A complete match names its man of the match; a match over two days shows both dates.
        assertEquals("[T20 League 2017, 3rd Match, , Apr 07-Apr 08, MAR, COM, COM: 149/3, MOM: Felix Arden,"
                + " Comets won by 7 wkts, Squads]", texts(item(cardList(activity), 1)).toString());
        // A match with no mini score shows its state, start times and place.
        final View notStarted = item(cardList(activity), 2);
        assertEquals("[T20 League 2017, 5th Match, , Apr 10 2017, COM, FAL, Match starts at 20:00 local time,"
                + " 20:00 IST/ 14:30 GMT, Calder,Westland, Squads]", texts(notStarted).toString());
        // Flags load after the text, so the check waits until both image views have a drawable
        // instead of asserting at once.
        waitUntil("the flags", () -> ((ImageView) notStarted.findViewById(R.id.img_team1_flag)).getDrawable() != null
                && ((ImageView) notStarted.findViewById(R.id.img_team2_flag)).getDrawable() != null);
    }

    @Test
    public void menuIconOpensTheDrawerToTheFiveScreens() throws Exception {
        MainActivity activity = startApp();
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.nav_view);
        // One menu entry for each of the five ids walked below.
        assertEquals(5, navigation.getMenu().size());

        // Each index of items pairs with the same index of titles; nav_home comes last, so the
        // walk ends back on the current matches.
        int[] items = {R.id.nav_schedule, R.id.nav_point_table, R.id.nav_teams, R.id.nav_stats, R.id.nav_home};
        String[] titles = {"Schedule", "Point Table", "Teams", "Stats", "Current Matches"};
        for (int i = 0; i < items.length; i++) {
            openScreen(activity, items[i]);
            assertEquals(titles[i], ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        }
    }

    @Test
    public void loadingDialogSpinsUntilTheFetchEnds() throws Exception {
        // create() alone runs onCreate, which shows the dialog and starts the fetch while the
        // screen is not yet resumed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        final MainActivity activity = controller.get();

        // The latest dialog is the one onCreate just showed.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertTrue(dialog.isShowing());
        Animation spin = ((ImageView) dialog.findViewById(R.id.img_loading)).getAnimation();
        assertTrue(spin instanceof RotateAnimation);
        // An endless repeat keeps the icon spinning for as long as the dialog stays up.
        assertEquals(Animation.INFINITE, spin.getRepeatCount());
        assertNotNull(((ImageView) dialog.findViewById(R.id.img_loading)).getDrawable());

        // The rest of the lifecycle brings the screen up so the cards can be laid out once the
        // reply is handled.
        controller.start().postCreate(null).resume().visible();
        waitUntil("the current matches", () -> cardList(activity) != null && cardList(activity).getChildCount() > 0);
        // By the time cards are listed, the receiver has dismissed the dialog.
        assertFalse(dialog.isShowing());
    }
}
