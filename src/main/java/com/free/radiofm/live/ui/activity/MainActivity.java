/*
 * onCreate loads the bundled JSON stations into the database only when it holds none. It then
 * attaches the pager adapter that builds the three pages, and lets AppRate decide on the rate
 * dialog with this activity as its button listener, which only logs the choice. Results from the
 * player reach the page that opened it through the base class, and onActivityResult copies them to
 * the other pages.
 */
package com.free.radiofm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.free.radiofm.live.R;
import com.free.radiofm.live.database.DatabaseHandler;
import com.free.radiofm.live.models.StationModel;
import com.free.radiofm.live.rate.AppRate;
import com.free.radiofm.live.rate.OnClickButtonListener;
import com.free.radiofm.live.ui.fragment.FragmentFavourite;
import com.free.radiofm.live.ui.fragment.FragmentRecentlyPlayed;
import com.free.radiofm.live.ui.fragment.FragmentTop;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Launcher: fills the station database from the bundled list on the first start and shows the
 * three pages: all stations, favourites and recently played.
 */
public class MainActivity extends AppCompatActivity implements OnClickButtonListener {
    private static final String TAG = "MainActivity";
    private static final String STATIONS_ASSET = "stations.json";

    /**
     * Clicks on station rows, counted across the pages to decide when the interstitial is due.
     */
    public static int COUNTER_CLICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DatabaseHandler databaseHandler = new DatabaseHandler(this);
        // The check makes the load run once: a second start finds the stations and adds none.
        if (!databaseHandler.hasChannels()) {
            loadBundledStations(databaseHandler);
        }

        ((ViewPager) findViewById(R.id.viewPager)).setAdapter(new PagesAdapter(getSupportFragmentManager()));

        AppRate.showRateDialogIfMeetsConditions(this, this);
    }

    private void loadBundledStations(DatabaseHandler databaseHandler) {
        // The \A delimiter makes the whole file a single token, and try-with-resources closes both
        // the scanner and the stream.
        try (InputStream inputStream = getAssets().open(STATIONS_ASSET);
             Scanner scanner = new Scanner(inputStream, "UTF-8").useDelimiter("\\A")) {
            JSONArray stations = new JSONArray(scanner.next());
            // Stations are added in file order; an error partway leaves the ones already added in
            // the database.
            for (int i = 0; i < stations.length(); i++) {
                StationModel stationModel = new StationModel();
                stationModel.converJsonToObject(stations.getJSONObject(i));
                databaseHandler.addChannel(stationModel);
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "Cannot read " + STATIONS_ASSET, e);
        }
    }

    /**
     * The page that opened the player takes its result first; the pages beside it take it too,
     * so each reloads when the station liked or played there is on its list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            // The pager marks only the page on screen as visible; skipping that page keeps the
            // opener, which the base call already reached, from reloading twice.
            if (!page.getUserVisibleHint()) {
                // The support library puts its own tag in the upper 16 bits of a fragment's
                // request code; masking restores the page's own code, such as FragmentTop's 113.
                page.onActivityResult(requestCode & 0xffff, resultCode, data);
            }
        }
    }

    @Override
    public void onClickButton(View view) {
        // Logs the pressed button's resource name, such as rate_late.
        Log.d(TAG, "Rate dialog button: " + getResources().getResourceEntryName(view.getId()));
    }

    private class PagesAdapter extends FragmentStatePagerAdapter {

        PagesAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is all stations, 1 is favourites, and any other position is recently
            // played.
            switch (position) {
                case 0:
                    return new FragmentTop();
                case 1:
                    return FragmentFavourite.createInstance(0);
                default:
                    return FragmentRecentlyPlayed.createInstance(0);
            }
        }

        @Override
        public int getCount() {
            // Must agree with the titles array and with the cases in getItem.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int[] titles = {R.string.title_top, R.string.title_favourite, R.string.title_recently};
            return getString(titles[position]);
        }
    }
}
