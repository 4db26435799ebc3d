/*
 * Process-wide holder for the Stalker live favourite ids, created eagerly. The list is stored and
 * returned by reference, not copied.
 */
package com.nst.iptvsmarterstvbox.model;

import java.util.List;

/**
 * The ids of the Stalker live favourites, as the portal last sent them.
 */
public class StalkerLiveFavIdsSingleton {
    private static final StalkerLiveFavIdsSingleton instance = new StalkerLiveFavIdsSingleton();
    /**
     * Null until setFavIds is first called, so readers must check for null.
     */
    private List<Integer> favIds;

    public static StalkerLiveFavIdsSingleton getInstance() {
        return instance;
    }

    public List<Integer> getFavIds() {
        return favIds;
    }

    public void setFavIds(List<Integer> favIds) {
        this.favIds = favIds;
    }
}
