/*
 * A mutable holder for one saved page that CacheDatabase reads during a migration. Setters fill it
 * column by column, and only path name, title and referer have getters, though every field is
 * public. id is an int that defaults to 0, and the other columns are strings that stay null until
 * set.
 */
package app.cache.model;

/**
 * One saved page read by CacheDatabase during a migration.
 */
public class PageRecord {
    public int id;
    public String pathName;
    public String title;
    public String referer;
    public String extraInfo;
    public String details;
    public String columnName;
    public String source;

    public void setId(int id) {
        this.id = id;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
