/*
 * Robolectric tests for the single live-TV screen under both login types. One is a server login
 * with username and password; the other is a portal login with MAC and token. Each test stores
 * settings, installs canned replies keyed on action parameters and launches the activity. It then
 * waits for the background loads and checks lists, EPG text, started intents and the requests the
 * mock server recorded. The static text helper forces a layout so row holders exist, and the other
 * screen tests reuse it. findRequest consumes recorded requests in arrival order.
 */
package com.nst.iptvsmarterstvbox.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nst.iptvsmarterstvbox.model.StalkerLiveFavIdsSingleton;
import com.nst.iptvsmarterstvbox.model.database.SharepreferenceDBHandler;
import com.thewizard.jgrangersv4.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import app.adapter.TvArchivePagerAdapter;
import app.settings.SettingsConstants;
import okhttp3.mockwebserver.RecordedRequest;

public class LiveAllDataSingleActivityTest extends ScreenTest {
    /**
     * Action keys serve two purposes: they route replies, since the dispatcher matches them
     * against a request's path or body, and they let findRequest pick out recorded requests.
     */
    static final String XTREAM_CATEGORIES = "action=ScKit-cc5304fb5846c7154b093068351d8aaff1ac92cada5cd38819e030ff3cb698f4";
    static final String XTREAM_STREAMS = "action=ScKit-eb67fdbffd06dcebd1c94ef3076391847cf41b734b71cc317c3a369c286f74df";
    static final String XTREAM_EPG = "action=ScKit-794ae1e44db04df95eba3ca737f73d82c424b64944b44624caa4c229265ffc5b";
    static final String STALKER_GENRES = "action=ScKit-a21a832937e7de129f6ca3882844e2ac";
    static final String STALKER_CHANNELS = "action=ScKit-03fabb6c7df26e9315efcb989ae194937cf41b734b71cc317c3a369c286f74df";
    static final String STALKER_FAV_IDS = "action=ScKit-e0cbd39dae513522977e94be54e8b83e";
    static final String STALKER_SET_FAV = "action=ScKit-f77a2abaa7515d68614421ae12aea6d2";
    static final String STALKER_AD = "action=ScKit-54ee9ccdea1ce9d68ffb978caa8797eb";
    static final String STALKER_LINK = "action=ScKit-bf0617cdf74841392a9e088b2f34dbe2";
    static final String STALKER_DELETE_LINK = "action=ScKit-daac720ca4d4f1ea9adaaa98401b0d2f";
    static final String STALKER_SHORT_EPG = "action=ScKit-36e42911ff4a1f302004165eaab2de0f";
    /**
     * Server replies: two categories with one and two streams, and an EPG of two programmes on
     * different days, which later gives the archive two day tabs.
     */
    static final Map<String, String> XTREAM = Map.of(
            XTREAM_CATEGORIES, "[{\"category_id\":\"1\",\"category_name\":\"News\"},{\"category_id\":\"2\",\"category_name\":\"Sports\"}]",
            XTREAM_STREAMS, "[{\"stream_id\":11,\"name\":\"News One\",\"category_id\":\"1\"},"
                    + "{\"stream_id\":21,\"name\":\"Sport One\",\"category_id\":\"2\"},{\"stream_id\":22,\"name\":\"Sport Two\",\"category_id\":\"2\"}]",
            XTREAM_EPG, "{\"epg_listings\":[{\"title\":\"Morning\",\"start\":\"2026-12-15 08:00:00\",\"end\":\"2026-12-15 09:00:00\"},"
                    + "{\"title\":\"Evening\",\"start\":\"2026-12-16 20:00:00\",\"end\":\"2026-12-16 21:00:00\"}]}");

    /**
     * Waits until the channel list holds one item, the single stream of the first category, News,
     * which the screen loads without a click.
     */
    LiveAllDataSingleActivity xtreamScreen() {
        settings(SharepreferenceDBHandler.SERVER_URL, url(), SharepreferenceDBHandler.USERNAME, "user",
                SharepreferenceDBHandler.PASSWORD, "pass");
        replies(XTREAM);
        LiveAllDataSingleActivity activity = Robolectric.buildActivity(LiveAllDataSingleActivity.class).setup().get();
        waitFor(() -> activity.channelAdapter.getItemCount() == 1);
        return activity;
    }

    /**
     * Portal replies: one genre with channels 51 and 52, and a favourites list holding only 52.
     * The caller's extra replies are added last, so they replace any same key. The controller is
     * returned so tests can drive the lifecycle.
     */
    ActivityController<LiveAllDataSingleActivity> stalkerScreen(Map<String, String> extra) {
        settings(SharepreferenceDBHandler.LOGIN_TYPE, SettingsConstants.LOGIN_TYPE_STALKER, SharepreferenceDBHandler.PORTAL_URL, url(),
                SharepreferenceDBHandler.MAC, "00:1A:79:00:00:01", SharepreferenceDBHandler.PORTAL_TOKEN, "tok");
        // Copied into a HashMap because Map.of is immutable and the extra replies must be merged
        // in.
        java.util.HashMap<String, String> all = new java.util.HashMap<>(Map.of(
                STALKER_GENRES, "{\"js\":[{\"id\":\"5\",\"title\":\"Movies TV\"}]}",
                STALKER_CHANNELS, "{\"js\":{\"data\":[{\"id\":\"51\",\"name\":\"Film One\",\"tv_genre_id\":\"5\",\"cmd\":\"ffrt http://x/51\"},"
                        + "{\"id\":\"52\",\"name\":\"Film Two\",\"tv_genre_id\":\"5\",\"cmd\":\"ffrt http://x/52\"}]}}",
                STALKER_FAV_IDS, "{\"js\":[52]}"));
        all.putAll(extra);
        replies(all);
        ActivityController<LiveAllDataSingleActivity> controller = Robolectric.buildActivity(LiveAllDataSingleActivity.class).setup();
        waitFor(() -> controller.get().channelAdapter.items.size() == 2);
        return controller;
    }

    /**
     * Measuring and laying out at 1000x2000 makes the RecyclerView bind its visible rows; without
     * it findViewHolderForAdapterPosition returns null. Callers repeat it after a data change so
     * the rebound row is read.
     */
    static String text(RecyclerView list, int position, int viewId) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }

    @Test
    public void xtreamLoginListsCategoriesWithCountsAndLoadsAClickedCategory() {
        LiveAllDataSingleActivity activity = xtreamScreen();
        assertEquals("News", text(activity.categoryList, 0, R.id.tv_cat_name));
        // Category counts come from the stream list: News has stream 11, Sports has streams 21 and
        // 22.
        assertEquals("1", text(activity.categoryList, 0, R.id.tv_cat_count));
        assertEquals("2", text(activity.categoryList, 1, R.id.tv_cat_count));
        assertEquals("News One", text(activity.channelList, 0, R.id.tv_stream_name));

        // Clicking Sports loads its two channels and shows its name as the category title.
        activity.categoryList.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> activity.channelAdapter.getItemCount() == 2);
        assertEquals("Sport Two", text(activity.channelList, 1, R.id.tv_stream_name));
        assertEquals("Sports", activity.categoryTitleView.getText().toString());
    }

    @Test
    public void filterNarrowsCategoriesAndShowsNoResultsWhenNothingMatches() {
        LiveAllDataSingleActivity activity = xtreamScreen();
        // The filter ignores case: "SPO" keeps only "Sports" and hides the no-results view, while
        // "weather" matches nothing, empties the list and shows it.
        activity.searchView.setText("SPO");
        waitFor(() -> activity.categoryAdapter.getItemCount() == 1);
        assertEquals("Sports", text(activity.categoryList, 0, R.id.tv_cat_name));
        assertEquals(View.GONE, activity.noResultsView.getVisibility());

        activity.searchView.setText("weather");
        waitFor(() -> activity.noResultsView.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.categoryAdapter.getItemCount());
    }

    @Test
    public void channelEpgIsShownAndOpensTheArchiveWithOneTabADay() {
        LiveAllDataSingleActivity activity = xtreamScreen();
        // Clicking the first channel loads its EPG. The wait is for the last programme, and the
        // text starts with the first one as "start, two spaces, title".
        activity.channelList.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> activity.epgView.getText().toString().contains("Evening"));
        assertTrue(activity.epgView.getText().toString().startsWith("2026-12-15 08:00:00  Morning"));

        // The archive button starts TvArchiveActivity, and that intent is replayed into a real
        // activity. It has one tab per distinct start date, 2026-12-15 and 2026-12-16, each titled
        // with the date part of the start.
        activity.archiveButton.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        TvArchiveActivity archive = Robolectric.buildActivity(TvArchiveActivity.class, opened).setup().get();
        ViewPager pager = archive.findViewById(R.id.vp_archive);
        TvArchivePagerAdapter adapter = (TvArchivePagerAdapter) pager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("2026-12-15", adapter.getPageTitle(0));
        // Idle so the pager attaches its day fragments before get(0).
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment day = archive.getSupportFragmentManager().getFragments().get(0);
        assertEquals("2026-12-15 08:00:00  Morning", ((TextView) day.getView().findViewById(R.id.tv_programmes)).getText().toString());
    }

    @Test
    public void stalkerLoginListsGenresAndChannelsAndSetsAFavourite() throws Exception {
        // Favourites start as [52], so channel 51's mark is the empty circle. Clicking it adds 51
        // to the shared favourites set. The set request lists the ids with 51 appended after 52,
        // with the comma either encoded or literal. Its Cookie header is a fixed prefix followed
        // by the configured MAC.
        LiveAllDataSingleActivity activity = stalkerScreen(Map.of(STALKER_SET_FAV, "{\"js\":true}")).get();
        assertEquals("Movies TV", text(activity.categoryList, 0, R.id.tv_cat_name));
        RecyclerView.ViewHolder first = activity.channelList.findViewHolderForAdapterPosition(0);
        ImageView mark = first.itemView.findViewById(R.id.iv_favourite);
        assertEquals(R.drawable.empty_circle_black, shadowOf(mark.getDrawable()).getCreatedFromResId());

        mark.performClick();
        waitFor(() -> StalkerLiveFavIdsSingleton.getInstance().getFavIds().contains(51));
        // Lay out again so row 0 is rebound and shows the updated drawable.
        activity.channelList.measure(0, 0);
        activity.channelList.layout(0, 0, 1000, 2000);
        ImageView updated = activity.channelList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_favourite);
        assertEquals(R.drawable.green_tick, shadowOf(updated.getDrawable()).getCreatedFromResId());
        RecordedRequest setFav = findRequest(STALKER_SET_FAV);
        assertTrue(setFav.getPath().contains("fav_ch=52%2C51") || setFav.getPath().contains("fav_ch=52,51"));
        assertEquals("ScKit-9ff79bb3aecb2ecc2ba547ec86b88ec700:1A:79:00:00:01", setFav.getHeader("Cookie"));
    }

    @Test
    public void stalkerChannelPlaysThroughItsLinkShowsShortEpgAndLetsTheLinkGo() throws Exception {
        // Clicking channel 51 asks the portal for a link and starts an ACTION_VIEW intent with the
        // returned cmd URL. It also shows the short EPG as "t_time, two spaces, name"; t_time_to
        // is not shown.
        ActivityController<LiveAllDataSingleActivity> controller = stalkerScreen(Map.of(
                STALKER_LINK, "{\"js\":{\"cmd\":\"http://127.0.0.1/play/51\"}}",
                STALKER_SHORT_EPG, "{\"js\":[{\"name\":\"Late film\",\"t_time\":\"22:00\",\"t_time_to\":\"23:30\"}]}",
                STALKER_DELETE_LINK, "{\"js\":true}"));
        LiveAllDataSingleActivity activity = controller.get();
        activity.channelList.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> activity.playerLinkActive && activity.epgView.getText().length() > 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("http://127.0.0.1/play/51", play.getDataString());
        assertEquals("22:00  Late film", activity.epgView.getText().toString());

        // Stopping and restarting the screen after playback should make it send the delete-link
        // request. The test waits for at least seven recorded requests before searching them.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> server.getRequestCount() >= 7);
        assertTrue(findRequest(STALKER_DELETE_LINK) != null);
    }

    @Test
    public void portalAdIsShownAsANativeAdRowAtItsIndex() {
        // The ad reply adds one row, so three items: the ad sits at AD_INDEX and the first channel
        // moves to the position after it.
        LiveAllDataSingleActivity activity = stalkerScreen(Map.of(STALKER_AD, "{\"js\":{\"title\":\"Ad title\",\"text\":\"Ad text\",\"link\":\"http://127.0.0.1/ad\"}}")).get();
        waitFor(() -> activity.channelAdapter.getItemCount() == 3);
        assertEquals("Ad title", text(activity.channelList, LiveAllDataSingleActivity.AD_INDEX, R.id.native_ad_title));
        assertEquals("Ad text", text(activity.channelList, LiveAllDataSingleActivity.AD_INDEX, R.id.native_ad_social_context));
        assertEquals("Film One", text(activity.channelList, LiveAllDataSingleActivity.AD_INDEX + 1, R.id.tv_stream_name));
    }

    @Test
    public void requestErrorsShowTheirMessages() throws Exception {
        // Portal login with no portal URL: the url_not_working toast is checked at once, with no
        // wait.
        settings(SharepreferenceDBHandler.LOGIN_TYPE, SettingsConstants.LOGIN_TYPE_STALKER);
        Robolectric.buildActivity(LiveAllDataSingleActivity.class).setup();
        assertTrue(toastShown(context().getString(R.string.url_not_working)));

        // With a portal URL but no replies, every request is a 404, reported as
        // invalid_server_url.
        settings(SharepreferenceDBHandler.PORTAL_URL, url());
        replies(Map.of());
        Robolectric.buildActivity(LiveAllDataSingleActivity.class).setup();
        waitFor(() -> toastShown(context().getString(R.string.invalid_server_url)));

        // An empty login type selects the server login; with the server shut down, the connection
        // failure shows a fixed toast text.
        settings(SharepreferenceDBHandler.LOGIN_TYPE, "", SharepreferenceDBHandler.SERVER_URL, url());
        server.shutdown();
        Robolectric.buildActivity(LiveAllDataSingleActivity.class).setup();
        waitFor(() -> toastShown("ScKit-556d433cd7215ef33c9be56d26f71f03"));
    }

    /**
     * takeRequest waits one second per call and returns null once nothing more arrives. Each loop
     * pass consumes a request, so requests skipped before the match are gone for later calls. The
     * result is null if no path plus body holds the key.
     */
    RecordedRequest findRequest(String key) throws InterruptedException {
        RecordedRequest request;
        while ((request = server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS)) != null) {
            if ((request.getPath() + request.getBody().readUtf8()).contains(key)) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void favouriteIdsToggle() {
        // toggled removes an id that is present and keeps the order, e.g. [1,2,3] minus 2 gives
        // [1,3]. It appends an absent id at the end, and treats null as an empty list.
        assertEquals(List.of(1, 3), LiveAllDataSingleActivity.toggled(List.of(1, 2, 3), 2));
        assertEquals(List.of(1, 2), LiveAllDataSingleActivity.toggled(List.of(1), 2));
        assertEquals(List.of(7), LiveAllDataSingleActivity.toggled(null, 7));
    }
}
