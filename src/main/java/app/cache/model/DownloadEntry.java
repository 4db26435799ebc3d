/*
 * A plain mutable record for one row of CacheDatabase's download-entry table. Every column is a
 * public field, so callers can read or write any of them directly as well as through the
 * accessors. All values except the integer id are kept as strings, progress and state included, so
 * turning them into numbers is left to the caller. Nothing is set by default: id starts at 0 and
 * every string at null until it is assigned.
 */
package app.cache.model;

/**
 * One row of CacheDatabase's download-entry table.
 */
public class DownloadEntry {
    /**
     * Row key; it is 0 until set, so a fresh entry cannot be told apart from a row whose id really
     * is 0.
     */
    public int id;
    public String pathName;
    public String extractedTo;
    public String filePath;
    public String referer;
    public String title;
    public String status;
    /**
     * Progress is held as text; nothing here checks that it is numeric or in any range.
     */
    public String progress;
    public String state;
    public String message;
    public String category;
    public String contentType;
    public String mode;
    public String extraInfo;
    public String details;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public String getExtractedTo() {
        return extractedTo;
    }

    public void setExtractedTo(String extractedTo) {
        this.extractedTo = extractedTo;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProgress() {
        return progress;
    }

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getCategory() {
        return category;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
