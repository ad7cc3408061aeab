/*
 * Each test starts the app once to fill the database, marks the given stations as favourites,
 * starts again and shows the Favourites page. The tests cover a row's binding and its Delete menu
 * item. They also cover a search that narrows the rows and the list the player then receives, and
 * the tap counter wrapping without blocking the player.
 */
package com.free.radiofm.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.free.radiofm.live.R;
import com.free.radiofm.live.database.DatabaseHandler;
import com.free.radiofm.live.models.StationModel;
import com.free.radiofm.live.ui.activity.MainActivity;
import com.free.radiofm.live.ui.fragment.FragmentFavourite;
import com.free.radiofm.live.viewHolder.RecyclerViewItemViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FragmentFavouriteTest {

    private MainActivity showFavourites(String... ids) {
        DatabaseHandler databaseHandler = new DatabaseHandler(Screens.start());
        for (String id : ids) {
            databaseHandler.updateFavourite("1", id);
        }
        MainActivity activity = Screens.start();
        Screens.showPage(activity, 1);
        return activity;
    }

    @Test
    public void rowBindsTitleAndLikeAndItsMoreButtonDeletesTheFavourite() {
        MainActivity activity = showFavourites("2");
        RecyclerView list = Screens.list(activity, FragmentFavourite.class);
        RecyclerViewItemViewHolder row = Screens.row(list, 0);
        assertEquals("Drone Zone", Screens.title(list, 0));
        assertEquals(R.drawable.ic_thumb_up_green_24dp, shadowOf(row.getIvArrowLike().getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, row.getLlArrowRight().getVisibility());

        row.getItemMoreButton().performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Delete", popup.getMenu().getItem(0).getTitle().toString());
        // The shadow popup is not clicked through the screen, so the test calls its item listener
        // directly with the Delete item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        // Lets the page's reload finish before the list is read again.
        Screens.idle();

        assertEquals("-1", new DatabaseHandler(activity).getStatusChannel("2"));
        assertEquals(0, Screens.list(activity, FragmentFavourite.class).getAdapter().getItemCount());
    }

    @Test
    public void searchFiltersRowsAndThePlayerGetsTheFilteredList() {
        MainActivity activity = showFavourites("1", "3", "5");
        // Index 1 in the fragment manager is expected to be the Favourites page.
        Fragment page = activity.getSupportFragmentManager().getFragments().get(1);
        Menu menu = new MenuBuilder(activity);
        // Calls the page's menu hook on a standalone MenuBuilder to reach its SearchView.
        page.onCreateOptionsMenu(menu, activity.getMenuInflater());
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        assertNotNull(searchView);

        // Not submitted: the filter is expected to act on the text as it changes, and upper-case
        // "AGENT" still matches "Secret Agent".
        searchView.setQuery("AGENT", false);
        RecyclerView list = Screens.list(activity, FragmentFavourite.class);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Secret Agent", Screens.title(list, 0));

        Screens.row(list, 0).itemView.performClick();
        ArrayList<StationModel> sent = shadowOf(activity).getNextStartedActivityForResult().intent
                .getParcelableArrayListExtra("EXTRA_DATA");
        // Index 0 of the sent list is the filtered row, so the player gets the filtered list, not
        // the full one.
        assertEquals("Secret Agent", sent.get(0).getTitle());
    }

    @Test
    public void fourteenthTapResetsTheCounterAndStillOpensThePlayer() {
        MainActivity activity = showFavourites("1");
        // The value just before the tap, which the test expects to reset the counter to 1.
        MainActivity.COUNTER_CLICK = 14;

        Screens.row(Screens.list(activity, FragmentFavourite.class), 0).itemView.performClick();

        assertEquals(1, MainActivity.COUNTER_CLICK);
        // Checks that the counter reset does not stop the player from being started.
        assertTrue(shadowOf(activity).getNextStartedActivityForResult() != null);
    }
}
