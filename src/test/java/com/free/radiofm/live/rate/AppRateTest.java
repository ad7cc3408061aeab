/*
 * The rate dialog is walked through its states. The first start shows none, and a start after the
 * wait shows it. "Later" closes it and the next start shows none. After another wait, "rate" opens
 * the Play Store page for the app's package, and after that the dialog does not come back.
 */
package com.free.radiofm.live.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.free.radiofm.live.R;
import com.free.radiofm.live.ui.Screens;
import com.free.radiofm.live.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRateTest {

    /**
     * Moves the stored "later" time four days back, past the three-day wait; commit writes it
     * before the next start reads it.
     */
    private static void daysPass(Context context) {
        context.getSharedPreferences("rate_dialog", Context.MODE_PRIVATE).edit()
                .putLong("remind_interval", System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000).commit();
    }

    private static Dialog startAndGetDialog() {
        // Clears the last dialog first, so null means this start showed none.
        ShadowDialog.reset();
        Screens.start();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void laterPostponesTheDialogAndRateEndsIt() {
        MainActivity first = Screens.start();
        assertNull("the first start counts as a later", ShadowDialog.getLatestDialog());

        daysPass(first);
        Dialog dialog = startAndGetDialog();
        assertNotNull(dialog);
        assertEquals("Rate this app", shadowOf(dialog).getTitle().toString());
        dialog.findViewById(R.id.rate_late).performClick();
        assertFalse(dialog.isShowing());
        // "Later" stores a fresh time, so without daysPass the next start stays quiet.
        assertNull(startAndGetDialog());

        daysPass(first);
        dialog = startAndGetDialog();
        dialog.findViewById(R.id.rate_oke).performClick();
        Intent store = shadowOf(first.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.free.radiofm.live", store.getDataString());

        daysPass(first);
        assertNull(startAndGetDialog());
    }
}
