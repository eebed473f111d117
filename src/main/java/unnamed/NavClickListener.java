/*
 * Click listener for an activity's title bar. The search view opens topic search and the kept view
 * opens the kept video list, each passing the activity's refer. Clicks on other views, or any
 * click while the title bar is null, do nothing.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;
import com.belvilor.android.vertical_zhongchao.ui.KeptVideoActivity;
import com.belvilor.android.vertical_zhongchao.ui.TopicSearchActivity;

//点击事件
/**
 * 导航栏点击事件监听
 */
public class NavClickListener implements View.OnClickListener {
  final BaseActivity activity;

  private NavClickListener(final BaseActivity owner) {
    this.activity = owner;
  }

  /**
   * The marker argument is not used; this constructor delegates to the private one.
   */
  public NavClickListener(final BaseActivity owner, AccessMarker marker) {
    this(owner);
  }

  @Override
  public void onClick(View v) {
    if (activity.titleBar != null) {
      if (v == activity.titleBar.searchView) {// 搜索
        TopicSearchActivity.start3(activity.context, activity.getRefer());
      } else if (v == activity.titleBar.keptView) {// 已缓存
      	KeptVideoActivity.start(activity.context, activity.getRefer());
      }
    }
  }

}
