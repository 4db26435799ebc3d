/*
 * Loads live categories and channels by one of two routes, chosen from the stored login type, and
 * waits until both halves are in before it stores them and shows the first category's channels.
 * The Xtream route answers through the StreamFetcher callbacks. The Stalker route answers through
 * the StalkerRequests callbacks, which also bring favourite ids and an ad. Clicking a channel
 * either creates a Stalker player link and loads its short EPG, or asks for the full EPG, which is
 * saved and enables the archive button. currentChannel, programmes and playerLinkActive carry
 * state between these steps, so openArchive and onRestart depend on an earlier click.
 */
package com.nst.iptvsmarterstvbox.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nst.iptvsmarterstvbox.model.LiveStreamCategoryIdDBModel;
import com.nst.iptvsmarterstvbox.model.StalkerLiveFavIdsSingleton;
import com.nst.iptvsmarterstvbox.model.VodAllCategoriesSingleton;
import com.nst.iptvsmarterstvbox.model.callback.GetSeriesStreamCallback;
import com.nst.iptvsmarterstvbox.model.callback.GetSeriesStreamCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.LiveStreamCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.LiveStreamsCallback;
import com.nst.iptvsmarterstvbox.model.callback.LiveStreamsEpgCallback;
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
import com.nst.iptvsmarterstvbox.model.callback.VodCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.VodStreamsCallback;
import com.nst.iptvsmarterstvbox.model.database.LiveStreamDBHandler;
import com.nst.iptvsmarterstvbox.model.database.SharepreferenceDBHandler;
import com.nst.iptvsmarterstvbox.model.pojo.XMLTVProgrammePojo;
import com.nst.iptvsmarterstvbox.view.adapter.LiveAllDataRightSideAdapter;
import com.nst.iptvsmarterstvbox.view.adapter.SeriesAllDataRightSideAdapter;
import com.nst.iptvsmarterstvbox.view.adapter.VodAllDataRightSideAdapter;
import com.thewizard.jgrangersv4.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import app.adapter.LiveCategoryAdapter;
import app.iptv.core.interfaces.views.PlayerLinkView;
import app.iptv.core.interfaces.views.StreamListView;
import app.network.requests.LiveStreamsEpgRequest;
import app.network.requests.StalkerLinkManager;
import app.network.requests.StalkerRequests;
import app.network.requests.StreamFetcher;
import app.network.view.interfaces.StalkerView;
import app.settings.PlayerLauncher;
import app.settings.SettingsConstants;
import app.tv.core.config.AppConstants;
import app.tv.core.presentation.views.LiveEpgView;

/**
 * Live TV: the categories in the sidebar, the chosen category's channels on the right, and the
 * chosen channel's EPG. An Xtream-style login loads through StreamFetcher, a Stalker login through
 * StalkerRequests, and a Stalker channel plays through the link StalkerLinkManager creates.
 */
public class LiveAllDataSingleActivity extends Activity implements StreamListView, StalkerView, LiveEpgView, PlayerLinkView {
    /**
     * Index sent with getAd; onAdReceived gets it back and passes it to the adapter unchanged.
     */
    public static final int AD_INDEX = 0;
    /**
     * Set once in onCreate from the stored login type. It decides the loading route, the adapter's
     * mode and what a channel click does.
     */
    public boolean stalker;
    public String username;
    public String password;
    public String mac;
    public String token;
    /**
     * Created in onCreate only when stalker is true and left null otherwise, so the favourite,
     * link and restart paths that use them rely on a Stalker login.
     */
    public StalkerRequests stalkerRequests;
    public StalkerLinkManager linkManager;
    public LiveStreamDBHandler liveStreamDBHandler;
    /**
     * Both stay null until their reply arrives. The replies may come in either order, and
     * showCategories goes on only once both are set.
     */
    public ArrayList<LiveStreamCategoryIdDBModel> categories;
    public ArrayList<LiveStreamsCallback> streams;
    /**
     * Stalker channel id mapped to its cmd. It is filled in onAllChannelsReceived and read when a
     * player link is created for that channel.
     */
    public HashMap<Integer, String> channelCommands = new HashMap<>();
    /**
     * Programmes from the last Xtream EPG reply. Each reply replaces the list, and openArchive
     * passes it whole to the archive screen.
     */
    public ArrayList<XMLTVProgrammePojo> programmes = new ArrayList<>();
    /**
     * Channel of the last click. onLiveEpgLoaded and openArchive read it, so both expect a click
     * to have come first.
     */
    public LiveStreamsCallback currentChannel;
    /**
     * True from the creation of a player link until onRestart deletes it, so each link is deleted
     * once, on return from the player.
     */
    public boolean playerLinkActive;
    public LiveCategoryAdapter categoryAdapter;
    public LiveAllDataRightSideAdapter channelAdapter;
    public EditText searchView;
    public RecyclerView categoryList;
    public RecyclerView channelList;
    public TextView noResultsView;
    public TextView categoryTitleView;
    public TextView epgView;
    public Button archiveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_all_data);
        searchView = findViewById(R.id.et_search);
        categoryList = findViewById(R.id.rv_categories);
        channelList = findViewById(R.id.rv_streams);
        noResultsView = findViewById(R.id.tv_no_results);
        categoryTitleView = findViewById(R.id.tv_category_title);
        epgView = findViewById(R.id.tv_epg);
        archiveButton = findViewById(R.id.bt_archive);

        // Any login type other than the Stalker one takes the Xtream route.
        stalker = SettingsConstants.LOGIN_TYPE_STALKER.equals(SharepreferenceDBHandler.getLoginType(this));
        username = SharepreferenceDBHandler.get(this, SharepreferenceDBHandler.USERNAME);
        password = SharepreferenceDBHandler.get(this, SharepreferenceDBHandler.PASSWORD);
        mac = SharepreferenceDBHandler.get(this, SharepreferenceDBHandler.MAC);
        token = SharepreferenceDBHandler.get(this, SharepreferenceDBHandler.PORTAL_TOKEN);
        liveStreamDBHandler = new LiveStreamDBHandler(this);

        channelAdapter = new LiveAllDataRightSideAdapter(this, stalker);
        channelList.setLayoutManager(new LinearLayoutManager(this));
        channelList.setAdapter(channelAdapter);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        // The lambda reads categoryAdapter at each edit. It is null until showCategories runs, so
        // typing before then filters nothing.
        searchView.addTextChangedListener(new FilterWatcher(() -> categoryAdapter));
        archiveButton.setOnClickListener(v -> openArchive());

        // onCreate returns without waiting; the callbacks below fill categories, streams and
        // favourites as the replies come in.
        if (stalker) {
            stalkerRequests = new StalkerRequests(this, this);
            linkManager = new StalkerLinkManager(this, this);
            stalkerRequests.getGenres(mac, token);
            stalkerRequests.getAllChannels(mac, token);
            stalkerRequests.getLiveFavouriteIds(mac, token);
        } else {
            StreamFetcher fetcher = new StreamFetcher(this, this);
            fetcher.loadLiveCategories(username, password);
            fetcher.loadLiveStreams(username, password);
        }
    }

    /**
     * Once both the categories and the channels are in: stores the channels, lists the categories
     * with their counts and opens the first one.
     */
    public void showCategories() {
        // Runs after each of the two replies, and the first call stops here. A repeated reply of
        // either kind would run the rest again and rebuild the adapter.
        if (categories == null || streams == null) {
            return;
        }
        // One category id per channel, duplicates kept, so withCounts sees how many channels each
        // category has; for example, three channels in category "5" give "5" three times.
        ArrayList<String> streamCategoryIds = new ArrayList<>();
        for (LiveStreamsCallback stream : streams) {
            streamCategoryIds.add(stream.getCategoryId());
        }
        ArrayList<LiveStreamCategoryIdDBModel> counted = LiveStreamCategoryIdDBModel.withCounts(categories, streamCategoryIds);
        // Stored before the first category is loaded, because ChannelLoadTask reads the channels
        // back through liveStreamDBHandler rather than from streams.
        liveStreamDBHandler.setLiveData(counted, streams);
        VodAllCategoriesSingleton.getInstance().setCategoryList(counted);
        // With no categories, the adapter gets an empty selected id and no category is loaded, so
        // the channel list stays as it was.
        String firstId = counted.isEmpty() ? "" : counted.get(0).getCategoryId();
        categoryAdapter = new LiveCategoryAdapter(this, "live", firstId);
        categoryList.setAdapter(categoryAdapter);
        if (!counted.isEmpty()) {
            loadCategory(firstId, counted.get(0).getCategoryName());
        }
        // Stalker logins also ask for one ad, at AD_INDEX, each time the categories are shown.
        if (stalker) {
            stalkerRequests.getAd(mac, token, AD_INDEX);
        }
    }

    /**
     * Clears the EPG of the previous channel and hides the archive button, since the stored
     * programmes belong to that channel.
     */
    public void onCategoryClicked() {
        epgView.setText("");
        archiveButton.setVisibility(View.GONE);
    }

    /**
     * Loads the category's stored channels off the main thread into the channel list.
     */
    public void loadCategory(String categoryId, String categoryName) {
        // The task is kept in PlayerLauncher.channelLoadTask, replacing any earlier reference.
        // THREAD_POOL_EXECUTOR lets it run next to other AsyncTasks instead of queueing behind
        // them on the serial executor.
        categoryTitleView.setText(categoryName);
        PlayerLauncher.channelLoadTask = new ChannelLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, categoryId);
    }

    public boolean isCategoryFocusSkipped() {
        return searchView.hasFocus();
    }

    public boolean isContentFocused() {
        return channelList.hasFocus();
    }

    public void showNoResults() {
        noResultsView.setVisibility(View.VISIBLE);
    }

    public void hideNoResults() {
        noResultsView.setVisibility(View.GONE);
    }

    /**
     * The channel is remembered first, because the EPG reply and openArchive both read
     * currentChannel.
     */
    public void onChannelClicked(LiveStreamsCallback stream) {
        currentChannel = stream;
        if (stalker) {
            // Stalker: the link is built from the channel's cmd in channelCommands (null if the id
            // was never listed, as HashMap.get gives), the device's default time zone id and
            // AppConstants.androidId. The short EPG is asked for right after, through the same
            // link manager.
            linkManager.createPlayerLink(mac, token, TimeZone.getDefault().getID(), AppConstants.androidId, channelList,
                    channelCommands.get(stream.getStreamId()), stream.getStreamId(), 0, null, stream.getName(), stream.getName(),
                    null, null, null, 0, null, null);
            linkManager.loadShortEpg(mac, token, String.valueOf(stream.getStreamId()));
        } else {
            // Xtream: asks for the channel's EPG by username, password and stream id; the reply
            // arrives in onLiveEpgLoaded.
            new LiveStreamsEpgRequest(this, this).requestLiveEpg(username, password, stream.getStreamId(), null, null, null,
                    null, null, stream.getName(), null);
        }
    }

    /**
     * Sends the whole favourite list as it would be after the toggle, joined by commas: ids 3 and
     * 7 plus a click on 9 send "3,7,9". The singleton is left as it is here, and
     * onLiveFavouriteSet toggles it only once the portal answers.
     */
    public void onFavouriteClicked(LiveAllDataRightSideAdapter.ViewHolder holder, LiveStreamsCallback stream) {
        List<Integer> favIds = toggled(StalkerLiveFavIdsSingleton.getInstance().getFavIds(), stream.getStreamId());
        stalkerRequests.setLiveFavourite(mac, token, holder, TextUtils.join(",", favIds), String.valueOf(stream.getStreamId()),
                stream.getCategoryId());
    }

    /**
     * A copy of the favourite ids with the id added, or removed when it was there.
     */
    public static List<Integer> toggled(List<Integer> favIds, Integer id) {
        // Copies first, so the caller's list is never changed; a null list counts as empty.
        ArrayList<Integer> result = favIds == null ? new ArrayList<>() : new ArrayList<>(favIds);
        // Because id is an Integer, remove(Object) runs and removes by value, not by index. [3, 7]
        // with 7 gives [3], and with 9 gives [3, 9]. Only the first copy of a repeated id is
        // removed.
        if (!result.remove(id)) {
            result.add(id);
        }
        return result;
    }

    /**
     * Reads currentChannel, so it needs a channel click first. This code makes the button visible
     * only in onLiveEpgLoaded, which follows such a click.
     */
    public void openArchive() {
        Intent intent = new Intent(this, TvArchiveActivity.class);
        // The list goes as a Serializable extra, and TvArchiveActivity reads it back with
        // getSerializableExtra; the stream id goes as a String to match getStringExtra there.
        intent.putExtra(TvArchiveActivity.EXTRA_PROGRAMMES, programmes);
        intent.putExtra(TvArchiveActivity.EXTRA_STREAM_ID, String.valueOf(currentChannel.getStreamId()));
        intent.putExtra(TvArchiveActivity.EXTRA_CHANNEL_NAME, currentChannel.getName());
        intent.putExtra(TvArchiveActivity.EXTRA_CATEGORY_ID, currentChannel.getCategoryId());
        startActivity(intent);
    }

    public void openLink(String url) {
        try {
            // Hands the URL to whichever activity handles ACTION_VIEW for it. With none available,
            // the exception's message is shown instead of the screen crashing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            showMessage(e.getMessage());
        }
    }

    /**
     * Coming back from the player lets the Stalker link go.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before the delete request, so a later restart does not delete again,
        // whatever that request's outcome.
        if (playerLinkActive) {
            playerLinkActive = false;
            linkManager.deletePlayerLink(mac, token, AppConstants.androidId);
        }
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads one category's channels from the database on a background thread and gives them to the
     * adapter on the main thread. As an inner class it holds the activity, which is what the lint
     * warning is about.
     */
    @SuppressLint("StaticFieldLeak")
    public class ChannelLoadTask extends AsyncTask<String, Void, ArrayList<LiveStreamsCallback>> {
        @Override
        protected ArrayList<LiveStreamsCallback> doInBackground(String... categoryIds) {
            // Only the first id is read; loadCategory always passes exactly one.
            return liveStreamDBHandler.getLiveStreams(categoryIds[0]);
        }

        @Override
        protected void onPostExecute(ArrayList<LiveStreamsCallback> channels) {
            channelAdapter.setItems(channels);
        }
    }

    // StreamFetcher

    @Override
    public void onLiveCategoriesLoaded(List<LiveStreamCategoriesCallback> loaded) {
        // Either of these two replies may come last. Each stores its half and calls
        // showCategories, which goes on only once both are set.
        categories = LiveStreamCategoryIdDBModel.fromXtream(loaded);
        showCategories();
    }

    @Override
    public void onLiveStreamsLoaded(List<LiveStreamsCallback> loaded) {
        // Copied into an ArrayList because the field has that type and the received List may be of
        // another kind.
        streams = new ArrayList<>(loaded);
        showCategories();
    }

    @Override
    public void onLiveCategoriesFailed(String message) {
        // A failed half leaves its field null, so showCategories never gets past its check and the
        // lists stay empty.
        showMessage(message);
    }

    @Override
    public void onLiveStreamsFailed(String message) {
        showMessage(message);
    }

    /**
     * StreamListView's VOD, series and finish callbacks have no use on this screen and stay empty.
     */
    @Override
    public void onVodCategoriesLoaded(List<VodCategoriesCallback> categories) {
    }

    @Override
    public void onVodCategoriesFailed(String message) {
    }

    @Override
    public void onVodStreamsLoaded(List<VodStreamsCallback> streams) {
    }

    @Override
    public void onVodStreamsFailed(String message) {
    }

    @Override
    public void onSeriesCategoriesLoaded(List<GetSeriesStreamCategoriesCallback> categories) {
    }

    @Override
    public void onSeriesCategoriesFailed(String message) {
    }

    @Override
    public void onSeriesStreamsLoaded(List<GetSeriesStreamCallback> series) {
    }

    @Override
    public void onSeriesStreamsFailed(String message) {
    }

    @Override
    public void onLoadFinished() {
    }

    // StalkerRequests

    @Override
    public void onGenresReceived(StalkerGetGenresCallback genres) {
        // Stalker genres stand in for the categories; the channels arrive in their own reply.
        categories = LiveStreamCategoryIdDBModel.fromStalker(genres);
        showCategories();
    }

    @Override
    public void onAllChannelsReceived(StalkerGetAllChannelsCallback channels) {
        // Each Stalker channel becomes a LiveStreamsCallback holding only its id, name and genre
        // as category, so the rest of the screen treats both logins alike.
        streams = new ArrayList<>();
        for (StalkerGetAllChannelsCallback.Channel channel : channels.getJs().getData()) {
            LiveStreamsCallback stream = new LiveStreamsCallback();
            // Integer.valueOf throws NumberFormatException for an id that is not a number.
            stream.streamId = Integer.valueOf(channel.getId());
            stream.name = channel.getName();
            stream.categoryId = channel.getTvGenreId();
            streams.add(stream);
            // The cmd is kept aside under the same id for createPlayerLink.
            channelCommands.put(stream.streamId, channel.getCmd());
        }
        showCategories();
    }

    @Override
    public void onLiveFavouriteIdsReceived(StalkerLiveFavIdsCallback ids) {
        // The received ids replace the singleton's list, and every row is redrawn because the ids
        // may touch any of them.
        StalkerLiveFavIdsSingleton.getInstance().setFavIds(ids.getJs());
        channelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLiveFavouriteSet(StalkerSetLiveFavCallback reply, LiveAllDataRightSideAdapter.ViewHolder holder, String streamId, String categoryId) {
        // Reached after the portal accepts the change. The singleton is toggled now, in the same
        // way onFavouriteClicked built the list it sent, and only the clicked row is redrawn.
        StalkerLiveFavIdsSingleton favourites = StalkerLiveFavIdsSingleton.getInstance();
        favourites.setFavIds(toggled(favourites.getFavIds(), Integer.valueOf(streamId)));
        channelAdapter.notifyItemChanged(holder.getAdapterPosition());
    }

    @Override
    public void onAdReceived(StalkerGetAdCallback ad, int index) {
        channelAdapter.showAd(ad, index);
    }

    /**
     * Each Stalker error only shows its message; no field is reset.
     */
    @Override
    public void onRequestError(String message) {
        showMessage(message);
    }

    @Override
    public void onUrlNotWorking(String message) {
        showMessage(message);
    }

    @Override
    public void onLiveFavouriteIdsError(String message) {
        showMessage(message);
    }

    @Override
    public void onLiveFavouriteError(String message) {
        showMessage(message);
    }

    @Override
    public void onAdError(String message) {
        showMessage(message);
    }

    /**
     * StalkerView callbacks for tokens, profiles, VOD and series have no use on this screen and
     * stay empty.
     */
    @Override
    public void onTokenReceived(StalkerTokenCallback token) {
    }

    @Override
    public void onProfilesReceived(StalkerProfilesCallback profiles) {
    }

    @Override
    public void onVodCategoriesReceived(StalkerGetVodCategoriesCallback categories) {
    }

    @Override
    public void onSeriesCategoriesReceived(StalkerGetSeriesCategoriesCallback categories) {
    }

    @Override
    public void onVodFavouriteSet(StalkerSetLiveFavCallback reply, VodAllDataRightSideAdapter.ViewHolder holder, int position) {
    }

    @Override
    public void onSeriesFavouriteSet(StalkerSetLiveFavCallback reply, SeriesAllDataRightSideAdapter.ViewHolder holder, int position) {
    }

    @Override
    public void onFavouriteError(String message) {
    }

    @Override
    public void onVodFavouriteRemoved(VodAllDataRightSideAdapter.ViewHolder holder, int position) {
    }

    @Override
    public void onSeriesFavouriteRemoved(SeriesAllDataRightSideAdapter.ViewHolder holder, int position) {
    }

    @Override
    public void onRemoveFavouriteError(String message) {
    }

    @Override
    public void onVodByCategoryReceived(StalkerGetVODByCatCallback items) {
    }

    @Override
    public void onVodError(String message) {
    }

    // LiveStreamsEpgRequest

    @Override
    public void onRequestStarted() {
    }

    @Override
    public void onRequestFinished() {
    }

    @Override
    public void onFailed(String message) {
        // The EPG failure is only shown; the previous EPG text and programmes stay as they were.
        showMessage(message);
    }

    @Override
    public void onLiveEpgLoaded(LiveStreamsEpgCallback epg, String tvMedia, String selectedApi, String auth,
                                String selectedServerPort, String serverHost, String currentChannel, String channelList) {
        // A new list replaces programmes, so it holds only this reply's listings.
        programmes = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        // Every programme is filed under currentChannel's id, the last channel clicked, rather
        // than under any id taken from the reply.
        String channelId = String.valueOf(this.currentChannel.getStreamId());
        for (LiveStreamsEpgCallback.EpgListing listing : epg.getEpgListings()) {
            XMLTVProgrammePojo programme = new XMLTVProgrammePojo();
            programme.setChannelId(channelId);
            programme.setTitle(listing.getTitle());
            programme.setStart(listing.getStart());
            programme.setStop(listing.getEnd());
            programme.setDesc(listing.getDescription());
            programmes.add(programme);
            // One line per listing, start then title, two spaces apart, such as "<start>  News";
            // the trim below drops the last newline.
            text.append(listing.getStart()).append("  ").append(listing.getTitle()).append('\n');
        }
        // This channel's old programmes are deleted before the new ones are added, so repeated
        // clicks do not pile up copies in the database.
        liveStreamDBHandler.deleteChannelProgrammes(channelId);
        liveStreamDBHandler.addEPGProgrammes(programmes);
        epgView.setText(text.toString().trim());
        // The archive is offered only when the reply has at least one listing.
        archiveButton.setVisibility(programmes.isEmpty() ? View.GONE : View.VISIBLE);
    }

    // StalkerLinkManager

    @Override
    public void onPlayerLinkCreated(StalkerCreatePlayerLinkCallback link, View source, int relatedId, int index, String type,
                                    String itemName, String itemTitle, String episodeUrl, String additional, String value,
                                    int stalkerValue, String serverValue, String extraData) {
        // Set before the player opens, so onRestart deletes this link on return. The portal's cmd
        // is then opened as a URL.
        playerLinkActive = true;
        openLink(link.getJs().getCmd());
    }

    @Override
    public void onShortEpgLoaded(StalkerShortEPGCallback epg) {
        // One line per programme, its time then its name. Unlike the Xtream route, nothing is
        // stored and the archive button is left as it was.
        StringBuilder text = new StringBuilder();
        for (StalkerShortEPGCallback.Programme programme : epg.getJs()) {
            text.append(programme.getTTime()).append("  ").append(programme.getName()).append('\n');
        }
        epgView.setText(text.toString().trim());
    }

    @Override
    public void onPlayerLinkCreateFailed(String message) {
        showMessage(message);
    }

    /**
     * A deleted link needs nothing more; onRestart has already cleared playerLinkActive.
     */
    @Override
    public void onPlayerLinkDeleted(StalkerDeletePlayerLinkCallback reply) {
    }

    @Override
    public void onPlayerLinkDeleteFailed(String message) {
        // A failed delete is only shown. The flag is not set again, so the link is not retried.
        showMessage(message);
    }

    @Override
    public void onShortEpgFailed(String message) {
        showMessage(message);
    }
}
