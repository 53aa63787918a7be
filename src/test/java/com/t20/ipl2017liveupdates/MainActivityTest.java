package com.t20.ipl2017liveupdates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.t20.ipl2017liveupdates.utility.DataHolder;

import org.junit.Test;

public class MainActivityTest extends ScreenTest {

    @Test
    public void startShowsTheSeriesCurrentMatches() throws Exception {
        MainActivity activity = startApp();

        assertEquals("Current Matches", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // All four are stored; the card list keeps the three of the series.
        assertEquals(4, DataHolder.getCurrentMatches().size());
        assertEquals(3, cardList(activity).getAdapter().getItemCount());

        View live = item(cardList(activity), 0);
        System.out.println(texts(live));
    }
}
