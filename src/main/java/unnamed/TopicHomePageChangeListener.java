/*
 * Notifies the fragments of TopicHomeActivity when the ViewPager selects a page. The selected
 * fragment receives onPageShow and each neighbour that exists receives onPageHide. Scroll
 * callbacks are left empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.belvilor.android.vertical_zhongchao.ui.TopicHomeActivity;

public class TopicHomePageChangeListener
    implements ViewPager.OnPageChangeListener
{

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    // Show the selected page; its neighbours stay preloaded off screen
    @Override
    public void onPageSelected(int i)
    {
        TopicHomeActivity.getFragments(activity)[i].onPageShow();
        // Bounds checks skip a missing neighbour: selecting index 2 of three fragments hides only
        // index 1.
        if (i - 1 >= 0)
            TopicHomeActivity.getFragments(activity)[i - 1].onPageHide();
        if (i + 1 < TopicHomeActivity.getFragments(activity).length)
            TopicHomeActivity.getFragments(activity)[i + 1].onPageHide();
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    final TopicHomeActivity activity;

    private TopicHomePageChangeListener(TopicHomeActivity topichomeactivity)
    {
        super();
        activity = topichomeactivity;
    }

    /**
     * The second argument is unused; this constructor only delegates to the private one.
     */
    public TopicHomePageChangeListener(TopicHomeActivity topichomeactivity, TopicHomeDialogListener topichomedialoglistener)
    {
        this(topichomeactivity);
    }
}
