/*
 * Process-wide holder for the series category list, created eagerly as a single static instance.
 * setCategoryList replaces the list whole, and getCategoryList returns it by reference, so a
 * caller that mutates it changes the shared copy.
 */
package com.nst.iptvsmarterstvbox.model;

import java.util.ArrayList;

/**
 * The categories the series screen hands to its sidebar adapter.
 */
public class SeriesAllCategoriesSingleton {
    private static final SeriesAllCategoriesSingleton instance = new SeriesAllCategoriesSingleton();
    /**
     * Starts as an empty list, so readers get null only if null is explicitly set.
     */
    private ArrayList<LiveStreamCategoryIdDBModel> categoryList = new ArrayList<>();

    public static SeriesAllCategoriesSingleton getInstance() {
        return instance;
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<LiveStreamCategoryIdDBModel> categoryList) {
        this.categoryList = categoryList;
    }
}
