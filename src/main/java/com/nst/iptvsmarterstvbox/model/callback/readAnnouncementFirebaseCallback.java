package com.nst.iptvsmarterstvbox.model.callback;

/**
 * The panel's reply when announcements are marked read; nothing of it is read.
 */
public class readAnnouncementFirebaseCallback {
}
