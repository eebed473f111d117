/*
 * Page change listener whose callbacks all do nothing. It can be registered wherever a listener is
 * required but no reaction is wanted.
 */
package unnamed;

import android.support.v4.view.ViewPager;

public class NoOpPageChangeListener implements ViewPager.OnPageChangeListener {

  private NoOpPageChangeListener() {
  }

  /**
   * The marker argument is not used.
   */
  public NoOpPageChangeListener(AccessMarker marker) {
    this();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
  }
}
