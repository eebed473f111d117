/*
 * Orders TopicPosition items by descending position. Ties are broken by topic name, or by cid when
 * either name is null.
 */
package unnamed;

import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.ui.KeptBaseActivity;

import java.util.Comparator;

public class KeptVideoComparator implements Comparator {
	final KeptBaseActivity activity;

	public KeptVideoComparator(final KeptBaseActivity owner) {
		this.activity = owner;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareVideos((TopicPosition) lhs, (TopicPosition) rhs);
	}

	public int compareVideos(TopicPosition vi, TopicPosition v) {
		// Subtracting lhs from rhs gives descending order; for example, positions 5 and 2 give 2 −
		// 5 = −3, so the item at 5 sorts first.
		int result = v.position - vi.position;
		if (result == 0) {
			// If either name fails the StringUtil.isNull check, both items are compared by cid, so
			// the lhs cid must be non-null.
			if (StringUtil.isNull(vi.topic.name) || StringUtil.isNull(v.topic.name)) {// name为空用cid排序
				result = vi.topic.cid.compareTo(v.topic.cid);
			} else {
				result = vi.topic.name.compareTo(v.topic.name);
			}
		}
		return result;
	}
}
