/*
 * Holds the Store's pages as two parallel lists, one of fragments and one of titles. Index i of
 * each list always describes the same page.
 */
package com.valdaro.naturalphotoframe.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The Store's pages, in the order addFrag is called.
 */
public class Natural_Leonard_ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();

    public Natural_Leonard_ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    /**
     * The fragment and its title are appended together so the two lists stay the same length.
     */
    public void addFrag(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // Titles need no count of their own: addFrag is the only method that adds to either list,
        // so they match this size.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
