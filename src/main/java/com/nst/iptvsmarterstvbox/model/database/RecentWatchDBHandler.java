/*
 * Counts every recent_watch row via DatabaseHandler.count, with no user filter; rows stored twice
 * count twice.
 */
package com.nst.iptvsmarterstvbox.model.database;

import android.content.Context;

/**
 * The recently watched movies.
 */
public class RecentWatchDBHandler extends DatabaseHandler {
    public RecentWatchDBHandler(Context context) {
        super(context);
    }

    public int getRecentWatchCount() {
        return count("recent_watch", null);
    }
}
