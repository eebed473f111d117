package unnamed;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

/**
 * 页面访问统计（自行上报页面的Activity使用）
 */
public class PageTracker {

	public static void track(BaseActivity activity) {
		Analytics.getInstance().onPageStart("refer:" + activity.getRefer(), "rseq:" + activity.getReferSeq());
	}
}
