/*
 * Keeps fragments and their tab titles in two parallel lists for a FragmentPagerAdapter. Each call
 * to add appends one of each, so index i in both lists describes the same page. The page count is
 * taken from the fragment list.
 */
package jalrivo.com.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Page Adapter for Fragments
 */
public final class PageAdapter extends FragmentPagerAdapter {
    private final ArrayList fragments = new ArrayList();
    private final ArrayList tabNames = new ArrayList();

    public final void add( Fragment fragment,  String tabName) {
        this.tabNames.add(tabName);
        this.fragments.add(fragment);
    }

    public int getCount() {
        return this.fragments.size();
    }

    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    public CharSequence getPageTitle(int position) {
        return (CharSequence) this.tabNames.get(position);
    }

    public PageAdapter( FragmentManager fm) {
        super(fm);
    }
}
