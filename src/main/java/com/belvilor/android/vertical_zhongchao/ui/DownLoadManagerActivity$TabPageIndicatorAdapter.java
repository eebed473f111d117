package com.belvilor.android.vertical_zhongchao.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belvilor.android.vertical_zhongchao.ui.fragments.BaseFragment;

import unnamed.TabTitleProvider;

public class DownLoadManagerActivity$TabPageIndicatorAdapter extends FragmentStatePagerAdapter implements TabTitleProvider {
    final DownLoadManagerActivity activity;

    public String[] tabNames;

    public DownLoadManagerActivity$TabPageIndicatorAdapter(final DownLoadManagerActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return (this.activity.fragments == null) ? 0 : this.activity.fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return this.activity.fragments[position];
    }

    @Override
    public String getTabTitle(int position) {
        return this.tabNames[position];
    }

    public void refreshFragments() {
        if (this.activity.fragments != null) {
            for (BaseFragment fragment : this.activity.fragments) {
                fragment.onLoadMore2();
            }
        }
    }
}
