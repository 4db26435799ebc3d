/*
 * Drives VodAllDataSingleActivity under Robolectric against canned server replies, covering the
 * Xtream and Stalker login paths, the detail view built from movie info plus TMDB lookups, error
 * toasts and the static AllDataActivity.select filter. Each screen test first stores login
 * settings, then registers replies, then builds the activity, and then polls with waitFor until
 * the adapters or views reach the expected state, since loading finishes asynchronously. The
 * Xtream fixture is shared by three tests through xtreamScreen.
 */
package com.nst.iptvsmarterstvbox.view.activity;

import static com.nst.iptvsmarterstvbox.view.activity.LiveAllDataSingleActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.nst.iptvsmarterstvbox.model.callback.StalkerGetVODByCatCallback;
import com.nst.iptvsmarterstvbox.model.database.SharepreferenceDBHandler;
import com.thewizard.jgrangersv4.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.settings.SettingsConstants;

public class VodAllDataSingleActivityTest extends ScreenTest {
    /**
     * Reply bodies keyed by request text: two categories, three streams (one in category 3, two in
     * category 4), the info for stream 31 and the TMDB search, credits, genres, videos and person
     * answers for movie 100 and cast member 7.
     */
    static final Map<String, String> XTREAM = Map.of(
            "action=ScKit-feba295af1f00203410f541fb1bea7a9fb51a16e5a63d3cb7e4194075168c7b8",
            "[{\"category_id\":\"3\",\"category_name\":\"Drama\"},{\"category_id\":\"4\",\"category_name\":\"Comedy\"}]",
            "action=ScKit-79cb9588d9fef3428530b35ecd4acaaa",
            "[{\"stream_id\":31,\"name\":\"Long Night\",\"category_id\":\"3\"},{\"stream_id\":41,\"name\":\"Funny Day\",\"category_id\":\"4\"},"
                    + "{\"stream_id\":42,\"name\":\"Funny Night\",\"category_id\":\"4\"}]",
            "action=ScKit-777af5008aaad7629764abe7233179c5", "{\"info\":{\"name\":\"Long Night\",\"plot\":\"A night that lasts.\"}}",
            "/search/movie", "{\"results\":[{\"id\":100,\"title\":\"Long Night\"}]}",
            "/movie/100/credits", "{\"cast\":[{\"id\":7,\"name\":\"Ann Lee\",\"character\":\"Nora\"}]}",
            "/movie/100?", "{\"genres\":[{\"id\":1,\"name\":\"Drama\"}]}",
            "/movie/100/videos", "{\"results\":[{\"key\":\"k\",\"name\":\"Official trailer\"}]}",
            "/person/7", "{\"name\":\"Ann Lee\",\"biography\":\"Born on stage.\"}");
    /**
     * One-item Stalker page whose id, name and fav flag are filled by String.format, so each
     * canned page holds a single film.
     */
    static final String PAGE = "{\"js\":{\"total_items\":1,\"data\":[{\"id\":\"%s\",\"name\":\"%s\",\"fav\":%d}]}}";

    /**
     * Settings must be stored before replies and before the activity is built, because the
     * activity reads them during setup; the login type is empty, which these tests use for the
     * Xtream path.
     */
    VodAllDataSingleActivity xtreamScreen() {
        // Server and TMDB URLs both point at url(), so the one XTREAM map answers both kinds of
        // request.
        settings(SharepreferenceDBHandler.LOGIN_TYPE, "", SharepreferenceDBHandler.SERVER_URL, url(), SharepreferenceDBHandler.TMDB_URL, url(),
                SharepreferenceDBHandler.USERNAME, "user", SharepreferenceDBHandler.PASSWORD, "pass");
        replies(XTREAM);
        VodAllDataSingleActivity activity = Robolectric.buildActivity(VodAllDataSingleActivity.class).setup().get();
        // The first category, Drama, is loaded at start and holds only stream 31, hence one row.
        waitFor(() -> activity.rightAdapter.getItemCount() == 1);
        return activity;
    }

    @Test
    public void xtreamLoginListsCategoriesAndLoadsAClickedCategoryAndFilters() {
        VodAllDataSingleActivity activity = xtreamScreen();
        assertEquals("Drama", text(activity.categoryList, 0, R.id.tv_cat_name));
        // Category 4 holds streams 41 and 42, so its count reads 2.
        assertEquals("2", text(activity.categoryList, 1, R.id.tv_cat_count));
        assertEquals("Long Night", text(activity.itemList, 0, R.id.tv_stream_name));
        assertEquals(View.GONE, activity.nextPageButton.getVisibility());

        // Clicking Comedy loads its two streams; row 1 is the second of them, Funny Night.
        activity.categoryList.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> activity.rightAdapter.getItemCount() == 2);
        assertEquals("Funny Night", text(activity.itemList, 1, R.id.tv_stream_name));

        activity.searchView.setText("com");
        // Only Comedy contains "com" when case is ignored, so one category stays in the sidebar;
        // "horror" then matches none and the no-results view shows.
        waitFor(() -> activity.sidebar.getItemCount() == 1);
        activity.searchView.setText("horror");
        waitFor(() -> activity.noResultsView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void chosenMovieShowsItsInfoAndTmdbDetails() {
        VodAllDataSingleActivity activity = xtreamScreen();
        activity.itemList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Seven detail entries are awaited, one for each of the seven fragments checked below, so
        // the TMDB replies have all arrived before the text is read.
        waitFor(() -> activity.details.size() == 7);
        String shown = activity.detailsView.getText().toString();
        for (String part : List.of("Long Night", "A night that lasts.", "Ann Lee", "Ann Lee (Nora)", "Drama", "Official trailer",
                "Ann Lee: Born on stage.")) {
            assertTrue(shown, shown.contains(part));
        }
    }

    @Test
    public void stalkerLoginPagesSearchesAndSetsAndRemovesFavourites() throws Exception {
        // No SERVER_URL is set here; the portal URL, MAC and token take its place for the Stalker
        // login.
        settings(SharepreferenceDBHandler.LOGIN_TYPE, SettingsConstants.LOGIN_TYPE_STALKER, SharepreferenceDBHandler.PORTAL_URL, url(),
                SharepreferenceDBHandler.MAC, "mac", SharepreferenceDBHandler.PORTAL_TOKEN, "tok");
        Map<String, String> portal = new HashMap<>();
        // The first reply gives the single category 9; the next three give the first page, the
        // second page and the "matrix" search, each a one-item PAGE.
        portal.put("action=ScKit-c5eef56b2bbc02cd8c1453a8bfc3be39", "{\"js\":[{\"id\":\"9\",\"title\":\"Cinema\"}]}");
        portal.put("search=9", String.format(PAGE, "90", "First page film", 0));
        portal.put("period=2", String.format(PAGE, "91", "Second page film", 0));
        portal.put("search=matrix", String.format(PAGE, "92", "Matrix", 0));
        // The last two replies answer the favourite requests made by the two clicks below.
        portal.put("action=ScKit-f77a2abaa7515d68614421ae12aea6d2", "{\"js\":true}");
        portal.put("action=ScKit-148e71159e30e656d6f85ed3fd4c1180", "");
        replies(portal);
        VodAllDataSingleActivity activity = Robolectric.buildActivity(VodAllDataSingleActivity.class).setup().get();
        waitFor(() -> activity.rightAdapter.getItemCount() == 1);
        assertEquals("First page film", text(activity.itemList, 0, R.id.tv_stream_name));
        // Stalker categories hide their count view.
        assertEquals(View.GONE, activity.categoryList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cat_count).getVisibility());

        activity.nextPageButton.performClick();
        // The row is checked through the adapter's items, because the item count stays 1 across
        // pages and cannot show the change.
        waitFor(() -> activity.rightAdapter.items.get(0).getName().equals("Second page film"));
        activity.searchView.setText("matrix");
        activity.findViewById(R.id.bt_search).performClick();
        waitFor(() -> activity.rightAdapter.items.get(0).getName().equals("Matrix"));

        // The item is kept so its favourite flag can be polled after the row is rebound.
        StalkerGetVODByCatCallback.Item movie = activity.rightAdapter.items.get(0);
        text(activity.itemList, 0, R.id.tv_stream_name);
        ImageView mark = activity.itemList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_favourite);
        mark.performClick();
        waitFor(movie::isFavourite);
        text(activity.itemList, 0, R.id.tv_stream_name);
        // The holder is fetched again after the click, since the earlier reference may belong to a
        // row that has since been rebound.
        mark = activity.itemList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_favourite);
        // A favourite row shows the green_tick drawable; the second click clears the flag again.
        assertEquals(R.drawable.green_tick, shadowOf(mark.getDrawable()).getCreatedFromResId());
        mark.performClick();
        waitFor(() -> !movie.isFavourite());
    }

    @Test
    public void requestErrorsShowTheirMessages() {
        // Only the login type is stored, so no portal URL exists and setup shows the
        // url_not_working toast.
        settings(SharepreferenceDBHandler.LOGIN_TYPE, SettingsConstants.LOGIN_TYPE_STALKER);
        Robolectric.buildActivity(VodAllDataSingleActivity.class).setup();
        assertTrue(toastShown(context().getString(R.string.url_not_working)));

        VodAllDataSingleActivity activity = xtreamScreen();
        // The empty reply map leaves the info request unanswered, and the toast text is checked
        // exactly as stored.
        replies(Map.of());
        activity.itemList.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> toastShown("ScKit-ea16cb27836b7d84bdb42dfb605068d1"));
    }

    @Test
    public void itemsAreSelectedByCategoryOrByNameIgnoringCase() {
        // Items get ids 1, 2 and 3 in categories 3, 4 and 4.
        List<StalkerGetVODByCatCallback.Item> items = List.of(AllDataActivity.item(1, "Long Night", "3"),
                AllDataActivity.item(2, "Funny night", "4"), AllDataActivity.item(3, "Day", "4"));
        assertEquals(2, AllDataActivity.select(items, "4", null).size());
        // "NIGHT" matches "Long Night" and "Funny night" ignoring case, giving 2; "da" matches
        // only "Day", whose id is "3".
        assertEquals(2, AllDataActivity.select(items, null, "NIGHT").size());
        assertEquals("3", AllDataActivity.select(items, null, "da").get(0).getId());
    }
}
