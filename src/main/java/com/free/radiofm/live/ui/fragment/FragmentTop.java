/*
 * onCreateView loads every channel from the database into a RecyclerAdapter built for the
 * all-stations view. A tap sends the whole list and the tapped position to the player for a
 * result. A result that reports a like change rebuilds the list and its adapter from the database.
 */
package com.free.radiofm.live.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.free.radiofm.live.R;
import com.free.radiofm.live.adapter.RecyclerAdapter;
import com.free.radiofm.live.database.DatabaseHandler;
import com.free.radiofm.live.helpers.TransistorKeys;
import com.free.radiofm.live.ui.activity.AudioPlayerActivity;
import com.free.radiofm.live.viewHolder.RecyclerViewItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List of all stations.
 */
public class FragmentTop extends Fragment implements RecyclerViewItemViewHolder.ClickListener, TransistorKeys {

    public static final int REQUEST_CODE = 113;
    /**
     * The same list is bound to the adapter and sent to the player, so a row position is also an
     * index into EXTRA_DATA.
     */
    private List<Object> listData;
    private RecyclerView recyclerView;
    private DatabaseHandler databaseHandler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_part, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        databaseHandler = new DatabaseHandler(getActivity());
        getDataFromDatabase();
        return view;
    }

    private void getDataFromDatabase() {
        listData = databaseHandler.getAllChannels();
        // Each reload creates a new adapter over the fresh list.
        recyclerView.setAdapter(new RecyclerAdapter(listData, this, getActivity(), TYPE_VIEW_TOP));
    }

    @Override
    public void onClick(View view, int position) {
        Intent launchNewIntent = new Intent(getActivity(), AudioPlayerActivity.class);
        launchNewIntent.putExtra("EXTRA_INDEX", position);
        launchNewIntent.putExtra(INTENT_FROM_FRAGMENT, TYPE_VIEW_TOP);
        // The raw cast needs every item to be a Parcelable station.
        launchNewIntent.putParcelableArrayListExtra("EXTRA_DATA", (ArrayList) listData);
        // Started from the fragment, so the support library routes the result back to this page's
        // onActivityResult.
        startActivityForResult(launchNewIntent, REQUEST_CODE);
    }

    /**
     * Long presses do nothing on this page.
     */
    @Override
    public void onLongClick(View view, int position) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A like changed in the player changes this list's like icons.
        if (resultCode == Activity.RESULT_OK && data.getBooleanExtra(RESULT_OK_FAVOURITE, false)) {
            getDataFromDatabase();
        }
    }
}
