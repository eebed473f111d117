/*
 * Handles the server reply when the new-user recommended-topics card asks for another set of
 * topics.
 */
package unnamed;

import android.text.TextUtils;

import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.vertical_zhongchao.content.TopicContent;
import com.belvilor.android.vertical_zhongchao.ui.card.CardRecommTopicsForNewUserView;

public class RecommTopicsLoadListener extends RequestListener
{
	final CardRecommTopicsForNewUserView view;

	public RecommTopicsLoadListener(CardRecommTopicsForNewUserView view)
	{
		this.view = view;
	}

	public void onComplete(int statusCode, String response)
	{
		TopicContent content;
		// The switch animation is cleared before any check, so it stops even when the request
		// failed or returned nothing.
		CardRecommTopicsForNewUserView.clearSwitchAnimation(view);
		// Non-200 status or an empty body leaves the card's current topics in place.
		if (statusCode != 200 || TextUtils.isEmpty(response))
			return;
		content = JsonUtil.fromJson(response, TopicContent.class);
		// Topics are replaced only when parsing succeeds and yields at least one topic; the card
		// is re-rendered first, then its group is set from last_pos.
		if (content != null && !CommonUtil.isEmpty(content.topics))
		{
			view.card.setCardTopics(content.topics);
			CardRecommTopicsForNewUserView.renderTopics(view);
			CardRecommTopicsForNewUserView.setGroup(view, content.last_pos);
		}
	}
}
