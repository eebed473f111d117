/*
 * Tells the fragments of SearchResultActivity which page the ViewPager has selected. The selected
 * fragment and each neighbour that exists receive onPageShow. Scroll callbacks are left empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.belvilor.android.vertical_zhongchao.ui.SearchResultActivity;

public class SearchPageChangeListener
    implements ViewPager.OnPageChangeListener
{

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    // Select the shown page and let its neighbours preload
    @Override
    public void onPageSelected(int i)
    {
        SearchResultActivity.getFragments(activity)[i].onPageShow();
        // Bounds checks skip a missing neighbour: selecting index 0 of three fragments calls
        // onPageShow on indexes 0 and 1 only.
        if (i - 1 >= 0)
            SearchResultActivity.getFragments(activity)[i - 1].onPageShow();
        if (i + 1 < SearchResultActivity.getFragments(activity).length)
            SearchResultActivity.getFragments(activity)[i + 1].onPageShow();
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    final SearchResultActivity activity;

    private SearchPageChangeListener(SearchResultActivity searchresultactivity)
    {
        super();
        activity = searchresultactivity;
    }

    /**
     * The second argument is unused; this constructor only delegates to the private one.
     */
    public SearchPageChangeListener(SearchResultActivity searchresultactivity, SearchSubmitListener searchsubmitlistener)
    {
        this(searchresultactivity);
    }
}
