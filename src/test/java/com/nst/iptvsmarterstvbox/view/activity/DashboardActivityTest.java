package com.nst.iptvsmarterstvbox.view.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class DashboardActivityTest extends ScreenTest {

    /**
     * Also the README's start command: prints what the launcher shows.
     */
    @Test
    public void launcherStartsAndShowsItsButtons() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), shown);
        System.out.println("DashboardActivity shows: " + shown);
        assertEquals(List.of("Live TV", "Movies", "Series", "EPG guide", "Announcements", "Devices", "VPN", "Maintenance"), shown);
    }

    private static void collect(View view, List<String> shown) {
        if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
            shown.add(((Button) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
