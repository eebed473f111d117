/*
 * Orders TopicPosition items for a LocalFragment by descending position. Ties are broken by topic
 * name, or by cid when either name counts as null.
 */
package unnamed;

import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.ui.fragments.LocalFragment;

import java.util.Comparator;

public class LocalItemComparator implements Comparator {
	final LocalFragment fragment;

	public LocalItemComparator(LocalFragment localfragment) {
		fragment = localfragment;
	}

	public int compare(Object obj, Object obj1) {
		return compareItems((TopicPosition) obj, (TopicPosition) obj1);
	}

	public int compareItems(TopicPosition tp1, TopicPosition tp2) {
		// Subtracting in reverse puts higher positions first; for positions 5 and 3 the result is
		// -2, so the item at 5 sorts ahead.
		int result = tp2.position - tp1.position;
		if (result == 0)
			if (StringUtil.isNull(tp1.topic.name) || StringUtil.isNull(tp2.topic.name))
				result = tp1.topic.cid.compareTo(tp2.topic.cid);
			else
				result = tp1.topic.name.compareTo(tp2.topic.name);
		return result;
	}
}
