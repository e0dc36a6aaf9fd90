package app.gallery;

import a.l.d.r;
import a.l.d.w;

public class SectionsPagerAdapter extends w {

    /**
     * The leading and trailing spaces are part of each title string.
     */
    public static final String[] titles = {"  Все цитаты ", "  Избранные  ", "  Загруженные  "};

    public SectionsPagerAdapter(r fm) {
        super(fm);
    }

    @Override
    public CharSequence d(int position) {
        return titles[position];
    }

    @Override
    public int c() {
        // titles has three entries, but only 2 are reported here.
        return 2;
    }
}
