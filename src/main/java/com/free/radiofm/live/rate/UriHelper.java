/*
 * Builds the Play Store details link for a package name and tells whether a package is installed
 * on the device.
 */
package com.free.radiofm.live.rate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

final class UriHelper {
    private static final String GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=";

    private UriHelper() {

    }

    static Uri getGooglePlay(String packageName) {
        return Uri.parse(GOOGLE_PLAY + packageName);
    }

    static boolean isPackageExists(Context context, String targetPackage) {
        try {
            // Throws NameNotFoundException for a package that is not installed, and that case maps
            // to false.
            context.getPackageManager().getPackageInfo(targetPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
