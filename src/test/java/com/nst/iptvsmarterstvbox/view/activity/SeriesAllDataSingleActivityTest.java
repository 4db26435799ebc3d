/*
 * Robolectric tests for the series screen. Under the server login, the mock server also plays the
 * metadata API whose URL is stored as TMDB_URL, so choosing a series gathers overview, cast,
 * trailers and episode names. Under the portal login, the tests cover category paging, search
 * paging, toggling a favourite and a connection error. The static nameOf helper is tested on its
 * own. Rows are read through LiveAllDataSingleActivityTest.text, and portal pages are built from
 * VodAllDataSingleActivityTest.PAGE.
 */
package com.nst.iptvsmarterstvbox.view.activity;

import static com.nst.iptvsmarterstvbox.view.activity.LiveAllDataSingleActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonParser;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetVODByCatCallback;
import com.nst.iptvsmarterstvbox.model.database.SharepreferenceDBHandler;
import com.thewizard.jgrangersv4.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.settings.SettingsConstants;

public class SeriesAllDataSingleActivityTest extends ScreenTest {
    /**
     * Category and series replies are followed by metadata paths. The search answers with id 200,
     * which the detail paths use; "/tv/200?api_key" and "/tv/200?episode" tell two requests for
     * the same show apart by their query.
     */
    static final Map<String, String> XTREAM = Map.of(
            "action=ScKit-eaa490e37ffdc9c91e4ba624eb429f2938f2b1fdf7338bde193a5996e70405bd",
            "[{\"category_id\":\"6\",\"category_name\":\"Crime\"},{\"category_id\":\"8\",\"category_name\":\"Kids\"}]",
            "action=ScKit-1445fd47b4c5f164cf95642b83aec108",
            "[{\"series_id\":61,\"name\":\"Dark Case\",\"category_id\":\"6\"},{\"series_id\":81,\"name\":\"Little Bear\",\"category_id\":\"8\"}]",
            "/search/tv", "{\"results\":[{\"id\":200,\"name\":\"Dark Case\"}]}",
            "/tv/200?api_key", "{\"name\":\"Dark Case\",\"overview\":\"Detectives at night.\"}",
            "/tv/200/credits", "{\"cast\":[{\"id\":8,\"name\":\"Sam Roe\",\"character\":\"Chief\"}]}",
            "/tv/200/videos", "{\"results\":[{\"key\":\"t\",\"name\":\"Season trailer\"}]}",
            "/tv/200?episode", "{\"name\":\"Dark Case (series)\"}",
            "/tv/200/season/1/episode/1", "{\"name\":\"Pilot\"}");

    SeriesAllDataSingleActivity xtreamScreen() {
        // The server and the metadata API both point at the mock server; the wait ends when the
        // first category, Crime, shows its one series.
        settings(SharepreferenceDBHandler.LOGIN_TYPE, "", SharepreferenceDBHandler.SERVER_URL, url(), SharepreferenceDBHandler.TMDB_URL, url());
        replies(XTREAM);
        SeriesAllDataSingleActivity activity = Robolectric.buildActivity(SeriesAllDataSingleActivity.class).setup().get();
        waitFor(() -> activity.rightAdapter.getItemCount() == 1);
        return activity;
    }

    @Test
    public void xtreamLoginListsCategoriesAndLoadsAClickedCategoryAndFilters() {
        SeriesAllDataSingleActivity activity = xtreamScreen();
        assertEquals("Crime", text(activity.categoryList, 0, R.id.tv_cat_name));
        assertEquals("1", text(activity.categoryList, 0, R.id.tv_cat_count));
        assertEquals("Dark Case", text(activity.itemList, 0, R.id.tv_stream_name));

        // Clicking the second category, Kids, replaces the items with its series, Little Bear.
        activity.categoryList.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> activity.rightAdapter.items.get(0).getName().equals("Little Bear"));

        // The filter ignores case, so "KID" leaves one category in the sidebar, and "news" matches
        // none and shows the no-results view.
        activity.searchView.setText("KID");
        waitFor(() -> activity.sidebar.getItemCount() == 1);
        activity.searchView.setText("news");
        waitFor(() -> activity.noResultsView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void chosenSeriesShowsTmdbInfoCastTrailersAndEpisode() {
        SeriesAllDataSingleActivity activity = xtreamScreen();
        activity.itemList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing a series gathers six detail replies, and the shown text must contain a part
        // from each kind.
        waitFor(() -> activity.details.size() == 6);
        String shown = activity.detailsView.getText().toString();
        for (String part : List.of("Detectives at night.", "Sam Roe", "Season trailer", "Dark Case (series)", "Pilot")) {
            assertTrue(shown, shown.contains(part));
        }
    }

    @Test
    public void stalkerLoginPagesSearchesAndSetsAndRemovesFavourites() {
        settings(SharepreferenceDBHandler.LOGIN_TYPE, SettingsConstants.LOGIN_TYPE_STALKER, SharepreferenceDBHandler.PORTAL_URL, url(),
                SharepreferenceDBHandler.MAC, "mac", SharepreferenceDBHandler.PORTAL_TOKEN, "tok");
        String page = VodAllDataSingleActivityTest.PAGE;
        // Insertion order matters: a page-2 search request holds both "search=lost&p=2" and
        // "search=lost", and a page-2 category request holds both "period=2" and "category=9". The
        // longer keys therefore come first so the dispatcher matches them first.
        Map<String, String> portal = new LinkedHashMap<>();
        portal.put("action=ScKit-c5eef56b2bbc02cd8c1453a8bfc3be39", "{\"js\":[{\"id\":\"9\",\"title\":\"Shows\"}]}");
        portal.put("search=lost&p=2", String.format(page, "94", "Lost again", 0));
        portal.put("search=lost", String.format(page, "93", "Lost", 0));
        portal.put("period=2", String.format(page, "92", "Second page show", 0));
        portal.put("category=9", String.format(page, "91", "First page show", 1));
        portal.put("action=ScKit-f77a2abaa7515d68614421ae12aea6d2", "{\"js\":true}");
        // This action gets an empty body instead of a 404.
        portal.put("action=ScKit-148e71159e30e656d6f85ed3fd4c1180", "");
        replies(portal);
        SeriesAllDataSingleActivity activity = Robolectric.buildActivity(SeriesAllDataSingleActivity.class).setup().get();
        waitFor(() -> activity.rightAdapter.getItemCount() == 1);
        StalkerGetVODByCatCallback.Item show = activity.rightAdapter.items.get(0);
        assertEquals("First page show", show.getName());

        // Lay out before each click so row 0 exists and has been rebound after the previous
        // change.
        text(activity.itemList, 0, R.id.tv_stream_name);
        activity.itemList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_favourite).performClick();
        // The first click turns the show's favourite flag off; the second turns it back on.
        waitFor(() -> !show.isFavourite());
        text(activity.itemList, 0, R.id.tv_stream_name);
        activity.itemList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_favourite).performClick();
        waitFor(show::isFavourite);

        // Next page loads page 2 of the category. Searching starts again at the first page of
        // results, and the next click moves to page 2 of the search.
        activity.nextPageButton.performClick();
        waitFor(() -> activity.rightAdapter.items.get(0).getName().equals("Second page show"));
        activity.search("lost");
        waitFor(() -> activity.rightAdapter.items.get(0).getName().equals("Lost"));
        activity.nextPageButton.performClick();
        waitFor(() -> activity.rightAdapter.items.get(0).getName().equals("Lost again"));
    }

    @Test
    public void requestErrorsShowTheirMessages() throws Exception {
        settings(SharepreferenceDBHandler.LOGIN_TYPE, SettingsConstants.LOGIN_TYPE_STALKER, SharepreferenceDBHandler.PORTAL_URL, url());
        // With the server shut down, the portal requests fail to connect and the screen shows the
        // network_error_connection toast.
        server.shutdown();
        Robolectric.buildActivity(SeriesAllDataSingleActivity.class).setup();
        waitFor(() -> toastShown(context().getString(R.string.network_error_connection)));
    }

    @Test
    public void seriesInfoNameFallsBackToTheWholeReply() {
        // nameOf returns the "name" field of an object; for a reply without one, such as the array
        // [1], it returns the whole JSON text.
        assertEquals("Pilot", SeriesAllDataSingleActivity.nameOf(JsonParser.parseString("{\"name\":\"Pilot\"}")));
        assertEquals("[1]", SeriesAllDataSingleActivity.nameOf(JsonParser.parseString("[1]")));
    }
}
