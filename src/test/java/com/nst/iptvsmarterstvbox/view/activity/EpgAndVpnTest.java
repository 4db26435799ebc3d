/*
 * Robolectric tests for three things: the programme guide screen, the XMLTV feed handler and the
 * VPN server picker. They rely on ScreenTest's mock server, settings and waitFor helpers. The
 * guide test fills the live-stream database directly before starting the activity. The VPN tests
 * set the panel URL and canned replies first, then wait for the screen's background load. The
 * XMLTV test drives a namespace-aware SAX reader by hand and flips the global
 * SettingsConstants.epgLoading flag between two parses of one feed, so the second parse takes the
 * abort path.
 */
package com.nst.iptvsmarterstvbox.view.activity;

import static com.nst.iptvsmarterstvbox.view.activity.LiveAllDataSingleActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nst.iptvsmarterstvbox.model.LiveStreamCategoryIdDBModel;
import com.nst.iptvsmarterstvbox.model.callback.LiveStreamsCallback;
import com.nst.iptvsmarterstvbox.model.database.LiveStreamDBHandler;
import com.nst.iptvsmarterstvbox.model.database.SharepreferenceDBHandler;
import com.nst.iptvsmarterstvbox.model.pojo.XMLTVProgrammePojo;
import com.thewizard.jgrangersv4.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.StringReader;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import app.adapter.ItemListAdapter;
import app.settings.SettingsConstants;
import app.tv.box.epg.xmltv.ParseAbortException;
import app.tv.box.epg.xmltv.XmltvHandler;

public class EpgAndVpnTest extends ScreenTest {

    /**
     * Builds a minimal stream with a derived name, e.g. id 11 in category "1" gives "Channel 11";
     * no other fields are set.
     */
    static LiveStreamsCallback stream(int id, String category) {
        LiveStreamsCallback stream = new LiveStreamsCallback();
        stream.streamId = id;
        stream.name = "Channel " + id;
        stream.categoryId = category;
        return stream;
    }

    /**
     * Builds a programme with only channel id, start and title set.
     */
    static XMLTVProgrammePojo programme(String channelId, String start, String title) {
        XMLTVProgrammePojo programme = new XMLTVProgrammePojo();
        programme.setChannelId(channelId);
        programme.setStart(start);
        programme.setTitle(title);
        return programme;
    }

    @Test
    public void epgGuideHasATabPerLiveCategoryListingItsChannelsProgrammes() {
        LiveStreamDBHandler db = new LiveStreamDBHandler(context());
        // Two categories with one stream each; channel 11 gets two programmes added out of start
        // order, so the later assertion shows the guide orders them by start.
        db.setLiveData(List.of(new LiveStreamCategoryIdDBModel("1", "News", 1), new LiveStreamCategoryIdDBModel("2", "Sports", 1)),
                List.of(stream(11, "1"), stream(21, "2")));
        db.addEPGProgrammes(List.of(programme("11", "2026-12-16 08:00", "Headlines"), programme("21", "2026-12-16 09:00", "Match"),
                programme("11", "2026-12-16 07:00", "Early news")));

        EpgActivity activity = Robolectric.buildActivity(EpgActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_epg);
        // One tab per category, titled in insertion order, so index 1 is "Sports".
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Sports", pager.getAdapter().getPageTitle(1));
        // Idling the main looper lets the ViewPager attach its fragments; without it the fragment
        // list could be empty and get(0) would fail.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment news = activity.getSupportFragmentManager().getFragments().get(0);
        // The News tab lists only channel 11's programmes, as "start, two spaces, title" lines
        // joined by newlines, 07:00 before 08:00; "Match" belongs to channel 21 and so to the
        // Sports tab.
        assertEquals("2026-12-16 07:00  Early news\n2026-12-16 08:00  Headlines",
                ((TextView) news.getView().findViewById(R.id.tv_programmes)).getText().toString());
    }

    /**
     * The handler's tag names are hidden, so the feed is written with them as the stand-in decoder
     * leaves them; its date pattern and separator stay hidden too, so a start is kept as written.
     */
    @Test
    public void xmltvHandlerReadsProgrammesAndStopsWhenSwitchedOff() throws Exception {
        // One programme element with a start attribute and a title child but no stop attribute,
        // which is why the handler reports stop as an empty string.
        String feed = "<tv><ScKit-55b2faebd08326d5549f7ed4bd23c7b2 ScKit-fe98a4c9a3bfd03b10f4b6a9ae1af6a7=\"20261216080000 +0000\">"
                + "<ScKit-db3401a1ec862eabb6dc15cd88d4ea1b>Headlines</ScKit-db3401a1ec862eabb6dc15cd88d4ea1b>"
                + "</ScKit-55b2faebd08326d5549f7ed4bd23c7b2></tv>";
        XmltvHandler handler = new XmltvHandler();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XMLReader reader = factory.newSAXParser().getXMLReader();
        reader.setContentHandler(handler);
        // The handler reads this global flag while parsing, so it must be true for the first parse
        // to finish.
        SettingsConstants.epgLoading = true;
        reader.parse(new InputSource(new StringReader(feed)));
        assertEquals(1, handler.getProgrammes().size());
        assertEquals("Headlines", handler.getProgrammes().get(0).getTitle());
        assertEquals("20261216080000 +0000", handler.getProgrammes().get(0).getStart());
        assertEquals("", handler.getProgrammes().get(0).getStop());

        // The same reader and handler are reused; with the flag off the parse throws
        // ParseAbortException, and afterwards the handler holds no programmes, so the first
        // parse's result does not survive.
        SettingsConstants.epgLoading = false;
        assertThrows(ParseAbortException.class, () -> reader.parse(new InputSource(new StringReader(feed))));
        assertTrue(handler.getProgrammes().isEmpty());
    }

    @Test
    public void vpnServersAreListedAndAClickPicksOneAndFocusColoursItsRow() {
        settings(SharepreferenceDBHandler.PANEL_URL, url());
        // Any request whose path or body contains "api.php" gets a list of two servers, ids 3 and
        // 5.
        replies(Map.of("api.php", "{\"result\":\"success\",\"data\":[{\"id\":3,\"name\":\"Frankfurt\"},{\"id\":5,\"name\":\"Paris\"}]}"));
        VpnActivity activity = Robolectric.buildActivity(VpnActivity.class).setup().get();
        // The server list loads in the background, so rows can only be read once the adapter is
        // set.
        waitFor(() -> activity.serverList.getAdapter() != null);
        assertEquals("Paris", text(activity.serverList, 1, R.id.language));

        View row = activity.serverList.findViewHolderForAdapterPosition(1).itemView;
        // Clicking row 1 (Paris, id 5) copies its name into the chosen-server view and records its
        // id as the adapter's selectedId.
        row.performClick();
        assertEquals("Paris", activity.chosenServerView.getText().toString());
        assertEquals(5, ((ItemListAdapter) activity.serverList.getAdapter()).selectedId);
        // The focus listener is called directly instead of moving focus; gaining focus paints the
        // row waveColor, and losing it restores blueinput.
        row.getOnFocusChangeListener().onFocusChange(row, true);
        assertEquals(context().getColor(R.color.waveColor), ((ColorDrawable) row.getBackground()).getColor());
        row.getOnFocusChangeListener().onFocusChange(row, false);
        assertEquals(context().getColor(R.color.blueinput), ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void vpnFailureShowsSomethingWrong() {
        settings(SharepreferenceDBHandler.PANEL_URL, url());
        // With no replies every request gets a 404, which the screen reports with the
        // something_wrong toast.
        replies(Map.of());
        Robolectric.buildActivity(VpnActivity.class).setup();
        waitFor(() -> toastShown(context().getString(R.string.something_wrong)));
    }
}
