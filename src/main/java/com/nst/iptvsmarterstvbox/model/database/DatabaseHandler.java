/*
 * Opens the one iptv.db file that every handler subclass shares, creates all their tables on first
 * open, and gives subclasses count(), which returns how many rows of a table match a selection.
 */
package com.nst.iptvsmarterstvbox.model.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database. This class counts the stored favourites; the other handlers extend it, each
 * for its own tables.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Every subclass passes this same name and version, so all of them open one file and share the
     * tables made in onCreate.
     */
    private static final String DATABASE_NAME = "iptv.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file does not yet exist; no table but epg_sources has a key or unique
        // rule, so the same row can be stored twice and is then counted twice.
        db.execSQL("CREATE TABLE favourites (type TEXT, stream_id TEXT, user_id INTEGER)");
        db.execSQL("CREATE TABLE live_favourites (type TEXT, stream_id TEXT)");
        db.execSQL("CREATE TABLE recent_watch (stream_id TEXT)");
        db.execSQL("CREATE TABLE series_recent_watch (series_id TEXT)");
        db.execSQL("CREATE TABLE live_categories (category_id TEXT, name TEXT, count INTEGER)");
        db.execSQL("CREATE TABLE live_streams (stream_id INTEGER, name TEXT, category_id TEXT)");
        db.execSQL("CREATE TABLE epg_sources (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT)");
        db.execSQL("CREATE TABLE epg_programmes (title TEXT, sub_title TEXT, start TEXT, stop TEXT, description TEXT, source_id TEXT, channel_id TEXT)");
    }

    /**
     * Called only when the stored version is lower than DATABASE_VERSION; the method leaves
     * existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Favourites of one type saved by one user.
     */
    public int countFavorites(String type, int userId) {
        // The user id is bound as text; the column's INTEGER affinity turns '5' into 5 before
        // comparing, so the row still matches.
        return count("favourites", "type = ? AND user_id = ?", type, String.valueOf(userId));
    }

    /**
     * The query fetches every column but only its row total is read; try-with-resources closes the
     * cursor before the count is returned.
     */
    protected int count(String table, String selection, String... args) {
        try (Cursor cursor = getReadableDatabase().query(table, null, selection, args, null, null, null)) {
            return cursor.getCount();
        }
    }
}
