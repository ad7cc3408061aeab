/*
 * Shows a popup menu anchored on a view and turns its delete choice into a local broadcast that
 * carries the station. Call initialize before show, because show reads the view, activity and
 * station that initialize stores.
 */
package com.free.radiofm.live.helpers;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.free.radiofm.live.R;
import com.free.radiofm.live.models.StationModel;

public class StationContextMenu extends DialogFragment implements TransistorKeys {
    private View view;
    private Activity activity;
    private StationModel stationModel;

    public void initialize(View view, Activity activity, StationModel stationModel) {
        this.view = view;
        this.activity = activity;
        this.stationModel = stationModel;
    }

    public void show() {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.inflate(R.menu.menu_main_list_item);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean result = false;
                // Only the delete item is handled, so result stays false for any other item id and
                // the menu reports it as unhandled.
                switch (item.getItemId()) {
                    case R.id.menu_delete:
                        Intent intent = new Intent();
                        intent.setAction(ACTION_DELETE_ITEM_REQUESTED);
                        // The station travels as a Parcelable extra under EXTRA_STATION, which
                        // StationModel supports through its CREATOR.
                        intent.putExtra(EXTRA_STATION, stationModel);
                        // The broadcast goes through the application context's
                        // LocalBroadcastManager, so only receivers registered with that same
                        // in-process manager for ACTION_DELETE_ITEM_REQUESTED receive it.
                        LocalBroadcastManager.getInstance(activity.getApplication()).sendBroadcast(intent);
                        result = true;
                        break;

                }
                return result;
            }
        });

        popupMenu.show();
    }
}
