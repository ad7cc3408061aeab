package com.free.radiofm.live.rate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the rate dialog's state: whether it may still be shown, and when "later" was last chosen.
 */
final class PreferenceHelper {
    private static final String PREF_FILE_NAME = "rate_dialog";
    private static final String PREF_KEY_AGREE_SHOW_DIALOG = "agree_show_dialog";
    private static final String PREF_KEY_REMIND_INTERVAL = "remind_interval";

    private PreferenceHelper() {

    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    static void setAgreeShowDialog(Context context, boolean isAgree) {
        getPreferences(context).edit().putBoolean(PREF_KEY_AGREE_SHOW_DIALOG, isAgree).apply();
    }

    static boolean getIsAgreeShowDialog(Context context) {
        return getPreferences(context).getBoolean(PREF_KEY_AGREE_SHOW_DIALOG, true);
    }

    /**
     * Stores the current time as the moment "later" was chosen; 0 is read back when it never was.
     */
    static void setRemindInterval(Context context) {
        getPreferences(context).edit().putLong(PREF_KEY_REMIND_INTERVAL, System.currentTimeMillis()).apply();
    }

    static long getRemindInterval(Context context) {
        return getPreferences(context).getLong(PREF_KEY_REMIND_INTERVAL, 0);
    }
}
