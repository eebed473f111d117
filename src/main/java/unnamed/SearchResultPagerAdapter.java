/*
 * Supplies the search result fragments and their tab titles to a ViewPager. Fragments are read
 * from SearchResultActivity's array on every call, so the page count follows that array. Titles
 * come from an array set through the static setTitles.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belvilor.android.vertical_zhongchao.ui.SearchResultActivity;

public class SearchResultPagerAdapter extends FragmentStatePagerAdapter
    implements TabTitleProvider
{

    /**
     * Returns the same array it stores, so a caller can assign and use it in one expression.
     */
    public static String[] setTitles(SearchResultPagerAdapter searchresultpageradapter, String as[])
    {
        searchresultpageradapter.titles = as;
        return as;
    }

    public SearchResultPagerAdapter(SearchResultActivity searchresultactivity, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        activity = searchresultactivity;
    }

    @Override
    public Fragment getItem(int i)
    {
        return SearchResultActivity.getFragments(activity)[i];
    }

    @Override
    public int getCount()
    {
        // A null fragment array gives a count of zero, so the pager shows no pages until the
        // fragments exist.
        if (SearchResultActivity.getFragments(activity) == null)
            return 0;
        else
            return SearchResultActivity.getFragments(activity).length;
    }

    @Override
    public String getTabTitle(int i)
    {
        // titles must be set, with an entry for every index below getCount, before tabs ask for
        // titles.
        return titles[i];
    }

    final SearchResultActivity activity;
    private String titles[];
}
