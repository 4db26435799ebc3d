/*
 * Shows the EPG guide as a ViewPager with one tab per live category held in the local database.
 * Programme data is imported separately: XmltvImportTask parses the stored XMLTV source on the
 * thread pool and writes the programmes through the same LiveStreamDBHandler.
 */
package com.nst.iptvsmarterstvbox.view.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.nst.iptvsmarterstvbox.model.database.LiveStreamDBHandler;
import com.thewizard.jgrangersv4.R;

import app.adapter.EpgPagerAdapter;
import app.tv.box.epg.xmltv.XmltvHandler;

/**
 * The EPG guide: a tab per stored live category. It imports the stored XMLTV source off the main
 * thread.
 */
public class EpgActivity extends FragmentActivity {
    public LiveStreamDBHandler liveStreamDBHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epg);
        liveStreamDBHandler = new LiveStreamDBHandler(this);
        ViewPager pager = findViewById(R.id.vp_epg);
        // Categories are read on the main thread while the screen is created. Tabs reflect what is
        // stored at that moment, not what the import adds.
        pager.setAdapter(new EpgPagerAdapter(liveStreamDBHandler.getLiveCategories(), getSupportFragmentManager(), this));
        // Started after the pager is set, so the tabs appear without waiting for the parse.
        new XmltvImportTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Parses the source, then stores what the handler holds after its last full batch.
     */
    @SuppressLint("StaticFieldLeak")
    public class XmltvImportTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            XmltvHandler handler = new XmltvHandler();
            handler.loadEpg(EpgActivity.this);
            // Empty results write nothing, so a failed or empty parse leaves the stored programmes
            // unchanged.
            if (!handler.getProgrammes().isEmpty()) {
                liveStreamDBHandler.addEPGProgrammes(handler.getProgrammes());
            }
            // Void requires a null return; there is no result for onPostExecute.
            return null;
        }
    }
}
