/*
 * Turns a rank type index into its label, read from the ranking_ranktype string array.
 */
package com.t20.ipl2017liveupdates.utility;

import android.content.Context;
import android.content.res.Resources;

import com.t20.ipl2017liveupdates.R;

public class RankUtils {

    /**
     * Holds a color resource id, not a color value; it must be resolved through Resources.
     */
    public static int defaultTextColor = R.color.white;

    public static String getRankType(Context context, int i) {
        Resources resources = context.getResources();
        String[] ranking_ranktype = resources.getStringArray(R.array.ranking_ranktype);
        // i must lie from 0 to the array length minus one; any other value throws
        // ArrayIndexOutOfBoundsException.
        return ranking_ranktype[i];
    }
}
