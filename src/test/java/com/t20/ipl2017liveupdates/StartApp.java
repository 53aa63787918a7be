package com.t20.ipl2017liveupdates;

import android.support.v7.widget.Toolbar;

import org.junit.Test;

/**
 * README's start command: opens the launcher under Robolectric, against the feed stand-in, and
 * prints what its screen shows. Not part of the test suite (its name is not a test's).
 */
public class StartApp extends ScreenTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = startApp();
        System.out.println("== " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle() + " ==");
        for (int i = 0; i < cardList(activity).getAdapter().getItemCount(); i++) {
            System.out.println(String.join(" | ", texts(item(cardList(activity), i))));
        }
    }
}
