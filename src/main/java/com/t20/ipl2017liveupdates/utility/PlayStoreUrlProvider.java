package com.t20.ipl2017liveupdates.utility;

import android.content.Context;
import android.net.Uri;

public class PlayStoreUrlProvider implements StoreUrlProvider {
    /**
     * The market scheme opens the store app directly instead of a browser.
     */
    private static String storeUrlPrefix = "market://details?id=";

    @Override
    public Uri getStoreUrl(Context context) {
        return Uri.parse(storeUrlPrefix + context.getPackageName());
    }


}
