/*
 * Reads and writes the live category, channel, live favourite and programme tables of the shared
 * database, and reads epg_sources. getEPGProgrammes joins programmes to channels through
 * channel_id = stream_id, so a category shows programmes only after setLiveData has stored its
 * channels and addEPGProgrammes their programmes with a channel id. Lists come back in stored
 * order (rowid, id or start).
 */
package com.nst.iptvsmarterstvbox.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nst.iptvsmarterstvbox.model.LiveStreamCategoryIdDBModel;
import com.nst.iptvsmarterstvbox.model.callback.LiveStreamsCallback;
import com.nst.iptvsmarterstvbox.model.pojo.XMLTVProgrammePojo;

import java.util.ArrayList;
import java.util.List;

/**
 * The live channels of the current login, the live favourites and the EPG (sources and programmes).
 */
public class LiveStreamDBHandler extends DatabaseHandler {
    public LiveStreamDBHandler(Context context) {
        super(context);
    }

    /**
     * Counts live_favourites rows of the given type across all users; unlike countFavorites there
     * is no user_id column to filter on.
     */
    public int getFavoritesCount(String type) {
        return count("live_favourites", "type = ?", type);
    }

    /**
     * All stored live channels.
     */
    public int getTotalCount() {
        return count("live_streams", null);
    }

    /**
     * Replaces the stored live categories and channels.
     */
    public void setLiveData(List<LiveStreamCategoryIdDBModel> categories, List<LiveStreamsCallback> streams) {
        SQLiteDatabase db = getWritableDatabase();
        // The deletes and inserts share one transaction, so a thrown exception rolls back to the
        // old lists instead of leaving both tables empty.
        db.beginTransaction();
        try {
            db.delete("live_categories", null, null);
            db.delete("live_streams", null, null);
            ContentValues values = new ContentValues();
            for (LiveStreamCategoryIdDBModel category : categories) {
                values.put("category_id", category.getCategoryId());
                values.put("name", category.getCategoryName());
                values.put("count", category.getCategoryCount());
                // insert reports failure by returning -1, not by throwing, so a row that fails is
                // skipped while the transaction still commits.
                db.insert("live_categories", null, values);
            }
            // Needed because the category loop left a count key that live_streams has no column
            // for; without clear every stream insert would fail.
            values.clear();
            for (LiveStreamsCallback stream : streams) {
                values.put("stream_id", stream.getStreamId());
                values.put("name", stream.getName());
                values.put("category_id", stream.getCategoryId());
                db.insert("live_streams", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Channels of one category in the order setLiveData stored them (by rowid); an unknown
     * category gives an empty list.
     */
    public ArrayList<LiveStreamsCallback> getLiveStreams(String categoryId) {
        ArrayList<LiveStreamsCallback> streams = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("live_streams", new String[]{"stream_id", "name", "category_id"},
                "category_id = ?", new String[]{categoryId}, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                LiveStreamsCallback stream = new LiveStreamsCallback();
                // Only these three columns are stored, so the other fields of each
                // LiveStreamsCallback stay at their defaults.
                stream.streamId = cursor.getInt(0);
                stream.name = cursor.getString(1);
                stream.categoryId = cursor.getString(2);
                streams.add(stream);
            }
        }
        return streams;
    }

    /**
     * Every stored category in insertion order, with the count setLiveData was given rather than
     * one recounted from live_streams.
     */
    public ArrayList<LiveStreamCategoryIdDBModel> getLiveCategories() {
        ArrayList<LiveStreamCategoryIdDBModel> categories = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("live_categories", new String[]{"category_id", "name", "count"},
                null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                categories.add(new LiveStreamCategoryIdDBModel(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
            }
        }
        return categories;
    }

    public ArrayList<EPGSourcesModel> getEPGSources() {
        ArrayList<EPGSourcesModel> sources = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("epg_sources", new String[]{"id", "url"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                sources.add(new EPGSourcesModel(cursor.getInt(0), cursor.getString(1)));
            }
        }
        return sources;
    }

    /**
     * Stores the programmes in one transaction; false when it failed and nothing was stored.
     */
    public boolean addEPGProgrammes(List<XMLTVProgrammePojo> programmes) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            for (XMLTVProgrammePojo programme : programmes) {
                values.put("title", programme.getTitle());
                values.put("sub_title", programme.getSubTitle());
                values.put("start", programme.getStart());
                values.put("stop", programme.getStop());
                values.put("description", programme.getDesc());
                values.put("source_id", programme.getSourceId());
                values.put("channel_id", programme.getChannelId());
                // insertOrThrow makes one failed row throw, reach the catch and roll back every
                // row, giving false; plain insert would return -1 and let the rest commit.
                db.insertOrThrow("epg_programmes", null, values);
            }
            db.setTransactionSuccessful();
            // An empty list commits nothing and still returns true.
            return true;
        } catch (Exception e) {
            // Any exception, including one from a null list, lands here; endTransaction then rolls
            // back because setTransactionSuccessful was never reached.
            return false;
        } finally {
            db.endTransaction();
        }
    }

    public void deleteChannelProgrammes(String channelId) {
        // Removes the channel's programmes from every source, outside any transaction; programmes
        // stored without a channel id never match.
        getWritableDatabase().delete("epg_programmes", "channel_id = ?", new String[]{channelId});
    }

    /**
     * The programmes of the category's stored channels, by start.
     */
    public ArrayList<XMLTVProgrammePojo> getEPGProgrammes(String categoryId) {
        ArrayList<XMLTVProgrammePojo> programmes = new ArrayList<>();
        // Rows with a null channel_id never match the subquery. Sorting is by start as text, so
        // start values of one fixed-width digit format sort in time order, e.g. '0900' before
        // '1000', while '900' would sort after '1000'.
        try (Cursor cursor = getReadableDatabase().query("epg_programmes",
                new String[]{"title", "sub_title", "start", "stop", "description", "source_id"},
                "channel_id IN (SELECT stream_id FROM live_streams WHERE category_id = ?)", new String[]{categoryId},
                null, null, "start")) {
            while (cursor.moveToNext()) {
                // channel_id is not selected, so each returned programme has a null channelId.
                XMLTVProgrammePojo programme = new XMLTVProgrammePojo();
                programme.setTitle(cursor.getString(0));
                programme.setSubTitle(cursor.getString(1));
                programme.setStart(cursor.getString(2));
                programme.setStop(cursor.getString(3));
                programme.setDesc(cursor.getString(4));
                programme.setSourceId(cursor.getString(5));
                programmes.add(programme);
            }
        }
        return programmes;
    }
}
