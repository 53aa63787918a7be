package com.t20.ipl2017liveupdates.utility;

import android.content.Context;
import android.net.Uri;

/**
 * Gives the store page URI for the app, so the store can be swapped out.
 */
public interface StoreUrlProvider {

    /**
     * Gets URL for application in a store
     * @param ctxApp context
     * @return Uri - URI of application in Store
     */
    Uri getStoreUrl(Context ctxApp);

}
