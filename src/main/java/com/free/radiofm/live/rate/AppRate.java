package com.free.radiofm.live.rate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.free.radiofm.live.R;

/**
 * Shows the rate dialog when it is due: never after the user chose to rate, and not within
 * REMIND_DAYS of the last "later". The first start counts as a "later".
 */
public final class AppRate {
    private static final int REMIND_DAYS = 3;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private AppRate() {

    }

    public static void showRateDialogIfMeetsConditions(Context context, OnClickButtonListener listener) {
        if (PreferenceHelper.getRemindInterval(context) == 0) {
            PreferenceHelper.setRemindInterval(context);
        }
        boolean isRemindOver = System.currentTimeMillis() - PreferenceHelper.getRemindInterval(context) >= REMIND_DAYS * DAY_MILLIS;
        if (PreferenceHelper.getIsAgreeShowDialog(context) && isRemindOver) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_rate, null);
            DialogManager.create(context, true, true, listener, view);
        }
    }
}
