/*
 * Toggles the like state of the topic shown in a PlayTopicView. If the topic is already liked, a
 * confirmation dialog is opened and UnlikeDialogListener handles its click. Otherwise the topic is
 * liked at once and the button shows the liked icon.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.PlayTopicView;

public class LikeClickListener  implements View.OnClickListener 
{
final PlayTopicView view;

public LikeClickListener(PlayTopicView view) {
	this.view = view;
}
@Override
public void onClick(View v) {
	// The liked state comes from the TopicDao, looked up by the topic's cid, and not from the
	// button's current icon.
	if (DaoManager.getDao(TopicDao.class).liked((PlayTopicView.getTopic(view)).cid)) {
		DialogHelper.showDialogWithMessageRes(view.getContext(), "", R.string.app_cancel_unlike_topic, new UnlikeDialogListener(this));
	} else {
		// The view's context must be a BaseActivity, because the cast supplies the refer value
		// passed with the like.
		TopicLikeHelper.likeTopic(PlayTopicView.getTopic(view), true, ((BaseActivity) view.getContext()).getRefer());
		ImageUtil.loadImage(R.drawable.ic_tool_liked, PlayTopicView.getLikeButton(view));
	}
}
}
