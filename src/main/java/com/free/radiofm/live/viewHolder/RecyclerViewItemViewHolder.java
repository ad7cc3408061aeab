/*
 * Caches the child views of one list row, looked up once by id in the static factory, so an
 * adapter can bind them through setters and getters without repeated lookups. The holder registers
 * itself as the row's click listener and forwards each click, with the row's current adapter
 * position, to the ClickListener set through setClickListener. onClick calls that listener without
 * a check, so one must be set before the row can be clicked.
 */
package com.free.radiofm.live.viewHolder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.free.radiofm.live.R;

public class RecyclerViewItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final TextView textView;
    private final CardView cardview;
    private final ImageView ivArrowRight;
    private final ImageView list_item_station_icon;
    private final ImageButton list_item_more_button;

    /**
     * Callback that gets the clicked view and its adapter position.
     */
    public interface ClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }

    private final TextView itemTextTime;
    private final ImageView ivArrowLike;
    private final LinearLayout llArrowRight;
    ClickListener clickListener;

    public RecyclerViewItemViewHolder(View itemView, TextView textView , TextView itemTextTime, CardView cardview,
                                      ImageView list_item_station_icon, ImageView ivArrowRight, ImageView ivArrowLike,
                                      ImageButton list_item_more_button, LinearLayout llArrowRight) {
        super(itemView);

        this.itemTextTime = itemTextTime;
        this.ivArrowLike = ivArrowLike;
        this.llArrowRight = llArrowRight;
        // Only taps on the row itself or on children that don't handle clicks themselves reach
        // onClick.
        itemView.setOnClickListener(this);

        this.textView = textView;
        this.cardview  = cardview;
        this.ivArrowRight = ivArrowRight;
        this.list_item_more_button = list_item_more_button;
        this.list_item_station_icon = list_item_station_icon;
    }

    /**
     * Looks up each child by id inside the inflated row. findViewById returns null for an id the
     * layout lacks, and that null is stored and later handed out by the getters.
     */
    public static RecyclerViewItemViewHolder newInstance(View parent) {

        TextView textView = parent.findViewById(R.id.itemTextView);
        TextView itemTextTime = parent.findViewById(R.id.itemTextTime);
        CardView cardview = parent.findViewById(R.id.cardview);
        ImageView list_item_station_icon = parent.findViewById(R.id.list_item_station_icon);
        ImageButton list_item_more_button = parent.findViewById(R.id.list_item_more_button);
        ImageView ivArrowRight = parent.findViewById(R.id.ivArrowRight);
        LinearLayout llArrowRight = parent.findViewById(R.id.llArrow);
        ImageView ivArrowLike = parent.findViewById(R.id.ivArrowLike);
        return new RecyclerViewItemViewHolder(parent, textView,itemTextTime, cardview, list_item_station_icon, ivArrowRight, ivArrowLike, list_item_more_button, llArrowRight);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is read at click time, so it follows insertions and removals. It can
        // be RecyclerView.NO_POSITION (-1) while an update is pending, and the listener receives
        // that value unchanged.
        clickListener.onClick(v, getAdapterPosition());
    }

    public void setTextView(CharSequence text) {
        textView.setText(text);
    }
    public CardView getCardView() {
        return cardview;
    }

    /**
     * A later call replaces the earlier listener.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
    /**
     * These getters hand out the cached child views so the adapter can bind them directly.
     */
    public ImageView getItemStation() {
        return list_item_station_icon;
    }

    public ImageView getItemArrow() {
        return ivArrowRight;
    }
    public ImageButton getItemMoreButton() {
        return list_item_more_button;
    }

    public LinearLayout getLlArrowRight() {
        return llArrowRight;
    }

    public ImageView getIvArrowLike() {
        return ivArrowLike;
    }

    public TextView getItemTextTime() {
        return itemTextTime;
    }
}
