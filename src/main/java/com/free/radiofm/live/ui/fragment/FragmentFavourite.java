/*
 * Shows the user's favourite stations in a searchable list and opens the audio player for a tapped
 * row, sometimes after an interstitial ad. onCreateView sets up the ads and starts the first load.
 * getDataFromDatabase refills listData and listDataClone off the main thread, then
 * setupRecyclerView builds or refreshes the adapter. Search narrows listDataClone, the list handed
 * to the player, so row positions and the player's index refer to the same list. Delete broadcasts
 * (received only between onResume and onPause) and OK results from the player both trigger a
 * reload, and a static click counter on MainActivity decides when an ad comes first.
 */
package com.free.radiofm.live.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.free.radiofm.live.R;
import com.free.radiofm.live.adapter.RecyclerAdapter;
import com.free.radiofm.live.database.DatabaseHandler;
import com.free.radiofm.live.helpers.TransistorKeys;
import com.free.radiofm.live.models.StationModel;
import com.free.radiofm.live.ui.activity.AudioPlayerActivity;
import com.free.radiofm.live.ui.activity.MainActivity;
import com.free.radiofm.live.viewHolder.RecyclerViewItemViewHolder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * List of favourite stations.
 */
public class FragmentFavourite extends Fragment implements SearchView.OnQueryTextListener, RecyclerViewItemViewHolder.ClickListener, TransistorKeys {

    /**
     * Argument key written by createInstance; the load only checks that an arguments bundle
     * exists, so a fragment built without createInstance never fills its list.
     */
    public static final String ITEMS_COUNT_KEY = "FragmentTop$ItemsCount";
    private BroadcastReceiver mCollectionChangedReceiver;
    private RecyclerAdapter recyclerAdapter;
    /**
     * listData holds every station from the last load; listDataClone is the subset currently shown
     * (all of listData after a load or a search collapse) and is the list passed to the player.
     */
    List<Object> listData, listDataClone;
    RecyclerView recyclerView;
    DatabaseHandler databaseHandler;
    /**
     * Scroll state captured in onPause or just before a reload, then reapplied in
     * setupRecyclerView to the layout manager that replaces the old one.
     */
    private Parcelable recyclerViewState;
    private AdView mAdView;
    /**
     * Row index of the last click, kept in a field because the player may be opened later from
     * onAdClosed.
     */
    private int selectedPosition = -1;
    private InterstitialAd mInterstitialAd;
    /**
     * Request code for the player; onActivityResult compares it only to decide whether to
     * invalidate the options menu.
     */
    public static final int REQUEST_CODE = 114;

    /**
     * @return a new instance of {@link FragmentFavourite}
     */
    public static FragmentFavourite createInstance(int itemcount) {
        FragmentFavourite partFragment = new FragmentFavourite();
        Bundle bundle = new Bundle();
        bundle.putInt(ITEMS_COUNT_KEY, itemcount); // we pass 'items count' to the fragment
        partFragment.setArguments(bundle);
        return partFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_part, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        databaseHandler = new DatabaseHandler(getActivity());

        //ad initialization
        mAdView = view.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("E40D145FFE9A396B4D9FF117EFF7C86B").build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(getActivity());
        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Closing the interstitial opens the player for the row that triggered it and requests
        // the next interstitial.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                mInterstitialAd.loadAd(adRequest);
                startAudioPlayerActivity(selectedPosition);
            }
        });
        mInterstitialAd.loadAd(adRequest);

        // The first load starts after views and ads exist; its result is applied in onPostExecute
        // on the main thread.
        getDataFromDatabase();

        //noinspection ConstantConditions
        this.setHasOptionsMenu(true); // we have a menu specifically for the search action
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        initializeBroadcastReceivers();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterBroadcastReceivers();
        // The scroll state saved here is restored in setupRecyclerView once the adapter already
        // exists, so a reload keeps the position. Before the first load there is none to save.
        if (recyclerView.getLayoutManager() != null) {
            recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    /**
     * Reads favourites in doInBackground, then rebuilds the list in onPostExecute; every reload in
     * this class goes through here.
     */
    private void getDataFromDatabase() {
        AsyncTask<Void, Void, Void> asyncData = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                Bundle bundle = getArguments();
                if (bundle != null) {
                    listData = databaseHandler.getChannelFavourite();
                    // The copy resets the shown subset to the full list, dropping any active
                    // search filter.
                    listDataClone = new ArrayList<>(listData);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                try {
                    // On the first load the RecyclerView has no layout manager yet, so this throws
                    // and is ignored; finally still runs setupRecyclerView, with no state saved.
                    recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
                } catch (Exception ignore) {

                } finally {
                    setupRecyclerView(recyclerView);
                }
            }
        };

        asyncData.execute();

    }

    private void setupRecyclerView(RecyclerView recyclerView) {

        // A new LinearLayoutManager is set on each call, which is why the captured scroll state
        // must be restored onto it below.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (recyclerAdapter == null) {
            // The type must match the INTENT_FROM_FRAGMENT extra sent to the player.
            recyclerAdapter = new RecyclerAdapter(listData, this, getActivity(), TYPE_VIEW_FAVOURITE);
            recyclerView.setAdapter(recyclerAdapter);
        } else {
            // Later loads keep the existing adapter and swap in the new list instead of creating a
            // new adapter.
            recyclerAdapter.setStations(listData);
            recyclerAdapter.notifyDataSetChanged();

            if (recyclerViewState != null) {
                recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
            }
        }
    }

    /**
     * The index is relative to listDataClone, not listData: with titles Jazz FM, Rock One, Jazz
     * Live and the query "jazz", position 1 sends index 1 with the two-item clone, so the player
     * gets Jazz Live.
     */
    private void startAudioPlayerActivity(int selectedIndex) {
        Intent launchNewIntent = new Intent(getActivity(), AudioPlayerActivity.class);
        launchNewIntent.putExtra("EXTRA_INDEX", selectedIndex);
        launchNewIntent.putExtra(INTENT_FROM_FRAGMENT, TYPE_VIEW_FAVOURITE);
        launchNewIntent.putParcelableArrayListExtra("EXTRA_DATA", (ArrayList) listDataClone);
        startActivityForResult(launchNewIntent, REQUEST_CODE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        // retrieve the SearchView
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        //noinspection ConstantConditions
        searchView.setOnQueryTextListener(this);
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing search restores the full list in the adapter and in the clone, so
                // later clicks index into all favourites again.
                recyclerAdapter.setFilter(listData);
                listDataClone = new ArrayList<>(listData);
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filtering starts from listData each time, so deleting characters widens the result
        // again.
        final ArrayList<Object> filteredModelList = filter(listData, newText);
        listDataClone = new ArrayList<>(filteredModelList);
        recyclerAdapter.setFilter(filteredModelList);
        return true;
    }

    /**
     * Case-insensitive substring match on station titles, keeping list order; an empty query
     * matches every station. Each element must be a StationModel or the cast throws.
     */
    private ArrayList<Object> filter(List<Object> models, String query) {
        query = query.toLowerCase();
        final ArrayList<Object> filteredModelList = new ArrayList<>();
        for (Object model : models) {
            final String text = ((StationModel) model).getTitle().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Expects a non-null result Intent with extras whenever the player returns RESULT_OK;
            // a missing flag reads as false and nothing reloads.
            boolean isRefresh = data.getExtras().getBoolean(RESULT_OK_FAVOURITE);
            if (isRefresh) {
                if (requestCode == REQUEST_CODE) {
                    getActivity().invalidateOptionsMenu();
                }
                // The reload runs for any request code once the flag is set; only the menu
                // invalidation depends on REQUEST_CODE.
                getDataFromDatabase();
            }
        }
    }

    @Override
    public void onClick(View view, int position) {
        // Stored before either branch so the ad path can open the same row after the ad closes.
        selectedPosition = position;
        // COUNTER_CLICK is static on MainActivity and FragmentRecentlyPlayed changes it too, so
        // clicks in both lists count toward one limit. If LIMIT_CLICK were 3, counters 1 and 2
        // open the player and increment; at 3 it resets to 1 and the ad path runs.
        if (MainActivity.COUNTER_CLICK >= LIMIT_CLICK) {
            MainActivity.COUNTER_CLICK = 1;
            showInterstitial();
        } else {
            MainActivity.COUNTER_CLICK++;
            startAudioPlayerActivity(position);
        }
    }

    @Override
    public void onLongClick(View view, int position) {

    }

    /**
     * Builds a new receiver on each onResume, and onPause unregisters it, so delete requests are
     * handled only while this fragment is resumed.
     */
    private void initializeBroadcastReceivers() {

        //Broadcast receiver for requests to delete a station from the favourites
        mCollectionChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent != null) {

                    StationModel stationModel = intent.getParcelableExtra(EXTRA_STATION);

                    if (stationModel != null) {

                        // Calls updateFavourite with "-1" and the station's channel id as strings;
                        // its returned count gates the refresh, so a request that changes no row
                        // reloads nothing.
                        int size = databaseHandler.updateFavourite("-1", "" + stationModel.getId_channel());
                        if (size > 0) {
                            // Invalidating the menu makes onCreateOptionsMenu run again,
                            // rebuilding the search view.
                            getActivity().invalidateOptionsMenu();
                            getDataFromDatabase();
                        }
                    }
                }
            }
        };

        // intents to listen to
        IntentFilter collectionIntentFilter = new IntentFilter(ACTION_DELETE_ITEM_REQUESTED);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mCollectionChangedReceiver, collectionIntentFilter);
    }

    private void unregisterBroadcastReceivers() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mCollectionChangedReceiver);
    }

    private void showInterstitial() {
        // Show the ad if it's ready, otherwise open the player directly.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            // After show, the player opens only from onAdClosed, once the user dismisses the ad.
            mInterstitialAd.show();
        } else {
            startAudioPlayerActivity(selectedPosition);
        }
    }
}
