/*
 * Robolectric tests for the series screens reached through the launcher's drawer: the schedule,
 * the point table, the teams with their series spinner, and a team's squad and matches pages. They
 * also cover what happens when a fetch fails or when a screen is left before its reply arrives.
 * Data comes from fetches on real threads, so each test waits with waitUntil for the adapter or
 * rows it checks. The helpers chain together: openTeams shows the teams list, openFalcons taps its
 * first card and builds the TeamActivity, and teamMatches selects that activity's matches page and
 * waits for its rows. Some tests change DataHolder or AppConstants values before a tap, so the
 * fetch asks for data the feed lacks.
 */
package com.t20.ipl2017liveupdates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.t20.ipl2017liveupdates.adapter.SquadAdapter;
import com.t20.ipl2017liveupdates.dataclass.pointtable.QualifyingGroup;
import com.t20.ipl2017liveupdates.dataclass.seriesteam.Matches_Team;
import com.t20.ipl2017liveupdates.dataclass.seriesteam.PlayerInfo;
import com.t20.ipl2017liveupdates.dataclass.seriesteam.Teams;
import com.t20.ipl2017liveupdates.fragment.PointTableFragment;
import com.t20.ipl2017liveupdates.fragment.TeamDataFragment;
import com.t20.ipl2017liveupdates.utility.AppConstants;
import com.t20.ipl2017liveupdates.utility.DataHolder;
import com.t20.ipl2017liveupdates.utility.LoadingDialog;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The series' schedule, point table, teams, a team and its matches. */
public class SeriesTest extends ScreenTest {

    @Test
    public void scheduleListsTheSeriesFromItsFirstOpenMatch() throws Exception {
        MainActivity main = startApp();
        openScreen(main, R.id.nav_schedule);
        final RecyclerView list = cardList(main);
        // The adapter is set only once the schedule arrives, so both the adapter and a laid-out
        // row are awaited.
        waitUntil("the schedule", () -> list.getAdapter() != null && list.getChildCount() > 0);

        // Eleven of the fourteen matches are of the series; the first three have results.
        assertEquals(11, list.getAdapter().getItemCount());
        // The list opens already scrolled: its first visible row is position 3, the first match of
        // the series without a result.
        assertEquals(3, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        View open = item(list, 3);
        assertEquals("Apr 09 2017", text(open, R.id.tv_date));
        // The leading and trailing spaces are part of the shown texts, so the asserts include
        // them.
        assertEquals("Falcons ", text(open, R.id.tv_team1));
        assertEquals(" Tigers", text(open, R.id.tv_team2));
        // Going back to position 0 goes through item, which scrolls and waits until that row's
        // view holder exists.
        assertEquals(" Mariners", text(item(list, 0), R.id.tv_team2));
    }

    @Test
    public void pointTableShowsOneStripedBlockPerGroup() throws Exception {
        MainActivity main = startApp();
        openScreen(main, R.id.nav_point_table);
        final ListView groups = (ListView) main.findViewById(R.id.lv_point);
        waitUntil("the point table", () -> groups.getAdapter() != null);

        // The feed has one group, so the outer list shows one block. Each block holds its own
        // inner list of team rows.
        assertEquals(1, groups.getAdapter().getCount());
        ListView rows = (ListView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.lv_point_table);
        assertEquals(4, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        // texts gives a row's visible cells in layout order, from the team name to the signed run
        // rate.
        assertEquals("[Falcons, 1, 1, 0, 0, 2, +0.864]", texts(first).toString());
        // Rows are striped: row 0 has a white background, and row 1 below has a light grey one.
        assertEquals(0xffffffff, ((ColorDrawable) first.getBackground()).getColor());
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("[Tigers, 1, 1, 0, 0, 2, +0.650]", texts(second).toString());
        assertEquals(0xffd6d6d6, ((ColorDrawable) second.getBackground()).getColor());
    }

    @Test
    public void pointTableParseKeepsEachGroupsRowsAndAbortsOnANonArray() throws Exception {
        // One row in the shape parsePointTable reads; Hawks is the same row with another name.
        String row = "{teamId:7,teamName:'Kites',played:3,won:2,lost:1,noresults:0,tie:0,pointsscored:4,"
                + "runrate:'+0.25',draw:0,forValue:'300/60',quotient:1.1,againstValue:'290/60'}";
        Map<String, List<QualifyingGroup>> groups = PointTableFragment.parsePointTable(
                new JSONObject("{A:[" + row + "," + row.replace("Kites", "Hawks") + "],B:[" + row + "]}"));
        assertEquals(2, groups.size());
        assertEquals("Hawks", groups.get("A").get(1).getTeamName());
        assertEquals(4, groups.get("B").get(0).getPointsscored());
        // Points come back as an int, and the run rate keeps its sign as a string.
        assertEquals("+0.25", groups.get("B").get(0).getRunrate());
        try {
            // Group B here holds an object, not an array, so the whole parse throws JSONException
            // instead of returning the groups it could read.
            PointTableFragment.parsePointTable(new JSONObject("{A:[" + row + "],B:" + row + "}"));
            fail("a group that holds no array must abort the parse");
        } catch (JSONException expected) {
        }
    }

    /** The series spinner, and the first team of the series picked first. */
    private static RecyclerView openTeams(MainActivity main) throws Exception {
        openScreen(main, R.id.nav_teams);
        final RecyclerView list = cardList(main);
        // Both the adapter and a laid-out card are awaited, because the teams arrive by fetch.
        waitUntil("the teams", () -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void teamsOfEachSeriesShowFlagNameAndCaptain() throws Exception {
        MainActivity main = startApp();
        final RecyclerView list = openTeams(main);

        ActionBar bar = main.getSupportActionBar();
        // The teams screen puts a custom view, the series spinner, into the action bar.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_CUSTOM) != 0);
        assertEquals(4, list.getAdapter().getItemCount());
        final View falcons = item(list, 0);
        // The card's texts are name and captain. The flag loads separately, so it is awaited on
        // its own.
        assertEquals("[Falcons, Captain: Aron Pell]", texts(falcons).toString());
        waitUntil("the flag", () -> ((ImageView) falcons.findViewById(R.id.img_flag)).getDrawable() != null);
        // Mariners' card shows only the name, so its captain line is not visible.
        assertEquals("[Mariners]", texts(item(list, 2)).toString());

        ((Spinner) bar.getCustomView().findViewById(R.id.spin)).setSelection(1);
        // Picking the second series fetches its teams; the list is done once it holds two.
        waitUntil("the other series", () -> list.getAdapter().getItemCount() == 2);
        // The pick is stored in AppConstants.selectedSeriesId.
        assertEquals("t20cup2016", AppConstants.selectedSeriesId);
        assertEquals("[Owls, Captain: Ike Marlow]", texts(item(list, 0)).toString());
    }

    @Test
    public void leavingTheTeamsBeforeTheyArriveDropsThem() throws Exception {
        // launch keeps the launcher's controller, so the test can destroy the main activity.
        ActivityController<MainActivity> launcher = launch();
        openTeams(launcher.get());
        Spinner series = (Spinner) launcher.get().getSupportActionBar().getCustomView().findViewById(R.id.spin);

        // The other series is picked, and the screen is gone before its teams come.
        series.getOnItemSelectedListener().onItemSelected(series, null, 1, 1);
        // Destroys the launcher, then runs the looper until the teams reply is broadcast.
        leaveBeforeTheReply(launcher);
        // The stored teams are still the first series' four, so the reply that came after the
        // screen was gone was not stored.
        assertEquals(4, DataHolder.getSeriesTeam().getTeams().size());
    }

    private static TeamActivity openFalcons(final MainActivity main) throws Exception {
        item(openTeams(main), 0).performClick();
        waitUntil("the team screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        return follow(main, TeamActivity.class);
    }

    private static RecyclerView teamMatches(TeamActivity team) throws Exception {
        ViewPager pager = (ViewPager) team.findViewById(R.id.pager);
        // Page 1 of the team pager lists the team's matches; page 0 holds its squad.
        final RecyclerView list = (RecyclerView) page(team.getSupportFragmentManager(), pager, 1).findViewById(R.id.cardList);
        waitUntil("the team's matches", () -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void teamScreenShowsItsSquadAndMatches() throws Exception {
        TeamActivity team = openFalcons(startApp());

        assertEquals("Falcons", team.getSupportActionBar().getTitle());
        ViewPager pager = (ViewPager) team.findViewById(R.id.pager);
        RecyclerView squad = (RecyclerView) page(team.getSupportFragmentManager(), pager, 0).findViewById(R.id.cardList);
        assertEquals(6, squad.getAdapter().getItemCount());
        // Squad cards add the age after the name and role; the age text ends with a space.
        assertEquals("[Aron Pell, Batsman, Age:29 ]", texts(item(squad, 0)).toString());

        RecyclerView matches = teamMatches(team);
        assertEquals(6, matches.getAdapter().getItemCount());
        // A played match shows its score and result line. A match not yet played, at position 2,
        // shows venue, day/night and start time instead.
        assertEquals("[1st Match,T20 League 2017, FAL, MAR, FAL: 146/2, 18.2 overs, Falcons won by 8 wkts]",
                texts(item(matches, 0)).toString());
        assertEquals("[5th Match,T20 League 2017, COM, FAL, Ridge Park, Calder, D/N Match, Match starts at 20:00 local time]",
                texts(item(matches, 2)).toString());
    }

    @Test
    public void leavingATeamsMatchesBeforeTheyArriveIsSafe() throws Exception {
        MainActivity main = startApp();
        item(openTeams(main), 0).performClick();
        waitUntil("the team screen", () -> shadowOf(main).peekNextStartedActivity() != null);

        // The team's matches page, as its pager adds it, is gone before the matches come.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Hosting the fragment in a bare FragmentActivity lets the test destroy its host while the
        // fragment's fetch is still pending.
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TeamDataFragment.newInstance(2)).commitNow();
        // Passes if delivering the reply after the host is destroyed throws nothing.
        leaveBeforeTheReply(screen);
    }

    @Test
    public void aRecycledSquadCardShowsNoOldPhoto() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<PlayerInfo> squad = new Gson().fromJson("[{image:'2022.jpg',f_name:'Ned Corvin',role:'Bowler',age:'31 years'},"
                + "{image:'nosuch.jpg',f_name:'Bo Lark',role:'Batsman',age:'27 years'}]",
                new TypeToken<List<PlayerInfo>>() {}.getType());
        // The photo URL for position 0 is built from id 2022, matching that player's image name.
        assertARecycledCardDropsTheOldPhoto(host, new SquadAdapter(host, new RecyclerView(host), squad),
                host.getString(R.string.player).replace("PLAYERID", "2022"));
    }

    @Test
    public void teamTapsThatCannotFetchFreeTheScreen() throws Exception {
        final MainActivity main = startApp();
        RecyclerView teams = openTeams(main);
        List<Teams> stored = DataHolder.getSeriesTeam().getTeams();
        // The Gson copy, put back into the stored list, points team 1's URL at team 999, so the
        // tap asks for a squad the feed lacks.
        stored.set(1, withField(stored.get(1), "url", stored.get(1).getUrl().replace("/102", "/999")));
        int toasts = ShadowToast.shownToastCount();

        // A squad that the feed lacks.
        item(teams, 1).performClick();
        waitForTheFailureToast(toasts);
        // The failed squad fetch must not open a team screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        // A team's match with no data path: the not-started dialog, and no fetch left waiting.
        item(teams, 0).performClick();
        waitUntil("the team screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        TeamActivity team = follow(main, TeamActivity.class);
        RecyclerView matches = teamMatches(team);
        List<Matches_Team> played = DataHolder.getMatchesData().getMatches();
        // withField with null leaves data_path out of the copy, so the first match card has no
        // data path.
        played.set(0, withField(played.get(0), "data_path", null));
        item(matches, 0).performClick();
        assertEquals("Match has been not started yet....",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The loading dialog is second to last among the shown dialogs, just before the
        // not-started alert, and it must already be closed.
        assertTrue(shown.get(shown.size() - 2) instanceof LoadingDialog);
        assertFalse(shown.get(shown.size() - 2).isShowing());
        // A success reply carrying a data path, sent by hand, checks that nothing is still
        // registered to open a match from a late reply.
        LocalBroadcastManager.getInstance(team).sendBroadcast(new Intent(AppConstants.ACTION_REMOTE_DATA)
                .putExtra(AppConstants.EXTRA_STATUS, AppConstants.STATUS_SUCCESS)
                .putExtra(AppConstants.EXTRA_RESPONSE, "{datapath:'match/m5'}"));
        // idle runs the pending main-looper work, which includes delivering that broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(team).getNextStartedActivity());
    }

    @Test
    public void teamsMatchOpensItsScoreOrSaysNotStarted() throws Exception {
        final TeamActivity team = openFalcons(startApp());
        RecyclerView matches = teamMatches(team);

        // Match 2 has not started, so it shows the alert instead of a screen.
        item(matches, 2).performClick();
        assertEquals("Match has been not started yet....",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        item(matches, 0).performClick();
        waitUntil("the match screen", () -> shadowOf(team).peekNextStartedActivity() != null);
        MiniScoreActivity match = follow(team, MiniScoreActivity.class);
        // The match opened from a team's matches page has the same title form as one opened from
        // the launcher.
        assertEquals("FAL vs MAR", match.getSupportActionBar().getTitle());
        View page = page(match.getSupportFragmentManager(), MiniScoreActivity.viewPager, 0);
        assertEquals("Falcons won by 8 wkts", text(page, R.id.tv_status));
    }

    @Test
    public void feedErrorsLeaveTheListsEmpty() throws Exception {
        MainActivity main = startApp();
        // Volley: the stand-in answers 404 for a team it does not know; the list gets no adapter.
        item(openTeams(main), 0).performClick();
        waitUntil("the team screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        // Set after the tap but before TeamActivity is built, so its matches page fetches for team
        // 999.
        AppConstants.selectedTeamId = "999";
        TeamActivity team = follow(main, TeamActivity.class);
        ViewPager pager = (ViewPager) team.findViewById(R.id.pager);
        RecyclerView matches = (RecyclerView) page(team.getSupportFragmentManager(), pager, 1).findViewById(R.id.cardList);
        // The matches page shows a LoadingDialog while its fetch runs; the failure must close it.
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        waitUntil("the failed fetch", () -> !loading.isShowing());
        // After the failed fetch, the list is left with no adapter.
        assertNull(matches.getAdapter());

        // The plain fetch: a series the stand-in does not know is reported as a failure, and no table.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container,
                PointTableFragment.newInstance(main.getString(R.string.point_table).replace("ipl2017", "nosuch"))).commit();
        // The point table fragment is swapped into the container directly, with the series id in
        // its URL changed to one the feed does not know.
        waitUntil("the point table screen", () -> main.findViewById(R.id.lv_point) != null);
        final Dialog tableLoading = ShadowDialog.getLatestDialog();
        waitUntil("the failed fetch", () -> !tableLoading.isShowing());
        assertNull(((ListView) main.findViewById(R.id.lv_point)).getAdapter());
        // The failure toast includes the path that failed.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/series/nosuch/pointtable"));
    }
}
