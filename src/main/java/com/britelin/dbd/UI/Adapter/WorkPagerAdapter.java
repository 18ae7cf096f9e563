/*
 * Backs a tabbed pager with two parallel lists that addFragment keeps in step.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs built by addFragment, one fragment and one title each, in the order they were added.
 */
public class WorkPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Entry i of titleList labels entry i of fragmentList. addFragment is the only writer and adds
     * to both, so their sizes always match.
     */
    private final List<String> titleList = new ArrayList<>();

    public WorkPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same position as getItem, so the title for position 2 is the third one added.
        return titleList.get(position);
    }
}
