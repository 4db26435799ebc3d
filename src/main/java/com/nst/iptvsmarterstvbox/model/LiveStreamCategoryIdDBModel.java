/*
 * Sidebar category model, with static helpers that build category lists for both server kinds and
 * then count streams into them. fromStalker and fromXtream build new entries whose counts are 0.
 * withCounts then takes such a list and the category id of every stream, and returns new objects
 * that carry the totals, leaving its inputs untouched. The fields are public and mutable even
 * though only getters are offered.
 */
package com.nst.iptvsmarterstvbox.model;

import com.nst.iptvsmarterstvbox.model.callback.LiveStreamCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetGenresCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * One sidebar category: id, name and the number of its streams.
 */
public class LiveStreamCategoryIdDBModel {
    public String categoryId;
    public String categoryName;
    public int categoryCount;

    public LiveStreamCategoryIdDBModel(String categoryId, String categoryName, int categoryCount) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryCount = categoryCount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCategoryCount() {
        return categoryCount;
    }

    /**
     * Copies of the categories, each counting the streams whose category id is its own.
     */
    public static ArrayList<LiveStreamCategoryIdDBModel> withCounts(List<LiveStreamCategoryIdDBModel> categories,
                                                                    List<String> streamCategoryIds) {
        // Builds a new list and new objects rather than updating the counts in place.
        ArrayList<LiveStreamCategoryIdDBModel> counted = new ArrayList<>();
        for (LiveStreamCategoryIdDBModel category : categories) {
            int count = 0;
            for (String streamCategoryId : streamCategoryIds) {
                // The nested loop costs categories times streams. For example, categories A and B
                // with stream ids [A, A, C] give A=2 and B=0, and the C stream is counted nowhere.
                // Category ids must be non-null because equals is called on them, while a null
                // stream id simply matches nothing.
                if (category.getCategoryId().equals(streamCategoryId)) {
                    count++;
                }
            }
            // A duplicated category gets the full count in each of its copies.
            counted.add(new LiveStreamCategoryIdDBModel(category.getCategoryId(), category.getCategoryName(), count));
        }
        return counted;
    }

    /**
     * The categories of a Stalker reply (live genres, VOD or series categories), counted later.
     */
    public static ArrayList<LiveStreamCategoryIdDBModel> fromStalker(StalkerGetGenresCallback reply) {
        ArrayList<LiveStreamCategoryIdDBModel> result = new ArrayList<>();
        // Keeps the reply's order; each category's title becomes the name.
        for (StalkerGetGenresCallback.Category category : reply.getJs()) {
            // A count of 0 is a placeholder until the list is passed through withCounts.
            result.add(new LiveStreamCategoryIdDBModel(category.getId(), category.getTitle(), 0));
        }
        return result;
    }

    /**
     * The categories of an Xtream-style reply (live, VOD or series), counted later.
     */
    public static ArrayList<LiveStreamCategoryIdDBModel> fromXtream(List<? extends LiveStreamCategoriesCallback> reply) {
        ArrayList<LiveStreamCategoryIdDBModel> result = new ArrayList<>();
        for (LiveStreamCategoriesCallback category : reply) {
            // Accepts any subtype, so series categories go through this same loop.
            result.add(new LiveStreamCategoryIdDBModel(category.getCategoryId(), category.getCategoryName(), 0));
        }
        return result;
    }
}
