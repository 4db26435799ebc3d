/*
 * Pages through a TV archive, with one SubTVArchiveFragment per title. Every page gets the same
 * programme list, stream, channel, category and login details, and only its title differs.
 * FragmentStatePagerAdapter calls getItem when it needs a page, so each page's fragment is rebuilt
 * from these fields rather than kept here.
 */
package app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nst.iptvsmarterstvbox.model.pojo.XMLTVProgrammePojo;
import com.nst.iptvsmarterstvbox.view.fragment.SubTVArchiveFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TvArchivePagerAdapter extends FragmentStatePagerAdapter {

    public Context context;
    public List<String> titles;
    public final int count;
    /**
     * Created empty in the constructor. The shown methods do not use it.
     */
    public Map<Integer, String> fragmentCache;
    public FragmentManager fragmentManager;
    /**
     * Handed unchanged to every page's fragment, so all pages share this one list.
     */
    public final ArrayList<XMLTVProgrammePojo> programmes;
    public final String streamId;
    public final String startDate;
    public final String channelName;
    public final String categoryId;
    public final String username;
    public final String password;
    public final String serverUrl;


    public TvArchivePagerAdapter(List<String> titles, ArrayList<XMLTVProgrammePojo> programmes, String streamId, String startDate,
                                 String channelName, String categoryId, String username, String password, String serverUrl,
                                 FragmentManager fm, Context ctx) {

        super(fm);
        this.fragmentManager = fm;
        this.fragmentCache = new HashMap<>();
        // The count is fixed here. titles must be non-null, and later changes to that list do not
        // change getCount().
        this.count = titles.size();
        this.titles = titles;
        this.programmes = programmes;
        this.streamId = streamId;
        this.startDate = startDate;
        this.channelName = channelName;
        this.categoryId = categoryId;
        this.username = username;
        this.password = password;
        this.serverUrl = serverUrl;
        this.context = ctx;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Valid positions run from 0 to count - 1, and the title is read from the list at call
        // time.
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call. The page title is the only argument that depends on
        // position.
        return SubTVArchiveFragment.newInstance(titles.get(position), programmes, streamId, startDate,
                channelName, categoryId, username, password, serverUrl);
    }
}
