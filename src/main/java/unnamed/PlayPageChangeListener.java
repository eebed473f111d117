/*
 * Keeps the play screen's pager fragments informed of which page is current. The newly selected
 * fragment is told it is selected, and its direct neighbours on each side are told they are not.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;

public class PlayPageChangeListener implements ViewPager.OnPageChangeListener {

	final PlayActivity activity;

    private PlayPageChangeListener(PlayActivity playactivity) {
        activity = playactivity;
    }

    // the handler parameter only marks this constructor as reachable from PlayActivity
    public PlayPageChangeListener(PlayActivity playactivity, PlayActivityHandler handler) {
        this(playactivity);
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageSelected(int i) {
        PlayActivity.getPagerAdapterOf(activity).fragments[i].onFragmentSelected();
        // The bounds checks skip missing neighbours. With 3 fragments, selecting 0 unselects only
        // 1, and selecting 2 unselects only 1. Pages two or more away get no call.
        if (i - 1 >= 0)
            PlayActivity.getPagerAdapterOf(activity).fragments[i - 1].onFragmentUnselected();
        if (i + 1 < PlayActivity.getPagerAdapterOf(activity).fragments.length)
            PlayActivity.getPagerAdapterOf(activity).fragments[i + 1].onFragmentUnselected();
    }
}
