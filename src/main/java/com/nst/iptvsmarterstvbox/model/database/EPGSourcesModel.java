/*
 * Holds one epg_sources row as getEPGSources reads it: the key and the url, both final once built.
 */
package com.nst.iptvsmarterstvbox.model.database;

/**
 * A stored XMLTV source.
 */
public class EPGSourcesModel {
    public final int id;
    public final String url;

    public EPGSourcesModel(int id, String url) {
        this.id = id;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
