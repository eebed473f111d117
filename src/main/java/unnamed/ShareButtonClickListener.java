/*
 * Click listener that dismisses its ShareView by calling hide(), whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.extendviews.ShareView;

public class ShareButtonClickListener implements android.view.View.OnClickListener
{

    final ShareView shareView;

    public ShareButtonClickListener(ShareView shareview)
    {
        shareView = shareview;
    }

    public void onClick(View view)
    {
        shareView.hide();
    }
}
