/*
 * Stand-in for the pull-to-refresh library's set-up calls, which no registry serves: only the
 * chain that this app calls, from(activity).allChildrenArePullable().listener(l).setup(layout).
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class ActionBarPullToRefresh {

    public static Setup from(Activity activity) {
        return new Setup();
    }

    public static class Setup {
        private OnRefreshListener listener;

        /**
         * Any child may start the pull; SwipeRefreshLayout already takes the pull from its child.
         */
        public Setup allChildrenArePullable() {
            return this;
        }

        public Setup listener(OnRefreshListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Hands each pull of the layout to the listener, with the layout as the pulled view.
         */
        public void setup(final PullToRefreshLayout layout) {
            layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    listener.onRefreshStarted(layout);
                }
            });
        }
    }
}
