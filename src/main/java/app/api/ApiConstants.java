package app.api;

/**
 * The playlist report's reply (ServerApi.sendPlaylistInfo); no field of it is read.
 */
public class ApiConstants {
}
