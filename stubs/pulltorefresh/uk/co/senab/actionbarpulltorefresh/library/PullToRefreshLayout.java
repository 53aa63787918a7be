/*
 * Stand-in for the pull-to-refresh library's layout, which no registry serves: only the members
 * that this app calls. The pull gesture and the spinner are the support library's
 * SwipeRefreshLayout.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class PullToRefreshLayout extends SwipeRefreshLayout {

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ends the refresh that a pull started: the spinner stops.
     */
    public void setRefreshComplete() {
        setRefreshing(false);
    }
}
