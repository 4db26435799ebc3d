/*
 * Mutable holder whose fields match the epg_programmes columns:
 * LiveStreamDBHandler.addEPGProgrammes writes all seven, and getEPGProgrammes reads back all but
 * channelId. Being Serializable, a programme can be passed whole through Java serialization.
 */
package com.nst.iptvsmarterstvbox.model.pojo;

import java.io.Serializable;

/**
 * One programme of an EPG: read from XMLTV by XmltvHandler, or made from a channel's EPG reply.
 */
public class XMLTVProgrammePojo implements Serializable {
    public String title;
    public String subTitle;
    /**
     * Start and stop are stored and sorted as plain text; nothing here parses them.
     */
    public String start;
    public String stop;
    /**
     * Stored in the description column.
     */
    public String desc;
    public String sourceId;
    /**
     * The live channel (stream id) whose EPG reply gave the programme; XMLTV sets none.
     */
    public String channelId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getStop() {
        return stop;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
