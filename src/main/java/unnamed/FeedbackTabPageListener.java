/*
 * Page listener for the feedback center pager. It tells the newly selected fragment that it is
 * selected and tells its immediate neighbours that they are not; scroll callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.belvilor.android.vertical_zhongchao.ui.FeedbackCenterActivity;

public class FeedbackTabPageListener implements ViewPager.OnPageChangeListener {
	final FeedbackCenterActivity activity;

	private FeedbackTabPageListener(final FeedbackCenterActivity owner) {
		this.activity = owner;
	}

	/**
	 * The marker argument is not used; this constructor delegates to the private one.
	 */
	public FeedbackTabPageListener(final FeedbackCenterActivity owner,
			FeedbackCenterAccessMarker marker) {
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
		FeedbackCenterActivity.getPagerAdapter(activity).fragments[position].onFragmentSelected();
		// The bounds checks keep both neighbours inside the array. At position 0 only the next
		// fragment is notified, and at the last index only the previous one.
		if ((position - 1) >= 0) {
			FeedbackCenterActivity.getPagerAdapter(activity).fragments[position - 1].onFragmentUnselected();
		}

		if ((position + 1) < FeedbackCenterActivity.getPagerAdapter(activity).fragments.length) {
			FeedbackCenterActivity.getPagerAdapter(activity).fragments[position + 1].onFragmentUnselected();
		}
	}
}
