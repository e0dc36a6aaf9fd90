/*
 * Supplies a ViewPager's pages from a fragment array that the caller passes in, with titles from a
 * fixed array. getCount returns 2, so only the first two fragments and titles are ever requested.
 */
package app.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    public static final String[] titles = {"  Все цитаты ", "  Избранные  ", "  Загруженные  "};

    /**
     * Indexed directly by position, so it needs at least getCount() entries.
     */
    public final Fragment[] fragments;

    public SectionsPagerAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return 2;
    }
}
