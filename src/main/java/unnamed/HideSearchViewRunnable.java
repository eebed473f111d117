/*
 * Runnable that hides a search fragment's pinned topic header by setting it to GONE, which also
 * takes it out of layout.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.fragments.BaseSearchfragment;

public class HideSearchViewRunnable
    implements Runnable
{

    final BaseSearchfragment fragment;

    public HideSearchViewRunnable(BaseSearchfragment basesearchfragment)
    {
        fragment = basesearchfragment;
    }

    public void run()
    {
        fragment.pinnedTopicHeader.setVisibility(View.GONE);
    }
}
