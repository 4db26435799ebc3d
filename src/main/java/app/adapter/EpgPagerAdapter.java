/*
 * Pager adapter that gives each live category its own EPG page. The constructor copies each
 * category's name and id into two parallel arrays and stores their size, so later changes to the
 * list passed in do not change the page count or titles. getItem builds a NewEPGFragment from the
 * id and title at a position. instantiateItem records, by position, the tag of each fragment it
 * hands back.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nst.iptvsmarterstvbox.model.LiveStreamCategoryIdDBModel;
import com.nst.iptvsmarterstvbox.view.fragment.NewEPGFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpgPagerAdapter extends FragmentStatePagerAdapter {

    public FragmentManager fragmentManager;
    public String[] titles;
    public String[] categoryIds;
    public Context mContext;
    /**
     * Maps a page position to the tag of the fragment last returned for it; instantiateItem fills
     * it, and a position seen again overwrites its earlier tag.
     */
    public Map<Integer, String> fragmentTags;
    public final int categoryCount;

    public EpgPagerAdapter(List<LiveStreamCategoryIdDBModel> categories,
                           FragmentManager fm, Context context) {
        super(fm);
        this.fragmentManager = fm;
        this.fragmentTags = new HashMap<>();

        // Initialize arrays from the provided list
        int catSize = categories.size();
        // Fixed at construction, and every index from 0 to categoryCount - 1 has both a title and
        // an id.
        this.categoryCount = catSize;
        this.titles = new String[catSize];
        this.categoryIds = new String[catSize];
        this.mContext = context;

        for (int i = 0; i < catSize; i++) {
            String title = categories.get(i).getCategoryName();
            String categoryId = categories.get(i).getCategoryId();
            titles[i] = title;
            categoryIds[i] = categoryId;
        }
    }

    @Override
    public int getCount() {
        // Return the number of categories
        return categoryCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Return the title for the given position
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Create the fragment item
        Object fragment = super.instantiateItem(container, position);

        // Save the fragment tag for later reference
        if (fragment instanceof Fragment) {
            // The base class may hand back a fragment it already holds for this position instead
            // of calling getItem, so the tag recorded belongs to the page actually shown.
            String tag = ((Fragment) fragment).getTag();
            fragmentTags.put(position, tag);
        }

        return fragment;
    }


    /**
     * The base class calls this when it has no fragment for the position; each call creates a new
     * fragment from the id and title stored at that index.
     */
    @Override
    public Fragment getItem(int position) {
        // Return the NewEPGFragment for the category at the given position
        return NewEPGFragment.newInstance(categoryIds[position], titles[position]);
    }
}
