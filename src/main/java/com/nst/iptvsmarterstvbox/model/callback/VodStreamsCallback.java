package com.nst.iptvsmarterstvbox.model.callback;


/**
 * One movie of the Xtream-style panel.
 */
public class VodStreamsCallback extends LiveStreamsCallback {
}
