/*
 * Click handler for the confirmation dialog that LikeClickListener opens when the topic is already
 * liked. It unlikes the topic and sets the button back to the unliked icon.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.PlayTopicView;

class UnlikeDialogListener implements android.content.DialogInterface.OnClickListener 
{
private final LikeClickListener owner;

UnlikeDialogListener(LikeClickListener owner) {
	this.owner = owner;
}
@Override
public void onClick(DialogInterface dialog, int which) {
	// The topic and context are read through the owner's view at click time. The context must be a
	// BaseActivity for the refer value cast to work.
	TopicLikeHelper.unlikeTopic(PlayTopicView.getTopic(owner.view), true, ((BaseActivity) owner.view.getContext()).getRefer());
	// The icon switches to the unliked image right after unlikeTopic is called, without waiting
	// for anything else.
	ImageUtil.loadImage(R.drawable.ic_tool_like, PlayTopicView.getLikeButton(owner.view));
}
}
