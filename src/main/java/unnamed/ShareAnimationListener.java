/*
 * Animation listener that finishes dismissing a ShareView: when the animation ends it hides the
 * share layout and removes the view from the activity's content frame. The view's context must be
 * an Activity or the cast fails; the start and repeat callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.belvilor.android.vertical_zhongchao.ui.extendviews.ShareView;

public class ShareAnimationListener implements android.view.animation.Animation.AnimationListener
{

    final ShareView shareView;

    public ShareAnimationListener(ShareView shareview)
    {
        shareView = shareview;
    }

    public void onAnimationEnd(Animation animation)
    {
    	shareView.shareLayout.setVisibility(View.GONE);
        ViewGroup viewgroup = (ViewGroup)((Activity)shareView.getContext()).getWindow().findViewById(android.R.id.content);
        viewgroup.removeView(shareView);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }
}
