/*
 * Supplies a ViewPager with fragments and tab titles kept in two parallel lists, so index i yields
 * the page added i-th and its title.
 */
package app.installer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    // Page count
    @Override
    public int getCount() {
        return this.fragments.size();
    }

    // Page title
    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    // Page fragment
    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    /**
     * Appends to both lists together, which keeps them the same length. Nothing here tells an
     * attached pager that the count has changed.
     */
    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
