package com.nst.iptvsmarterstvbox.model.callback;


/**
 * One VOD category of the Xtream-style panel.
 */
public class VodCategoriesCallback extends LiveStreamCategoriesCallback {
}
