/*
 * Shows one archive day's programmes as plain text. The day string and the full programme list
 * travel in the arguments. onCreateView keeps only programmes whose start text begins with the day
 * string, so day must be written the same way as the leading part of the start values.
 */
package com.nst.iptvsmarterstvbox.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nst.iptvsmarterstvbox.model.pojo.XMLTVProgrammePojo;
import com.thewizard.jgrangersv4.R;

import java.util.ArrayList;

/**
 * One day of a channel's archive: the programmes that start on the day its title names.
 */
public class SubTVArchiveFragment extends Fragment {
    private static final String ARG_DAY = "day";
    private static final String ARG_PROGRAMMES = "programmes";

    public static SubTVArchiveFragment newInstance(String day, ArrayList<XMLTVProgrammePojo> programmes, String streamId,
                                                   String startDate, String channelName, String categoryId,
                                                   String username, String password, String serverUrl) {
        Bundle args = new Bundle();
        args.putString(ARG_DAY, day);
        // Stored as Serializable, so XMLTVProgrammePojo must be serializable for the bundle to be
        // saved.
        args.putSerializable(ARG_PROGRAMMES, programmes);
        SubTVArchiveFragment fragment = new SubTVArchiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_programmes, container, false);
        String day = requireArguments().getString(ARG_DAY);
        StringBuilder text = new StringBuilder();
        // The arguments must come from newInstance, or the key is missing and the loop gets null.
        for (XMLTVProgrammePojo programme : (ArrayList<XMLTVProgrammePojo>) requireArguments().getSerializable(ARG_PROGRAMMES)) {
            // Null starts are skipped. It is a plain prefix test: day "D1" keeps a start of "D1
            // 20:00" and drops "D2 08:00".
            if (programme.getStart() != null && programme.getStart().startsWith(day)) {
                text.append(programme.getStart()).append("  ").append(programme.getTitle()).append('\n');
            }
        }
        ((TextView) view.findViewById(R.id.tv_programmes)).setText(text.toString().trim());
        return view;
    }
}
