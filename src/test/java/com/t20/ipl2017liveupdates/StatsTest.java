package com.t20.ipl2017liveupdates;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.t20.ipl2017liveupdates.utility.DataHolder;

import org.junit.Test;

/** The stats tabs and their categories, and a category's rows. */
public class StatsTest extends ScreenTest {

    private static ListView categories(MainActivity main, int tab) throws Exception {
        Fragment stats = main.getSupportFragmentManager().findFragmentById(R.id.container);
        ViewPager pager = (ViewPager) stats.getView().findViewById(R.id.pager);
        return (ListView) page(stats.getChildFragmentManager(), pager, tab).findViewById(R.id.list);
    }

    @Test
    public void statsTabsListTheCategories() throws Exception {
        MainActivity main = startApp();
        openScreen(main, R.id.nav_stats);

        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        assertEquals("BATTING STATS", tabs.getTabAt(0).getText());
        assertEquals("BOWLING STATS", tabs.getTabAt(1).getText());
        assertEquals(9, categories(main, 0).getAdapter().getCount());
        assertEquals("Most Runs", categories(main, 0).getAdapter().getItem(0));
        assertEquals(6, categories(main, 1).getAdapter().getCount());
        assertEquals("Best Economy", categories(main, 1).getAdapter().getItem(3));
    }

    /** Taps a category and returns the first row of the screen it opens. */
    private static String firstRow(final MainActivity main, int tab, int position) throws Exception {
        ListView list = categories(main, tab);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        final StatedataActivity rows = follow(main, StatedataActivity.class);
        final ListView table = (ListView) rows.findViewById(R.id.list);
        waitUntil("the rows", () -> table.getAdapter() != null);
        assertEquals(DataHolder.getSeriesStates().size(), table.getAdapter().getCount());
        return rows.getSupportActionBar().getTitle() + ": " + texts(table.getAdapter().getView(0, null, table));
    }

    @Test
    public void categoryOpensItsRowsBestFirst() throws Exception {
        MainActivity main = startApp();
        openScreen(main, R.id.nav_stats);

        assertEquals("Most Runs: [Owen Tallis, 3, 3, 245, 122.50, 148.48]", firstRow(main, 0, 0));
        assertEquals("Best Economy: [Milo Brandt, 3, 3, 72, 18.00, 16.50]", firstRow(main, 1, 3));
    }
}
