/*
 * Stand-in for the pull-to-refresh library's listener, which no registry serves.
 */
package uk.co.senab.actionbarpulltorefresh.library.listeners;

import android.view.View;

public interface OnRefreshListener {

    /**
     * Called when the user pulls the layout down; view is the PullToRefreshLayout that was pulled.
     */
    void onRefreshStarted(View view);
}
