/*
 * Shows the stored programmes of one live category as plain text, one line per programme. The
 * category id travels in the fragment arguments, which the system keeps when it rebuilds the
 * fragment. onCreateView reads the programmes from LiveStreamDBHandler each time the view is
 * built.
 */
package com.nst.iptvsmarterstvbox.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nst.iptvsmarterstvbox.model.database.LiveStreamDBHandler;
import com.nst.iptvsmarterstvbox.model.pojo.XMLTVProgrammePojo;
import com.thewizard.jgrangersv4.R;

/**
 * One tab of the EPG guide: the programmes stored for the channels of one live category.
 */
public class NewEPGFragment extends Fragment {
    private static final String ARG_CATEGORY_ID = "categoryId";

    public static NewEPGFragment newInstance(String categoryId, String title) {
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field, so a fragment rebuilt by the system still has
        // its category.
        args.putString(ARG_CATEGORY_ID, categoryId);
        NewEPGFragment fragment = new NewEPGFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_programmes, container, false);
        StringBuilder text = new StringBuilder();
        for (XMLTVProgrammePojo programme : new LiveStreamDBHandler(getContext()).getEPGProgrammes(requireArguments().getString(ARG_CATEGORY_ID))) {
            // Each line is the start, two spaces, then the title, for example "S  News". Trimming
            // the whole text drops the last newline, and a category without programmes shows an
            // empty view.
            text.append(programme.getStart()).append("  ").append(programme.getTitle()).append('\n');
        }
        ((TextView) view.findViewById(R.id.tv_programmes)).setText(text.toString().trim());
        return view;
    }
}
