package com.nst.iptvsmarterstvbox.model;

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
        ArrayList<LiveStreamCategoryIdDBModel> counted = new ArrayList<>();
        for (LiveStreamCategoryIdDBModel category : categories) {
            int count = 0;
            for (String streamCategoryId : streamCategoryIds) {
                if (category.getCategoryId().equals(streamCategoryId)) {
                    count++;
                }
            }
            counted.add(new LiveStreamCategoryIdDBModel(category.getCategoryId(), category.getCategoryName(), count));
        }
        return counted;
    }
}
