/*
 * Passes each edit of a search field to the filter of whatever Filterable the supplier returns at
 * that moment, so the watcher can be attached before the list it filters exists. Only
 * afterTextChanged acts.
 */
package com.nst.iptvsmarterstvbox.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filterable;

import java.util.function.Supplier;

/**
 * Filters a screen's sidebar with the text typed in its search field, once the sidebar exists.
 */
public class FilterWatcher implements TextWatcher {
    /**
     * Asked on every edit rather than once, so a sidebar made later is picked up; it may return
     * null until then.
     */
    public final Supplier<Filterable> sidebar;

    public FilterWatcher(Supplier<Filterable> sidebar) {
        this.sidebar = sidebar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Filterable filterable = sidebar.get();
        // Edits made while the supplier still returns null are dropped, and the text is not
        // replayed once the sidebar appears.
        if (filterable != null) {
            filterable.getFilter().filter(s.toString());
        }
    }
}
