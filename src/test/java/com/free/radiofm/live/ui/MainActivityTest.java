/*
 * The first start must show three titled pages and the five bundled stations in file order, with
 * no duplicates after a second start. A tap on All stations must send the player the list, the
 * index and the page marker. A lifecycle round trip must also pass while the pages' background
 * loads have not yet run.
 */
package com.free.radiofm.live.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.free.radiofm.live.R;
import com.free.radiofm.live.database.DatabaseHandler;
import com.free.radiofm.live.models.StationModel;
import com.free.radiofm.live.ui.activity.AudioPlayerActivity;
import com.free.radiofm.live.ui.activity.MainActivity;
import com.free.radiofm.live.ui.fragment.FragmentRecentlyPlayed;
import com.free.radiofm.live.ui.fragment.FragmentTop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartStoresBundledStationsOnceAndShowsThreePages() {
        MainActivity activity = Screens.start();

        PagerAdapter pages = ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        assertEquals(3, pages.getCount());
        assertEquals("All stations", pages.getPageTitle(0));
        assertEquals("Favourites", pages.getPageTitle(1));
        assertEquals("Recently played", pages.getPageTitle(2));

        RecyclerView list = Screens.list(activity, FragmentTop.class);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Groove Salad", Screens.title(list, 0));

        // A second start must not add the bundled stations again.
        Screens.start();
        assertEquals(5, new DatabaseHandler(activity).getAllChannels().size());
    }

    @Test
    public void tapOnAllStationsRowOpensPlayerOnThatStation() {
        MainActivity activity = Screens.start();

        Screens.row(Screens.list(activity, FragmentTop.class), 2).itemView.performClick();

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Intent intent = request.intent;
        assertEquals(AudioPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // Checks the page marker that FragmentTop puts under its key.
        assertEquals(60, intent.getIntExtra("NAME_FRAGMENT", 0));
        ArrayList<StationModel> stations = intent.getParcelableArrayListExtra("EXTRA_DATA");
        // Row 2 is the third station in the list; the player finds it by EXTRA_INDEX in
        // EXTRA_DATA.
        assertEquals("Secret Agent", stations.get(intent.getIntExtra("EXTRA_INDEX", -1)).getTitle());
    }

    @Test
    public void leavingBeforeThePagesHaveLoadedDoesNotCrash() {
        ArrayList<Runnable> pendingLoads = new ArrayList<>();
        // Queues AsyncTask work instead of running it, so the loads can be held until after the
        // lifecycle calls.
        ShadowPausedAsyncTask.overrideExecutor(pendingLoads::add);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.showPage(controller.get(), 2);

        // Pause, stop and resume happen while every load is still queued.
        controller.pause().stop().resume();
        // Runs the held loads in the order they were queued.
        while (!pendingLoads.isEmpty()) {
            pendingLoads.remove(0).run();
        }
        Screens.idle();
        // The recently played list is empty because nothing was played, and reaching this line
        // shows the late loads did not crash.
        assertEquals(0, Screens.list(controller.get(), FragmentRecentlyPlayed.class).getAdapter().getItemCount());
    }
}
