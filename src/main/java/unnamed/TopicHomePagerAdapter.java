/*
 * Supplies TopicHomeActivity's fragments and their tab titles to a ViewPager. Fragments are read
 * from the activity's array on every call, so the page count follows that array. Titles come from
 * an array set through the static setTitles.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belvilor.android.vertical_zhongchao.ui.TopicHomeActivity;

public class TopicHomePagerAdapter extends FragmentStatePagerAdapter
    implements TabTitleProvider
{

    /**
     * Returns the same array it stores, so a caller can assign and use it in one expression.
     */
    public static String[] setTitles(TopicHomePagerAdapter topichomepageradapter, String as[])
    {
        topichomepageradapter.titles = as;
        return as;
    }

    public TopicHomePagerAdapter(TopicHomeActivity topichomeactivity, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        activity = topichomeactivity;
    }

    @Override
    public Fragment getItem(int i)
    {
        return TopicHomeActivity.getFragments(activity)[i];
    }

    @Override
    public int getCount()
    {
        // A null fragment array gives a count of zero, so the pager shows no pages until the
        // fragments exist.
        if (TopicHomeActivity.getFragments(activity) == null)
            return 0;
        else
            return TopicHomeActivity.getFragments(activity).length;
    }

    @Override
    public String getTabTitle(int i)
    {
        // titles must be set, with an entry for every index below getCount, before tabs ask for
        // titles.
        return titles[i];
    }

    final TopicHomeActivity activity;
    private String titles[];
}
