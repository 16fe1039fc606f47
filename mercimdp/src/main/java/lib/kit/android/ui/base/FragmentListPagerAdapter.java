/*
 * Serves pages from the list given at construction, which is kept as passed. getCount is the
 * list's size, and getItem returns the list's fragment at that index, throwing
 * IndexOutOfBoundsException for any index outside the list.
 */
package lib.kit.android.ui.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of a fixed list of fragments; getItem gives the list's fragment at the position. */
public class FragmentListPagerAdapter<F extends Fragment, M extends FragmentManager> extends FragmentPagerAdapter {

    private final List<F> fragments;

    public FragmentListPagerAdapter(List<F> fragments, M fragmentManager) {
        // With this behaviour only the current page's fragment reaches RESUMED; the other pages
        // stop at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
