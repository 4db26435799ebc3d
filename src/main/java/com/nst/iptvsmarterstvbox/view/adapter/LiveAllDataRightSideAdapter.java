/*
 * Adds one optional ad row to the shared right-side list of live channels. showAd stores the ad
 * and the index it should take. adPosition maps that index onto a real row, getItemCount counts
 * one extra row for it, and onBindViewHolder shifts the item index for rows past it. Row and
 * favourite clicks go back to LiveAllDataSingleActivity, and the favourite state comes from the
 * portal favourite-id singleton rather than from the stream.
 */
package com.nst.iptvsmarterstvbox.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nst.iptvsmarterstvbox.model.StalkerLiveFavIdsSingleton;
import com.nst.iptvsmarterstvbox.model.callback.LiveStreamsCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetAdCallback;
import com.nst.iptvsmarterstvbox.view.activity.LiveAllDataSingleActivity;
import com.thewizard.jgrangersv4.R;

import java.util.List;

import app.adapter.NativeAdViewHolder;

/**
 * The channels of the chosen category, with the portal's ad as one extra row at the position it
 * was asked for.
 */
public class LiveAllDataRightSideAdapter extends RightSideAdapter<LiveStreamsCallback> {
    /**
     * Ordinary rows use view type 0, so any other value keeps ad rows apart.
     */
    private static final int TYPE_AD = 1;
    public final LiveAllDataSingleActivity activity;
    public StalkerGetAdCallback ad;
    /**
     * The requested index. It may exceed the list length; adPosition caps it.
     */
    public int adIndex;

    public LiveAllDataRightSideAdapter(LiveAllDataSingleActivity activity, boolean showFavourite) {
        super(showFavourite);
        this.activity = activity;
    }

    public void showAd(StalkerGetAdCallback ad, int index) {
        this.ad = ad;
        this.adIndex = index;
        // A full refresh, because the row count and the position of every later row change.
        notifyDataSetChanged();
    }

    /**
     * The ad row stands at adIndex, or last when the list is shorter.
     */
    public int adPosition() {
        // Returns -1 with no ad, a value no position equals. For example, 5 channels with adIndex
        // 10 give 5, the row after the last channel.
        return ad == null ? -1 : Math.min(adIndex, items.size());
    }

    @Override
    public int getItemCount() {
        // One extra row only while an ad is held.
        return items.size() + (ad == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position == adPosition() ? TYPE_AD : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return new NativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_row, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int adAt = adPosition();
        // The ad row binds from the ad's js fields and returns before any item lookup.
        if (position == adAt) {
            NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
            adHolder.getTitleView().setText(ad.getJs().getTitle());
            adHolder.getSocialContextView().setText(ad.getJs().getText());
            adHolder.getCallToActionButton().setText(R.string.open);
            // The button hands the ad's link to the activity to open.
            adHolder.getCallToActionButton().setOnClickListener(v -> activity.openLink(ad.getJs().getLink()));
            return;
        }
        // Rows after the ad map one item back: with the ad at 2, position 3 shows items[2]. With
        // no ad, adAt is -1 and positions map straight through.
        bindRow((RowHolder) holder, items.get(adAt >= 0 && position > adAt ? position - 1 : position));
    }

    @Override
    public RowHolder createRowHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public String getName(LiveStreamsCallback stream) {
        return stream.getName();
    }

    @Override
    public boolean isFavourite(LiveStreamsCallback stream) {
        List<Integer> favIds = StalkerLiveFavIdsSingleton.getInstance().getFavIds();
        // A null id list counts as no favourites. Otherwise the stream id is looked up in the
        // stored favourite ids.
        return favIds != null && favIds.contains(stream.getStreamId());
    }

    @Override
    public void onRowClicked(LiveStreamsCallback stream) {
        activity.onChannelClicked(stream);
    }

    @Override
    public void onFavouriteClicked(RowHolder holder, LiveStreamsCallback stream, int position) {
        // The cast holds because createRowHolder always builds this ViewHolder, and ad rows never
        // get a favourite listener.
        activity.onFavouriteClicked((ViewHolder) holder, stream);
    }

    public static class ViewHolder extends RowHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
