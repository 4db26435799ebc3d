package com.nst.iptvsmarterstvbox.model.callback;


/**
 * One series category of the Xtream-style panel.
 */
public class GetSeriesStreamCategoriesCallback extends LiveStreamCategoriesCallback {
}
