/*
 * Supplies four fixed pages to a view pager. The constructor creates four fragment instances once,
 * and getItem hands back the same instance for a given position. Page titles come from the
 * caller's list by position. The title list needs at least four entries to cover the four pages
 * that getCount reports.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.britelin.dbd.UI.Page.Fragment.GetItemFullfillFragment;
import com.britelin.dbd.UI.Page.Fragment.ItemSendingFullfillFragment;
import com.britelin.dbd.UI.Page.Fragment.WaitingConfirmFullfillFragment;
import com.britelin.dbd.UI.Page.Fragment.WaitingItemFullfillFragment;

import java.util.ArrayList;

public class StatusFullfillAdapterPager extends FragmentPagerAdapter {

    private final WaitingConfirmFullfillFragment fragment1;
    private final ItemSendingFullfillFragment fragment2;
    private final WaitingItemFullfillFragment fragment3;
    private final GetItemFullfillFragment fragment4;
    private ArrayList<String> arrayName;

    public StatusFullfillAdapterPager(FragmentManager fm, ArrayList<String> pagerArrayTitle) {
        super(fm);
        fragment1 = new WaitingConfirmFullfillFragment();
        fragment2 = new ItemSendingFullfillFragment();
        fragment3 = new WaitingItemFullfillFragment();
        fragment4 = new GetItemFullfillFragment();
        this.arrayName = pagerArrayTitle;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 map to the first three fragments. Every other position, including 3,
        // falls through to the fourth.
        if (position == 0) {
            return fragment1;
        }else if(position == 1){
            return fragment2;
        }else if(position == 2){
            return fragment3;
        }else {
            return fragment4;
        }
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions 0 to 3 return the matching title from the caller's list. Any other position
        // gives null.
        switch (position) {
            case 0:
                return arrayName.get(0);
            case 1:
                return arrayName.get(1);
            case 2:
                return arrayName.get(2);
            case 3:
                return arrayName.get(3);
            default:
                return null;
        }
    }
}
