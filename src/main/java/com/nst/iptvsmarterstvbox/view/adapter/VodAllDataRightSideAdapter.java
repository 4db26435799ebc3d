/*
 * Movie rows for the shared right-side list. Names and favourite marks come straight from each
 * item. Row clicks go to VodAllDataSingleActivity.onMovieClicked, and mark clicks pass the holder,
 * the item and the position to it.
 */
package com.nst.iptvsmarterstvbox.view.adapter;

import android.view.View;

import com.nst.iptvsmarterstvbox.model.callback.StalkerGetVODByCatCallback;
import com.nst.iptvsmarterstvbox.view.activity.VodAllDataSingleActivity;

/**
 * The movies of the chosen category.
 */
public class VodAllDataRightSideAdapter extends RightSideAdapter<StalkerGetVODByCatCallback.Item> {
    public final VodAllDataSingleActivity activity;

    public VodAllDataRightSideAdapter(VodAllDataSingleActivity activity, boolean showFavourite) {
        super(showFavourite);
        this.activity = activity;
    }

    @Override
    public RowHolder createRowHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public String getName(StalkerGetVODByCatCallback.Item item) {
        return item.getName();
    }

    @Override
    public boolean isFavourite(StalkerGetVODByCatCallback.Item item) {
        return item.isFavourite();
    }

    @Override
    public void onRowClicked(StalkerGetVODByCatCallback.Item item) {
        // The activity clears the shown details and starts the info and TMDB lookups for this
        // item.
        activity.onMovieClicked(item);
    }

    @Override
    public void onFavouriteClicked(RowHolder holder, StalkerGetVODByCatCallback.Item item, int position) {
        // The activity picks set or remove from item.isFavourite(). The position comes back to it
        // in the reply and is used to toggle the mark.
        activity.onFavouriteClicked((ViewHolder) holder, item, position);
    }

    public static class ViewHolder extends RowHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
