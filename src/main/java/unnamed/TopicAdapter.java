/*
 * Binds Topic items to TopicViewHolder3 views in a selectable list: each icon is loaded from the
 * topic cid, and a selected mark is shown for positions present in selectedCids.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.ImageUtil;

public class TopicAdapter extends BaseSelectAdapter<Topic>{
	
	public TopicAdapter(Context context)
	{
		super(context);
	}

	@Override
	public void bindView(int i, View view, TopicViewHolder3 channelviewholder, Topic topic)
	{
		channelviewholder.nameView.setText(topic.name);
		ImageUtil.loadImage(String.format("http://img.videoapp.example/topics/icon/%s.jpg", new Object[] {
			topic.cid
		}), channelviewholder.topicImage);
		// Selection is looked up by position; a null entry means the row is not selected.
		if (selectedCids.get(i) != null)
		{
			channelviewholder.selectedIcon.setVisibility(View.VISIBLE);
		} else
		{
			channelviewholder.selectedIcon.setVisibility(View.GONE);
		}
		// A new listener is attached on every bind, so a recycled view always acts on its current
		// position, topic and holder.
		channelviewholder.topicImage.setOnClickListener(new TopicSelectClickListener(this, i, topic, channelviewholder));
	}
}
