/*
 * Shared, eagerly created holder for the category list used by the live and movie screens. The
 * list is swapped whole by the setter and handed out by reference, so changes made by one screen
 * are seen by the other.
 */
package com.nst.iptvsmarterstvbox.model;

import java.util.ArrayList;

/**
 * The categories the live and movie screens hand to their sidebar adapters.
 */
public class VodAllCategoriesSingleton {
    private static final VodAllCategoriesSingleton instance = new VodAllCategoriesSingleton();
    /**
     * Starts empty rather than null, so the first read before any set gives an empty list.
     */
    private ArrayList<LiveStreamCategoryIdDBModel> categoryList = new ArrayList<>();

    public static VodAllCategoriesSingleton getInstance() {
        return instance;
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<LiveStreamCategoryIdDBModel> categoryList) {
        this.categoryList = categoryList;
    }
}
