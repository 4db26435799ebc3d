package com.nst.iptvsmarterstvbox.model.callback;


/**
 * Stalker series categories.
 */
public class StalkerGetSeriesCategoriesCallback extends StalkerGetGenresCallback {
}
