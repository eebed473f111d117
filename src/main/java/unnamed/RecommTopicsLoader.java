/*
 * Fetches a fresh set of recommended topics for the recommended-topics card and hands a non-empty
 * result to the UI thread for display.
 */
package unnamed;

import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_zhongchao.content.TopicContent;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;
import com.belvilor.android.vertical_zhongchao.ui.card.CardRecommTopicsView;

public class RecommTopicsLoader implements Runnable
{
	final CardRecommTopicsView view;

	public RecommTopicsLoader(CardRecommTopicsView view)
	{
		this.view = view;
	}

	public void run()
	{
		TopicContent content = TopicLikeHelper.fetchRecommTopics();
		// A null or empty result only stops the switch animation, from whatever thread run
		// executes on.
		if (content == null || CommonUtil.isEmpty(content.topics))
			CardRecommTopicsView.stopSwitchAnimation(view);
		else
			((BaseActivity) view.getContext()).runOnUiThread(new RecommTopicsUiUpdater(this, content));
	}
}
