/*
 * Declares each HTTP call as a Retrofit method; a Retrofit instance turns an annotated method into
 * a Call that the caller runs with execute() or enqueue(). Relative paths such as player_api.php,
 * portal.php and api.php resolve against that instance's base URL, which Retrofit requires to end
 * in a slash. Four groups share the interface: form-encoded panel POSTs, TMDB GETs, Stalker portal
 * GETs and JSON posts to the app's own panel. Each reply is parsed into the declared type, and a
 * null @Field, @Query or @Header value is left out of the request.
 */
package com.nst.iptvsmarterstvbox.model.webrequest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nst.iptvsmarterstvbox.model.callback.GetSeriesStreamCallback;
import com.nst.iptvsmarterstvbox.model.callback.GetSeriesStreamCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.LiveStreamCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.LiveStreamsCallback;
import com.nst.iptvsmarterstvbox.model.callback.LiveStreamsEpgCallback;
import com.nst.iptvsmarterstvbox.model.callback.SearchTMDBMoviesCallback;
import com.nst.iptvsmarterstvbox.model.callback.SearchTMDBTVShowsCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerCreatePlayerLinkCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerDeletePlayerLinkCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetAdCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetAllChannelsCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetGenresCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetSeriesCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetVODByCatCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetVodCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerLiveFavIdsCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerProfilesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerSetLiveFavCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerShortEPGCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerTokenCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBCastsCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBGenreCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBPersonInfoCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBTVShowsInfoCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBTrailerCallback;
import com.nst.iptvsmarterstvbox.model.callback.VPNServersCallback;
import com.nst.iptvsmarterstvbox.model.callback.VodCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.VodInfoCallback;
import com.nst.iptvsmarterstvbox.model.callback.VodStreamsCallback;
import com.nst.iptvsmarterstvbox.model.callback.readAnnouncementFirebaseCallback;

import java.util.List;

import app.api.AddStatusResponse;
import app.api.ApiConstants;
import app.api.LinkResponse;
import app.api.NotificationsResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every request the app sends. The fixed values the request classes pass are bound as form or
 * query fields (as plain headers where a path part follows them), and the Stalker prefixes as the
 * Cookie and Authorization headers, so any text is accepted.
 */
public interface RetrofitPost {

    // Xtream-style panel API (PlayerLauncher.buildApiClient)

    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<LiveStreamCategoriesCallback>> getLiveStreamCategories(@Field("format") String format, @Field("username") String username, @Field("password") String password, @Field("action") String action);

    /**
     * As in the category request above, the four form fields go in the POST body; only action
     * differs among these panel list calls, and the server picks the returned list from it.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<LiveStreamsCallback>> getLiveStreams(@Field("format") String format, @Field("username") String username, @Field("password") String password, @Field("action") String action);

    /**
     * Parsed into VodCategoriesCallback, which adds nothing to LiveStreamCategoriesCallback, so
     * VOD categories share the live category shape.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<VodCategoriesCallback>> getVodCategories(@Field("format") String format, @Field("username") String username, @Field("password") String password, @Field("action") String action);

    /**
     * VodStreamsCallback likewise reuses the LiveStreamsCallback shape for each movie.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<VodStreamsCallback>> getVodStreams(@Field("format") String format, @Field("username") String username, @Field("password") String password, @Field("action") String action);

    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<GetSeriesStreamCallback>> getSeriesStreams(@Field("format") String format, @Field("username") String username, @Field("password") String password, @Field("action") String action);

    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<GetSeriesStreamCategoriesCallback>> getSeriesCategories(@Field("format") String format, @Field("username") String username, @Field("password") String password, @Field("action") String action);

    /**
     * vod_id is an int, so it is always sent; the reply is one VodInfoCallback object, not a list.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<VodInfoCallback> vodInfo(@Field("format") String format, @Field("username") String username, @Field("password") String password, @Field("action") String action, @Field("vod_id") int vodId);

    /**
     * stream_id picks the channel whose EPG the reply carries.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<LiveStreamsEpgCallback> liveStreamsEpg(@Field("format") String format, @Field("username") String username, @Field("password") String password, @Field("action") String action, @Field("stream_id") int streamId);

    // TMDB (PlayerLauncher.buildPlainClient and buildRetrofitClient)

    @GET("movie/{id}/credits")
    Call<TMDBCastsCallback> getMovieCasts(@Path("id") int movieId, @Query("api_key") String apiKey);

    /**
     * The int id fills {id} as text, e.g. 42 gives movie/42; api_key goes in the query string of
     * every TMDB call here.
     */
    @GET("movie/{id}")
    Call<TMDBGenreCallback> getMovieGenres(@Path("id") int movieId, @Query("api_key") String apiKey);

    /**
     * Retrofit URL-encodes the query value, so spaces and other characters need no escaping by the
     * caller; a null query is left out.
     */
    @GET("search/movie")
    Call<SearchTMDBMoviesCallback> searchTmdbMovies(@Query("api_key") String apiKey, @Query("query") String query);

    /**
     * personId is a String, and a null one is rejected when the request is built because a path
     * part cannot be left out; a null language is simply dropped.
     */
    @GET("person/{id}")
    Call<TMDBPersonInfoCallback> getPersonInfo(@Path("id") String personId, @Query("api_key") String apiKey, @Query("language") String language);

    /**
     * Same reply type as getTvTrailers; only the movie/ or tv/ path prefix differs.
     */
    @GET("movie/{id}/videos")
    Call<TMDBTrailerCallback> getMovieTrailers(@Path("id") int movieId, @Query("api_key") String apiKey);

    /**
     * Shares TMDBCastsCallback with getMovieCasts, so movie and show credits parse alike.
     */
    @GET("tv/{id}/credits")
    Call<TMDBCastsCallback> getTvCasts(@Path("id") int tvId, @Query("api_key") String apiKey);

    @GET("tv/{id}")
    Call<TMDBTVShowsInfoCallback> getTvShowInfo(@Path("id") int tvId, @Query("api_key") String apiKey);

    /**
     * Like searchTmdbMovies but under search/tv, parsed into SearchTMDBTVShowsCallback.
     */
    @GET("search/tv")
    Call<SearchTMDBTVShowsCallback> searchTmdbTvShows(@Query("api_key") String apiKey, @Query("query") String query);

    @GET("tv/{id}/videos")
    Call<TMDBTrailerCallback> getTvTrailers(@Path("id") int tvId, @Query("api_key") String apiKey);

    /**
     * Retrofit fills path parts by name, not by argument order, so tvId 10, season 2 and episode 3
     * build tv/10/season/2/episode/3; the reply stays a raw JsonElement.
     */
    @GET("tv/{id}/season/{season}/episode/{episode}")
    Call<JsonElement> getEpisodeInfo(@Header("Format") String format, @Path("id") String tvId, @Path("episode") String episode, @Header("Language") String language, @Path("season") String season);

    /**
     * Same path as getTvShowInfo, but episode is a query field and the reply is left as a
     * JsonElement for the caller to pick apart.
     */
    @GET("tv/{id}")
    Call<JsonElement> getSeriesInfo(@Header("Format") String format, @Path("id") String tvId, @Query("episode") String episode);

    // Stalker portal (PlayerLauncher.buildReplacingClient)

    @GET("portal.php")
    Call<StalkerSetLiveFavCallback> stalkerSetLiveFav(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Query("type") String type, @Query("action") String action, @Query("fav_ch") String favoriteIds);

    /**
     * Unlike the live call above, which sends favoriteIds as one fav_ch value, this sends a single
     * video_id; both parse into StalkerSetLiveFavCallback.
     */
    @GET("portal.php")
    Call<StalkerSetLiveFavCallback> stalkerSetFav(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Query("type") String type, @Query("action") String action, @Query("video_id") String videoId);

    /**
     * Call<Void> means the reply body is discarded and only the HTTP status reaches the caller.
     */
    @GET("portal.php")
    Call<Void> stalkerRemoveFav(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Query("type") String type, @Query("action") String action, @Query("video_id") String videoId);

    /**
     * Cookie and Authorization are parameters of each portal method, so every caller supplies
     * them; a null one is left out of the request.
     */
    @GET("portal.php")
    Call<StalkerGetAdCallback> stalkerGetAd(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Query("type") String type, @Query("action") String action);

    @GET("portal.php")
    Call<StalkerGetAllChannelsCallback> stalkerGetAllChannels(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Query("type") String type, @Query("action") String action);

    /**
     * Base reply type of the VOD and series category calls below; all three read js as id and
     * title pairs.
     */
    @GET("portal.php")
    Call<StalkerGetGenresCallback> stalkerGetGenres(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Query("type") String type, @Query("action") String action);

    @GET("portal.php")
    Call<StalkerLiveFavIdsCallback> stalkerGetLiveFavIds(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Query("type") String type, @Query("action") String action);

    @GET("portal.php")
    Call<StalkerGetVodCategoriesCallback> stalkerGetVodCategories(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Query("type") String type, @Query("action") String action);

    @GET("portal.php")
    Call<StalkerGetSeriesCategoriesCallback> stalkerGetSeriesCategories(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Query("type") String type, @Query("action") String action);

    @GET("portal.php")
    Call<StalkerProfilesCallback> stalkerGetProfiles(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Query("type") String type, @Query("action") String action);

    /**
     * The only portal call with no Authorization parameter: the handshake whose reply holds
     * js.token.
     */
    @GET("portal.php")
    Call<StalkerTokenCallback> stalkerGetToken(@Header("Cookie") String cookie, @Query("type") String type, @Query("action") String action);

    /**
     * Carries sortby; the paged variant below omits it, and stalkerGetVodList adds search and p
     * instead.
     */
    @GET("portal.php")
    Call<StalkerGetVODByCatCallback> stalkerGetVodByCat(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Query("type") String type, @Query("period") String period, @Query("category") String categoryId, @Query("action") String action, @Query("sortby") String sortBy);

    @GET("portal.php")
    Call<StalkerGetVODByCatCallback> stalkerGetVodByCatPage(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Query("type") String type, @Query("period") String period, @Query("category") String categoryId, @Query("action") String action);

    /**
     * Carries search and sortby but no category or period; a null value for either is left out of
     * the request.
     */
    @GET("portal.php")
    Call<StalkerGetVODByCatCallback> stalkerSearchVod(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Query("type") String type, @Query("action") String action, @Query("sortby") String sortBy, @Query("search") String query);

    /**
     * p carries the page number as text, e.g. "2"; passing null for search or category leaves that
     * key out, so callers can drop either filter.
     */
    @GET("portal.php")
    Call<StalkerGetVODByCatCallback> stalkerGetVodList(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Query("type") String type, @Query("action") String action, @Query("period") String period, @Query("category") String categoryId, @Query("search") String search, @Query("p") String page);

    /**
     * cmd, timezone and sn go in the query string; unlike the other portal calls there is no type
     * parameter.
     */
    @GET("portal.php")
    Call<StalkerCreatePlayerLinkCallback> createStalkerPlayerLink(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Query("cmd") String cmd, @Query("timezone") String timezone, @Query("action") String action, @Query("sn") String serial);

    @GET("portal.php")
    Call<StalkerDeletePlayerLinkCallback> deleteStalkerPlayerLink(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Query("action") String action, @Query("sn") String serial, @Query("type") String type);

    /**
     * ch_id is text, so a channel's numeric id is passed as a string; the reply's js list holds
     * name and t_time per programme.
     */
    @GET("portal.php")
    Call<StalkerShortEPGCallback> getStalkerShortEpg(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Query("action") String action, @Query("ch_id") String channelId, @Query("type") String type);

    // The app's own panel (PlayerLauncher.buildDefaultClient, createRetryingApiService, buildLongClient)

    @POST("api.php")
    Call<ApiConstants> postPlaylistInfo(@Body JsonObject body);

    /**
     * All five JSON posts hit the same api.php path with a JsonObject body serialized by the
     * Retrofit instance's converter; only the body's contents and the declared reply type tell
     * them apart.
     */
    @POST("api.php")
    Call<readAnnouncementFirebaseCallback> postAnnouncement(@Body JsonObject body);

    @POST("api.php")
    Call<NotificationsResponse> postDeviceInfo(@Body JsonObject body);

    @POST("api.php")
    Call<LinkResponse> postLicense(@Body JsonObject body);

    @POST("api.php")
    Call<AddStatusResponse> postAddStatus(@Body JsonObject body);

    /**
     * The one api.php request sent form-encoded rather than as JSON: action, key, app_id, mode and
     * uuid become body fields, and a null value is left out.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<VPNServersCallback> vpnServers(@Field("action") String action, @Field("key") String key, @Field("app_id") String appId, @Field("mode") String mode, @Field("uuid") String uuid);
}
