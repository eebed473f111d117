package com.belvilor.android.vertical_zhongchao.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belvilor.android.vertical_zhongchao.player.AbstractRelatePlayFragment;

import unnamed.TabTitleProvider;

public class PlayActivity$TabPageIndicatorAdapter extends FragmentStatePagerAdapter
  implements TabTitleProvider
{
  public String[] titles;
  public AbstractRelatePlayFragment[] fragments;
  final PlayActivity activity;

  public PlayActivity$TabPageIndicatorAdapter(PlayActivity activity, FragmentManager paramFragmentManager)
  {
    super(paramFragmentManager);
    this.activity = activity;
  }

  @Override
  public int getCount()
  {
    if (this.fragments == null)
      return 0;
    return this.fragments.length;
  }

  @Override
  public Fragment getItem(int paramInt)
  {
    return this.fragments[paramInt];
  }

  @Override
  public String getTabTitle(int paramInt)
  {
    return this.titles[paramInt];
  }

  public void notifyFragmentsRefresh()
  {
    if (this.fragments != null)
    {
      for (AbstractRelatePlayFragment fragment : this.fragments)
        fragment.refreshData();
    }
  }
}
