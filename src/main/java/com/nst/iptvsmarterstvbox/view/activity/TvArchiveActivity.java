/*
 * Shows a channel's archive as a ViewPager with one page for each day on which a programme starts.
 * onCreate reads the programmes and channel extras that the live screen puts, works out the day
 * list and gives it, the first day, the channel details, the stored login and the server URL to
 * TvArchivePagerAdapter.
 */
package com.nst.iptvsmarterstvbox.view.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.nst.iptvsmarterstvbox.model.database.SharepreferenceDBHandler;
import com.nst.iptvsmarterstvbox.model.pojo.XMLTVProgrammePojo;
import com.thewizard.jgrangersv4.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TvArchivePagerAdapter;

/**
 * A channel's archive, one tab a day, opened from the live screen with the channel's programmes.
 */
public class TvArchiveActivity extends FragmentActivity {
    /**
     * Extra keys that LiveAllDataSingleActivity's openArchive puts with these same constants.
     */
    public static final String EXTRA_PROGRAMMES = "programmes";
    public static final String EXTRA_STREAM_ID = "streamId";
    public static final String EXTRA_CHANNEL_NAME = "channelName";
    public static final String EXTRA_CATEGORY_ID = "categoryId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_archive);
        // openArchive always puts this extra, as an ArrayList of programmes.
        ArrayList<XMLTVProgrammePojo> programmes = (ArrayList<XMLTVProgrammePojo>) getIntent().getSerializableExtra(EXTRA_PROGRAMMES);
        List<String> days = days(programmes);
        ViewPager pager = findViewById(R.id.vp_archive);
        // With no days, the selected day is an empty string.
        pager.setAdapter(new TvArchivePagerAdapter(days, programmes, getIntent().getStringExtra(EXTRA_STREAM_ID),
                days.isEmpty() ? "" : days.get(0), getIntent().getStringExtra(EXTRA_CHANNEL_NAME),
                getIntent().getStringExtra(EXTRA_CATEGORY_ID),
                SharepreferenceDBHandler.get(this, SharepreferenceDBHandler.USERNAME),
                SharepreferenceDBHandler.get(this, SharepreferenceDBHandler.PASSWORD),
                SharepreferenceDBHandler.get(this, SharepreferenceDBHandler.SERVER_URL),
                getSupportFragmentManager(), this));
    }

    /**
     * The days the programmes start on (the first ten characters of their start), in order, each
     * once.
     */
    public static List<String> days(List<XMLTVProgrammePojo> programmes) {
        List<String> days = new ArrayList<>();
        for (XMLTVProgrammePojo programme : programmes) {
            String start = programme.getStart();
            // A start shaped like "YYYY-MM-DD hh:mm" gives "YYYY-MM-DD". Null starts and starts
            // shorter than ten characters are skipped, and contains keeps the first-seen order, so
            // the days follow the programmes' order rather than a sort.
            if (start != null && start.length() >= 10 && !days.contains(start.substring(0, 10))) {
                days.add(start.substring(0, 10));
            }
        }
        return days;
    }
}
