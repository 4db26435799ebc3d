package com.nst.iptvsmarterstvbox.model.callback;


/**
 * Stalker VOD categories.
 */
public class StalkerGetVodCategoriesCallback extends StalkerGetGenresCallback {
}
