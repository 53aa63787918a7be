/*
 * Reads the app's label, version code and version name for its own package from PackageManager. It
 * returns them in an AppInfo whose fields cannot change after from() builds it.
 */
package com.t20.ipl2017liveupdates.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppInfo {

    private String appName;
    private int versionCode;
    private String versionName;

    /**
     * Hide default constructor
     */
    private AppInfo() {
    }

    public static AppInfo from( Context context ) {
        ApplicationInfo applicationInfo = null;
        PackageInfo packageInfo = null;
        PackageManager pm = context.getPackageManager();

        try {
            // Looks up the package of the context's application, so the result describes this app.
            applicationInfo = pm.getApplicationInfo(context.getApplicationInfo().packageName, 0);
            packageInfo = pm.getPackageInfo( context.getApplicationInfo().packageName, 0 );
        } catch (final PackageManager.NameNotFoundException e) {}

        AppInfo appInfo = new AppInfo();
        // getApplicationLabel returns a CharSequence from the manifest label, stored here as a
        // String.
        appInfo.appName = pm.getApplicationLabel(applicationInfo).toString();
        appInfo.versionCode = packageInfo.versionCode;
        appInfo.versionName = packageInfo.versionName;
        return appInfo;
    }

    public String getAppName() {
        return appName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
