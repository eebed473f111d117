/*
 * Reacts to topic-change broadcasts by reloading the liked topics from the local store into a
 * liked-topics card and redrawing it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;
import com.belvilor.android.vertical_zhongchao.ui.card.CardLikeTopicsView;

import java.util.List;

public class LikedTopicsReceiver extends BroadcastReceiver
{
	/**
	 * The card whose topics are replaced; its context must be a BaseActivity.
	 */
	final CardLikeTopicsView view;

	private LikedTopicsReceiver(CardLikeTopicsView arg1)
	{
		view = arg1;
	}

	/**
	 * The marker argument is ignored; it only selects this public constructor.
	 */
	public LikedTopicsReceiver(CardLikeTopicsView arg1, AccessMarker marker)
	{
		this(arg1);
	}

	public void onReceive(Context context, Intent intent)
	{
		List<Topic> localList;
		String packageName = intent.getStringExtra("package");
		// Broadcasts whose package extra differs from this app's package are ignored, as are those
		// that arrive once the hosting activity is finishing.
		if (context.getPackageName().equals(packageName))
			if (!((BaseActivity) view.getContext()).isFinishing())
				switch (intent.getIntExtra("change_topic", 0))
				{
					// Change codes 1, 2 and 3 all reload the same way. Any other code, including
					// the default 0 when the extra is absent, does nothing.
					case 1:
						localList = DaoManager.getDao(TopicDao.class).getLikedTopics();
						view.card.setCardTopics(localList);
						view.refreshTopics();
						break;
					case 2:
					case 3:
						localList = DaoManager.getDao(TopicDao.class).getLikedTopics();
						view.card.setCardTopics(localList);
						view.refreshTopics();
						break;
				}
	}
}
