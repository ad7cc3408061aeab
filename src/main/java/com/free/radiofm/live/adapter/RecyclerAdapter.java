/*
 * Binds a list of station entries into recycler rows: each row shows the title, a like icon chosen
 * by the favourite flag, and a circular image loaded by Glide. The view mode fixed at construction
 * decides which of the more button, arrow and played-time label are visible. Row clicks reach the
 * supplied listener through the view holder, while the more button opens a station context menu on
 * the hosting activity. The list can be replaced by reference or by copy, and either way the whole
 * list is refreshed.
 */
package com.free.radiofm.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.free.radiofm.live.R;
import com.free.radiofm.live.helpers.CircleTransform;
import com.free.radiofm.live.helpers.StationContextMenu;
import com.free.radiofm.live.helpers.TransistorKeys;
import com.free.radiofm.live.models.StationModel;
import com.free.radiofm.live.viewHolder.RecyclerViewItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter
        extends RecyclerView.Adapter
        implements TransistorKeys {

    private RecyclerViewItemViewHolder.ClickListener clickListener;
    /**
     * Typed as Object, but every element must be a StationModel, since onBindViewHolder casts each
     * item.
     */
    private List<Object> stations;
    private Context mContext;
    /**
     * One of the TYPE_VIEW constants from TransistorKeys; any other value leaves the three
     * optional views with whatever visibility the layout or recycled holder already had.
     */
    private int typeView;

    public RecyclerAdapter(List<Object> stations, RecyclerViewItemViewHolder.ClickListener clickListener, Context context, int typeView) {
        this.stations = stations;
        this.mContext = context;
        this.clickListener = clickListener;
        this.typeView = typeView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType, so the view mode is applied during
        // binding.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler_item, parent, false);
        return RecyclerViewItemViewHolder.newInstance(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemViewHolder viewHolder = (RecyclerViewItemViewHolder) holder;
        final StationModel itemStation = (StationModel) stations.get(position);
        viewHolder.setTextView(itemStation.getTitle());
        // 60: all stations, 61: liked stations, 62: recently played stations
        if (typeView == TYPE_VIEW_FAVOURITE) {
            viewHolder.getItemMoreButton().setVisibility(View.VISIBLE);
            viewHolder.getLlArrowRight().setVisibility(View.GONE);
            viewHolder.getItemTextTime().setVisibility(View.GONE);
        } else if (typeView == TYPE_VIEW_TOP) {
            viewHolder.getItemMoreButton().setVisibility(View.GONE);
            viewHolder.getLlArrowRight().setVisibility(View.VISIBLE);
            viewHolder.getItemTextTime().setVisibility(View.GONE);
        } else if (typeView == TYPE_VIEW_RECENTLY) {
            viewHolder.getItemMoreButton().setVisibility(View.GONE);
            viewHolder.getLlArrowRight().setVisibility(View.VISIBLE);
            viewHolder.getItemTextTime().setVisibility(View.VISIBLE);
            // The pattern uses a 12-hour clock with an AM/PM marker, so evening times show as 01
            // to 12 followed by PM.
            viewHolder.getItemTextTime().setText(convertDate(itemStation.getTimeRecently(), "dd/MM/yyyy hh:mm:ss a"));
        }
        // The flag must not be null, since equals is called on it; "1" shows the green icon and
        // any other string shows the black one.
        if (itemStation.getFavourite().equals("1")) {
            viewHolder.getIvArrowLike().setImageResource(R.drawable.ic_thumb_up_green_24dp);
        } else
            viewHolder.getIvArrowLike().setImageResource(R.drawable.ic_thumb_up_black_24dp);
        viewHolder.setClickListener(clickListener);
        // The placeholder shows while the image loads, and SOURCE caches the downloaded original
        // on disk before the circle transform is applied.
        Glide.with(mContext)
                .load(itemStation.getUrl_image())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(AppCompatResources.getDrawable(mContext, R.drawable.ic_music_video_black_36dp))
                .transform(new CircleTransform(mContext))
                .into(viewHolder.getItemStation());
        viewHolder.getItemMoreButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StationContextMenu menu = new StationContextMenu();

                // The cast requires the adapter to have been built with an Activity context.
                menu.initialize(v, (Activity) mContext, itemStation);

                // Displays the context menu
                menu.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != stations ? stations.size() : 0);
    }

    /**
     * Copies into a new list, so later changes to the caller's list don't reach the adapter.
     */
    public void setFilter(List<Object> stationsChannel) {
        stations = new ArrayList<>();
        stations.addAll(stationsChannel);
        notifyDataSetChanged();
    }

    /**
     * Unlike setFilter, keeps the caller's list itself, so the caller's later edits show on the
     * next refresh.
     */
    public void setStations(List<Object> stations) {
        this.stations = stations;
        notifyDataSetChanged();
    }

    public String convertDate(long dateInMilliseconds, String dateFormat) {
        return DateFormat.format(dateFormat, dateInMilliseconds).toString();
    }

}
