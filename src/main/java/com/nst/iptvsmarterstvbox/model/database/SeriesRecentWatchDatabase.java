/*
 * Counts every series_recent_watch row through DatabaseHandler.count; there is no user filter, and
 * duplicate series ids each count.
 */
package com.nst.iptvsmarterstvbox.model.database;

import android.content.Context;

/**
 * The recently watched series.
 */
public class SeriesRecentWatchDatabase extends DatabaseHandler {
    public SeriesRecentWatchDatabase(Context context) {
        super(context);
    }

    public int getRecentCount() {
        return count("series_recent_watch", null);
    }
}
