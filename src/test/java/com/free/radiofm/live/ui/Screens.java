/*
 * Test helper that opens MainActivity, flips its ViewPager and reads rows from a page fragment's
 * RecyclerView. Call start first; showPage and start both idle the main looper afterwards, so list
 * and title see loaded data.
 */
package com.free.radiofm.live.ui;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.free.radiofm.live.R;
import com.free.radiofm.live.ui.activity.MainActivity;
import com.free.radiofm.live.viewHolder.RecyclerViewItemViewHolder;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as the launcher does and reaches into its pages. The pages' AsyncTasks run on
 * the calling thread, so idling the main looper finishes their loads.
 */
public final class Screens {

    public static MainActivity start() {
        // Set before the activity is built, so tasks started during setup already run inline.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    public static void showPage(MainActivity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(page, false);
        idle();
    }

    public static RecyclerView list(MainActivity activity, Class<? extends Fragment> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
                // Measure and lay out at a fixed 480 by 800 size so the list creates row holders,
                // which findViewHolderForAdapterPosition needs.
                list.measure(0, 0);
                list.layout(0, 0, 480, 800);
                return list;
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not shown");
    }

    public static RecyclerViewItemViewHolder row(RecyclerView list, int position) {
        // Gives null for a position without a laid-out row, and title then fails on it.
        return (RecyclerViewItemViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    public static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).itemView.findViewById(R.id.itemTextView)).getText().toString();
    }
}
