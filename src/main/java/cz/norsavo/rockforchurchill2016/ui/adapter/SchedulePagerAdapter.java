/*
 * Serves two ScheduleFragment pages, created once in the constructor with arguments 0 and 1 and
 * returned by position.
 */
package cz.norsavo.rockforchurchill2016.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import cz.norsavo.rockforchurchill2016.ui.fragment.ScheduleFragment;

public class SchedulePagerAdapter extends FragmentPagerAdapter {

    private SparseArray<Fragment> fragments = new SparseArray<>();

    public SchedulePagerAdapter(FragmentManager fragmentManager) {

        super(fragmentManager);

        // SparseArray.get returns null for other positions, but getCount keeps the pager to these
        // two.
        fragments.put(0, ScheduleFragment.newInstance(0));
        fragments.put(1, ScheduleFragment.newInstance(1));
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the zero-based position, e.g. "Page 0" and "Page 1".
        return "Page " + position;
    }
}
