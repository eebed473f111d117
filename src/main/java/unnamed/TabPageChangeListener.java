/*
 * Page listener for the download manager that notifies the fragment at the newly selected
 * position. Scroll events are ignored, and the previously selected fragment is not told that it
 * lost selection.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.belvilor.android.vertical_zhongchao.ui.DownLoadManagerActivity;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
  final DownLoadManagerActivity activity;

  private TabPageChangeListener(final DownLoadManagerActivity owner) {
    activity = owner;
  }

  /**
   * The extra argument is not used; this constructor delegates to the private one.
   */
  public TabPageChangeListener(final DownLoadManagerActivity owner, SettingsClickListener marker) {
    this(owner);
  }

  @Override
  public void onPageScrollStateChanged(int arg0) {

  }

  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2) {
  }

  @Override
  public void onPageSelected(int position) {
    activity.fragments[position].onFragmentSelected();
  }
}
