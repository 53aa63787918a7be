/*
 * Loads a font from assets and writes it into a static Typeface field chosen by name, through
 * reflection. Code that later reads that field draws with the asset font.
 */
package com.t20.ipl2017liveupdates.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

public class FontUtils {
    public static void replaceTypefaceField(Context context, String field, String fontPath) {
        try {
            Typeface newTypeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            Field target = Typeface.class.getDeclaredField(field);
            target.setAccessible(true);
            // The target is a static field, so no instance is passed.
            target.set(null, newTypeface);
        } catch (Exception e) {
            // A missing asset or unknown field name ends here; the failure is logged and the field
            // keeps its old typeface.
            Log.e("jd", "Can not set custom font " + fontPath + " instead of " + field);
        }
    }
}
