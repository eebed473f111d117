/*
 * Pager adapter for a four-page guide. Pages 0 to 2 each show one centred guide image, and page 3
 * shows the guide activity's own content view instead. Each page's view is added to the container
 * when instantiated and removed when destroyed. The returned view also serves as the page key, so
 * isViewFromObject only needs to compare identity.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.GuideActivity;

public class GuidePagerAdapter extends PagerAdapter {
  final GuideActivity activity;
  /**
   * One layout params object is shared by every image view this adapter creates.
   */
  ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);

  public GuidePagerAdapter(final GuideActivity owner) {
    activity = owner;
  }

  @Override
  public int getCount() {
    // Fixed at four pages, which must stay in step with the position checks in instantiateItem.
    return 4;
  }

  @Override
  public boolean isViewFromObject(View view, Object obj) {
    return view == obj;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View itemContainer;
    final ImageView iv = new ImageView(activity.context);
    itemContainer = iv;
    iv.setLayoutParams(layoutParams);
    iv.setScaleType(ImageView.ScaleType.CENTER);
    if (position == 0) {
      iv.setImageResource(R.drawable.ic_guide1);
    } else if (position == 1) {
      iv.setImageResource(R.drawable.ic_guide2);
    } else if (position == 2) {
      iv.setImageResource(R.drawable.ic_guide3);
    }

    // 最后一页显示引导内容视图
    if (position == 3) {
      // The same content view instance is added each time page 3 is built. destroyItem removes it
      // again, which lets it be re-added without addView throwing because the view already has a
      // parent.
      container.addView(GuideActivity.getContentView(activity));
      itemContainer = GuideActivity.getContentView(activity);
    } else {
      container.addView(itemContainer);
    }

    return itemContainer;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object obj) {
    container.removeView((View) obj);
  }
}
