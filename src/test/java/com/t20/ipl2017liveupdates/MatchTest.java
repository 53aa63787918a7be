/*
 * Robolectric tests that open a match from the launcher's card list and check the match screen:
 * the mini score page, the full scorecard's innings pages, pull-to-refresh rebuilds, failed
 * fetches and the squads screen. Most tests go through openMatch or openMatchScreen, which click a
 * card, wait until an activity start is queued, and build that activity from the queued intent.
 * page and pageFragment then select a pager position and wait until its fragment has a view.
 * Fetched data arrives from other threads, so each step that needs it waits through waitUntil,
 * which runs the main looper until the condition holds. Several tests overwrite DataHolder or
 * AppConstants values that the screens read, such as the stored mini score card, the scorecard and
 * the selected match path.
 */
package com.t20.ipl2017liveupdates;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.t20.ipl2017liveupdates.adapter.PlayersAdapter;
import com.t20.ipl2017liveupdates.dataclass.CurrentMatches;
import com.t20.ipl2017liveupdates.dataclass.MiniScoreCard;
import com.t20.ipl2017liveupdates.dataclass.Player;
import com.t20.ipl2017liveupdates.dataclass.ScoreCard;
import com.t20.ipl2017liveupdates.fragment.FullScoreFragment;
import com.t20.ipl2017liveupdates.fragment.MiniScoreFragment;
import com.t20.ipl2017liveupdates.utility.AppConstants;
import com.t20.ipl2017liveupdates.utility.DataHolder;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

/** A match card's mini score, full scorecard and squads. */
public class MatchTest extends ScreenTest {

    /**
     * card is the position in the launcher's current-matches list; the activity returned has
     * already been through setup in open.
     */
    private static MiniScoreActivity openMatch(int card) throws Exception {
        return openMatchScreen(card).get();
    }

    /**
     * Returns the controller rather than the activity so a caller can pause, stop and destroy the
     * screen later. The click need not start the activity at once, so the looper runs until an
     * intent is queued, and open then asserts that the intent targets MiniScoreActivity.
     */
    private static ActivityController<MiniScoreActivity> openMatchScreen(int card) throws Exception {
        MainActivity main = startApp();
        item(cardList(main), card).performClick();
        waitUntil("the match screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        return open(main, MiniScoreActivity.class);
    }

    /**
     * Overload for pagers whose pages live in the activity's own support fragment manager.
     */
    private static Fragment pageFragment(FragmentActivity activity, ViewPager pager, int position) throws Exception {
        return pageFragment(activity.getSupportFragmentManager(), pager, position);
    }

    /**
     * Finds the page by the tag FragmentPagerAdapter gives its fragments, android:switcher:<pager
     * id>:<position>. By the time the lookup runs, page has already waited until that fragment has
     * a view.
     */
    private static Fragment pageFragment(FragmentManager fragments, ViewPager pager, int position) throws Exception {
        page(fragments, pager, position);
        return fragments.findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

    /** The first innings page of the full scorecard, once built. */
    private static FullScoreFragment firstInnings(MiniScoreFragment full) throws Exception {
        // The innings pager sits inside the full scorecard fragment, so its page fragments are
        // looked up in that fragment's child fragment manager, not in the activity's.
        return (FullScoreFragment) pageFragment(full.getChildFragmentManager(),
                (ViewPager) full.getView().findViewById(R.id.pager), 0);
    }

    /** Page 2 of the match screen, once its innings pages are set. */
    private static MiniScoreFragment fullScorecard(MiniScoreActivity activity) throws Exception {
        // Position 1 of the match pager is also a MiniScoreFragment. Its inner pager can exist
        // before its adapter is set, so the wait below keeps callers from reading a null adapter.
        final MiniScoreFragment full = (MiniScoreFragment) pageFragment(activity, MiniScoreActivity.viewPager, 1);
        waitUntil("the innings pages", () -> ((ViewPager) full.getView().findViewById(R.id.pager)).getAdapter() != null);
        return full;
    }

    /**
     * Reads the given ids' texts in order, so one assertArrayEquals can check a whole row. Each id
     * must name a TextView under page, otherwise text throws.
     */
    private static String[] row(View page, int... ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = text(page, ids[i]);
        }
        return texts;
    }

    /**
     * Each array lists a mini score row's name view first, then its number views in the order they
     * are shown; row reads them in this order.
     */
    private static final int[] BAT1 = {R.id.tv_bat_player1, R.id.tv_bat_run1, R.id.tv_bat_ball1, R.id.tv_bat_sr1};
    private static final int[] BAT2 = {R.id.tv_bat_player2, R.id.tv_bat_run2, R.id.tv_bat_ball2, R.id.tv_bat_sr2};
    private static final int[] BOWL1 = {R.id.tv_bowl_bowler1, R.id.tv_bowl_over1, R.id.tv_bowl_run1, R.id.tv_bowl_eco1};
    private static final int[] BOWL2 = {R.id.tv_bowl_bowler2, R.id.tv_bowl_over2, R.id.tv_bowl_run2, R.id.tv_bowl_eco2};

    @Test
    public void liveMatchShowsTheMiniScore() throws Exception {
        // Card 0 is a match whose second innings is still in progress.
        MiniScoreActivity activity = openMatch(0);
        View page = page(activity.getSupportFragmentManager(), MiniScoreActivity.viewPager, 0);

        // The title joins the two teams' short names with "vs".
        assertEquals("TIG vs FAL", activity.getSupportActionBar().getTitle());
        // The figures agree: Falcons' 165 sets a target of 166, and 166 - 98 = 68 runs. 12.4 overs
        // are 76 balls, and 120 - 76 = 44 balls are left.
        assertEquals("Tigers need 68 runs in 44 balls", text(page, R.id.tv_status));
        assertEquals(" TIG 98/2", text(page, R.id.tv_bat_score));
        assertEquals(" FAL 165/3", text(page, R.id.tv_bowl_score));
        // Current run rate: 98 runs over 76 balls gives 98 * 6 / 76 = 7.737, shown as 7.74.
        assertEquals("CRR:7.74", text(page, R.id.tv_crr));
        // The striker (*) is listed second by the feed and shown first; strike rate = runs*100/balls.
        assertArrayEquals(new String[]{"O Tallis*", "40", "31", "129.03"}, row(page, BAT1));
        // Worked: 40 * 100 / 31 = 129.03 for the striker and 31 * 100 / 26 = 119.23 here, each
        // rounded to two places.
        assertArrayEquals(new String[]{"J Merrow", "31", "26", "119.23"}, row(page, BAT2));
        // Economy: "3.4" overs are 22 balls, 27 runs -> 7.36; whole overs: 30 / 4 -> 7.50.
        assertArrayEquals(new String[]{"S Oduya*", "3.4", "27", "7.36"}, row(page, BOWL1));
        assertArrayEquals(new String[]{"R Castell", "4", "30", "7.50"}, row(page, BOWL2));

        // Five commentary entries. Each row's event icon is read back as the drawable resource it
        // was created from, or 0 when the icon is not visible, so rows without an event compare as
        // 0.
        ListView commentary = (ListView) page.findViewById(R.id.lv_commentry);
        assertEquals(5, commentary.getAdapter().getCount());
        int[] icons = new int[5];
        for (int i = 0; i < 5; i++) {
            // A null convertView makes the adapter inflate a fresh row, so no icon state from
            // another position carries over.
            ImageView icon = (ImageView) commentary.getAdapter().getView(i, null, commentary).findViewById(R.id.img_event);
            icons[i] = icon.getVisibility() == View.VISIBLE
                    ? shadowOf(icon.getDrawable()).getCreatedFromResId() : 0;
        }
        assertArrayEquals(new int[]{R.drawable.four, 0, R.drawable.noball, R.drawable.six, R.drawable.out}, icons);
    }

    @Test
    public void completeMatchOrdersRowsByTheStarMark() throws Exception {
        // Card 1 is a completed match, whose star marks sit on different rows than in card 0.
        View page = page(openMatch(1).getSupportFragmentManager(), MiniScoreActivity.viewPager, 0);

        // Batsman 0 carries the *: it stays first. Bowler 0 carries none: bowler 1 goes first.
        assertArrayEquals(new String[]{"F Arden*", "70", "48", "145.83"}, row(page, BAT1));
        // Strike rates: 70 * 100 / 48 = 145.83 and 28 * 100 / 17 = 164.71.
        assertArrayEquals(new String[]{"G Whitlow", "28", "17", "164.71"}, row(page, BAT2));
        // 2.3 overs are 15 balls, so 24 runs give 24 * 6 / 15 = 9.60. A Sedge's four whole overs
        // give 31 / 4 = 7.75.
        assertArrayEquals(new String[]{"E Quill*", "2.3", "24", "9.60"}, row(page, BOWL1));
        assertArrayEquals(new String[]{"A Sedge", "4", "31", "7.75"}, row(page, BOWL2));
    }

    @Test
    public void matchNotStartedShowsADialog() throws Exception {
        MainActivity main = startApp();
        // Card 2 has not started. The alert is read straight after the click with no wait, so the
        // dialog must be shown before the click returns.
        item(cardList(main), 2).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Match has been not started yet due to..preview",
                shadowOf(dialog).getMessage().toString());
        // getNextStartedActivity also takes the intent off the queue; null proves that the click
        // started no activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pullRebuildsTheMiniScoreFromTheFreshCard() throws Exception {
        MiniScoreActivity activity = openMatch(0);
        final MiniScoreFragment mini = (MiniScoreFragment) pageFragment(activity, MiniScoreActivity.viewPager, 0);
        final View before = mini.getView();
        // Kept so the test can show that the refresh stores a new MiniScoreCard object instead of
        // keeping this one.
        final MiniScoreCard stored = DataHolder.getMiniScoreCard();

        PullToRefreshLayout pulled = (PullToRefreshLayout) before.findViewById(R.id.ptr_layout);
        // The layout is put into its refreshing state first, as a real pull would, so the assert
        // below shows that the fragment ends the refresh itself.
        pulled.setRefreshing(true);
        // Calls the fragment's pull listener directly instead of faking a drag gesture.
        mini.onRefreshStarted(pulled);

        // The rebuild shows as a change in the fragment's root view. While the page is rebuilt,
        // getView can be null, which the check allows for.
        waitUntil("the rebuilt page", () -> mini.getView() != null && mini.getView() != before);
        assertFalse(pulled.isRefreshing());
        assertNotSame(stored, DataHolder.getMiniScoreCard());
        assertEquals("Tigers need 68 runs in 44 balls", text(mini.getView(), R.id.tv_status));
        assertEquals("O Tallis*", text(mini.getView(), R.id.tv_bat_player1));
    }

    @Test
    public void failedFetchesOfACardCloseTheDialogAndSaySo() throws Exception {
        MainActivity main = startApp();
        List<CurrentMatches> matches = DataHolder.getCurrentMatches();
        // withField returns a Gson copy, so the stored list's entry is replaced, not edited. Card
        // 0 now points at a data path that the feed does not have.
        matches.set(0, withField(matches.get(0), "datapath", "match/nosuch"));
        openScreen(main, R.id.nav_home);
        // Counted after setup, so each failure shows as at least one more toast than before.
        int toasts = ShadowToast.shownToastCount();

        item(cardList(main), 0).performClick();
        waitForTheFailureToast(toasts);
        // The squad strip of the same card fetches with the same bad path and must fail the same
        // way, adding one more toast.
        item(cardList(main), 0).findViewById(R.id.ll_squad).performClick();
        waitForTheFailureToast(toasts + 1);
        // Neither failed tap may start a screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void fullScorecardShowsOnePagePerInnings() throws Exception {
        // Card 0 has two innings, so the full scorecard's inner pager has two pages.
        MiniScoreFragment full = fullScorecard(openMatch(0));
        ViewPager innings = (ViewPager) full.getView().findViewById(R.id.pager);

        assertEquals(2, innings.getAdapter().getCount());
        // Each title is the team name, then runs/wickets, then overs in brackets.
        assertEquals("Falcons 165/3(20)", innings.getAdapter().getPageTitle(0));
        assertEquals("Tigers 98/2(12.4)", innings.getAdapter().getPageTitle(1));

        View first = page(full.getChildFragmentManager(), innings, 0);
        assertEquals("Falcons 165/3(20)", text(first, R.id.tv_teamscore));
        // Extras total 11 = 1 bye + 5 wides + 2 no-balls + 3 leg byes.
        assertEquals("Extras(11):b-1,w-5,nb-2,lb-3", text(first, R.id.tv_extras));
        // The next-batsman line is hidden on this page but filled on the second innings page
        // below.
        assertEquals(View.GONE, first.findViewById(R.id.tv_nextbatsman).getVisibility());
        assertEquals("Total:165/3", text(first, R.id.tv_total));
        // Run rate 165 runs / 20 overs = 8.25.
        assertEquals("RR:8.25", text(first, R.id.tv_rr));
        // With a null convertView and parent, the adapter inflates the first row of each list
        // directly, without laying out the ListView.
        View batsman = ((ListView) first.findViewById(R.id.lv_batsman)).getAdapter().getView(0, null, null);
        assertArrayEquals(new String[]{"Aron Pell", "c Fenn b Solan", "48", "38", "5", "2"},
                row(batsman, R.id.tv_batsman, R.id.tv_out, R.id.tv_runs, R.id.tv_ball, R.id.tv_4s, R.id.tv_6s));
        View bowler = ((ListView) first.findViewById(R.id.lv_bowling)).getAdapter().getView(0, null, null);
        assertArrayEquals(new String[]{"Ravi Solan", "4", "0", "32", "1", "2", "1"},
                row(bowler, R.id.tv_bowler, R.id.tv_overs, R.id.tv_maiden, R.id.tv_runs, R.id.tv_wickets, R.id.tv_wide, R.id.tv_noball));
        View wicket = ((ListView) first.findViewById(R.id.lv_fow)).getAdapter().getView(0, null, null);
        // The wicket is shown as wicket number-score, so 1-52 is the first wicket at 52 runs, at
        // 7.1 overs.
        assertArrayEquals(new String[]{"Kiran Dost", "1-52", "7.1overs"}, row(wicket, R.id.tv_name, R.id.tv_wickets, R.id.tv_overs));
        View powerPlay = ((ListView) first.findViewById(R.id.lv_powerplay)).getAdapter().getView(0, null, null);
        // A power play row shows its kind, then its over range and the runs scored in it.
        assertArrayEquals(new String[]{"Mandatory", ":(0.1-6) overs-48runs"}, row(powerPlay, R.id.tv_type, R.id.tv_over));

        // The second innings has no fall of wickets and no power plays yet, and players to come.
        View second = page(full.getChildFragmentManager(), innings, 1);
        assertEquals("Yet to Bat: Ravi Solan, Piet Ambler", text(second, R.id.tv_nextbatsman));
        assertEquals(View.GONE, second.findViewById(R.id.tv_fow).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.ll_powerplay).getVisibility());
    }

    @Test
    public void pullRebuildsTheFullScorecard() throws Exception {
        // Works on the first innings page's own fragment, whose pull listener refreshes the full
        // scorecard.
        final FullScoreFragment first = firstInnings(fullScorecard(openMatch(0)));
        final View before = first.getView();
        // Kept so the test can show that the pull replaces DataHolder's stored ScoreCard with a
        // new object.
        final ScoreCard stored = DataHolder.getScoreCard();

        // Unlike the mini score test, this calls the listener without first putting the layout
        // into its refreshing state.
        first.onRefreshStarted(before.findViewById(R.id.ptr_layout));

        waitUntil("the rebuilt innings", () -> first.getView() != null && first.getView() != before);
        assertNotSame(stored, DataHolder.getScoreCard());
        assertEquals("Falcons 165/3(20)", text(first.getView(), R.id.tv_teamscore));
    }

    @Test
    public void failedScorecardFetchesCloseTheDialogAndSaySo() throws Exception {
        FullScoreFragment first = firstInnings(fullScorecard(openMatch(0)));
        int toasts = ShadowToast.shownToastCount();

        // A pull on an innings page, then the scorecard page built anew, when the feed lacks the match.
        AppConstants.selectedMatchPath = "match/nosuch";
        // The pull fetches after AppConstants.selectedMatchPath has been set just above to a path
        // the feed lacks.
        first.onRefreshStarted(first.getView().findViewById(R.id.ptr_layout));
        waitForTheFailureToast(toasts);
        // A copy of the stored mini score card with a bad data path is put in its place.
        // notifyDataSetChanged then has the match pager build the scorecard page again, and that
        // page must fail and close its dialog too.
        DataHolder.setMiniScoreCard(withField(DataHolder.getMiniScoreCard(), "datapath", "match/nosuch"));
        MiniScoreActivity.viewPager.getAdapter().notifyDataSetChanged();
        waitForTheFailureToast(toasts + 1);
    }

    @Test
    public void leavingWithinASecondOfAPullIsSafe() throws Exception {
        // Keeps the controller so the screen can be torn down while both pulls are still pending.
        ActivityController<MiniScoreActivity> match = openMatchScreen(0);
        MiniScoreFragment mini = (MiniScoreFragment) pageFragment(match.get(), MiniScoreActivity.viewPager, 0);
        FullScoreFragment first = firstInnings(fullScorecard(match.get()));

        mini.onRefreshStarted(mini.getView().findViewById(R.id.ptr_layout));
        first.onRefreshStarted(first.getView().findViewById(R.id.ptr_layout));
        // Destroys the activity right after both pulls, before either pull's delayed work has run.
        match.pause().stop().destroy();
        // The two pulls wait their second one after the other.
        final long afterTheWaits = System.currentTimeMillis() + 3000;
        // Runs the looper for three seconds of wall time, so any work the pulls scheduled runs
        // after the screen is destroyed. The test passes if none of it throws.
        waitUntil("the pulls' waits", () -> System.currentTimeMillis() > afterTheWaits);
    }

    @Test
    public void aRecycledPlayerCardShowsItsOwnRoleAndNoOldPhoto() throws Exception {
        // A bare FragmentActivity is enough to host the adapter; no screen of the app is started.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Player 0 has id 2012 and an empty role. Player 1's id has no photo in the feed.
        List<Player> players = new Gson().fromJson("[{id:'2012',fName:'Ned Corvin',role:''},"
                + "{id:'nosuch',fName:'Bo Lark',role:'Bowler'}]", new TypeToken<List<Player>>() {}.getType());
        PlayersAdapter squad = new PlayersAdapter(host, new RecyclerView(host), players);
        // The photo URL is the app's player URL string with its PLAYERID placeholder replaced by
        // player 0's id.
        assertARecycledCardDropsTheOldPhoto(host, squad, host.getString(R.string.player).replace("PLAYERID", "2012"));

        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        RecyclerView.ViewHolder card = squad.onCreateViewHolder(list, 0);
        // Binding player 0, with its empty role, and then player 1 must leave only player 1's name
        // and role visible on the card.
        squad.onBindViewHolder(card, 0);
        squad.onBindViewHolder(card, 1);
        // texts skips views that are not visible, so a hidden role view leaves no entry.
        assertEquals("[Bo Lark, Bowler]", texts(card.itemView).toString());
    }

    @Test
    public void squadStripOpensBothTeamsSquads() throws Exception {
        final MainActivity main = startApp();
        // The squad strip of card 0 opens the squads screen, not the match screen.
        item(cardList(main), 0).findViewById(R.id.ll_squad).performClick();
        waitUntil("the squads screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        MatchSquadActivity squads = follow(main, MatchSquadActivity.class);
        ViewPager pager = (ViewPager) squads.findViewById(R.id.pager);

        // One page per team, each titled with the team's short name.
        assertEquals("FAL", pager.getAdapter().getPageTitle(0));
        assertEquals("TIG", pager.getAdapter().getPageTitle(1));
        RecyclerView falcons = (RecyclerView) page(squads.getSupportFragmentManager(), pager, 0).findViewById(R.id.cardList);
        assertEquals(6, falcons.getAdapter().getItemCount());
        final View first = item(falcons, 0);
        assertEquals("[Aron Pell, Batsman]", texts(first).toString());
        // The photo loads through Volley's image loader off the main thread, so the test waits for
        // a drawable.
        waitUntil("the photo", () -> ((ImageView) first.findViewById(R.id.img_player)).getDrawable() != null);
        RecyclerView tigers = (RecyclerView) page(squads.getSupportFragmentManager(), pager, 1).findViewById(R.id.cardList);
        // The second page lists the other team's squad, starting with its own first player.
        assertEquals("[Nikhil Vore, Batsman]", texts(item(tigers, 0)).toString());
    }

    @Test
    public void fullScorecardPicksTheInningsByPageAndTitlesEachPage() throws Exception {
        // A template innings whose numbers all come from the index %1$d, so index 3 shows T3
        // 30/3(20). Its empty lists let a page build with no rows.
        String innings = "{battingteam:'T%1$d',runs:'%1$d0',wickets:'%1$d',overs:'20',RR:'7',nextbatsman:'',"
                + "total:{runs:'%1$d0',wickets:'%1$d',overs:'20',rurrate:'7'},batsmen:[],bowlers:[],powerPlays:[]}";
        // Puts a four-innings scorecard straight into DataHolder, so no fetch is involved.
        DataHolder.setScoreCard(new Gson().fromJson("{players:[],innings:{first:" + String.format(innings, 1)
                + ",second:" + String.format(innings, 2) + ",third:" + String.format(innings, 3)
                + ",fourth:" + String.format(innings, 4) + "}}", ScoreCard.class));
        // Only the header's innings count is set. The pager adapter's count below is expected to
        // match it.
        DataHolder.setMiniScoreCard(new Gson().fromJson("{header:{NoOfIngs:'4'}}", MiniScoreCard.class));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Pages 1 to 3 take their own innings; any other page takes the fourth.
        int[] pages = {1, 2, 3, 4, 0};
        // Page 0 falls under "any other page" and shows the fourth innings, like page 4.
        String[] shown = {"T1 10/1(20)", "T2 20/2(20)", "T3 30/3(20)", "T4 40/4(20)", "T4 40/4(20)"};
        for (int i = 0; i < pages.length; i++) {
            FullScoreFragment page = FullScoreFragment.newInstance(pages[i]);
            // commitNow runs the transaction at once, so the fragment's view exists without a
            // looper wait.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            assertEquals(shown[i], text(page.getView(), R.id.tv_teamscore));
        }

        // ScorePagerAdapter is an inner class, so it is built on a MiniScoreFragment instance. Its
        // positions 0 to 3 title the innings that FullScoreFragment pages 1 to 4 show.
        MiniScoreFragment.ScorePagerAdapter titles =
                MiniScoreFragment.newInstance(2).new ScorePagerAdapter(host.getSupportFragmentManager());
        assertEquals(4, titles.getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(shown[i], titles.getPageTitle(i));
        }

        // A first innings with no one left to bat, which the feed leaves out, shows as well.
        DataHolder.setScoreCard(new Gson().fromJson("{players:[],innings:{first:"
                + String.format(innings, 1).replace("nextbatsman:'',", "") + "}}", ScoreCard.class));
        // Built from a scorecard whose first innings lacks the nextbatsman key, so the page must
        // build without that field.
        FullScoreFragment allOut = FullScoreFragment.newInstance(1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, allOut).commitNow();
        assertEquals(shown[0], text(allOut.getView(), R.id.tv_teamscore));
    }
}
