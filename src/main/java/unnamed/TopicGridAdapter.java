/*
 * Shows topics in a grid with an image, a name and an optional like button, optionally cut to the
 * first four. Image taps go to TopicCardClickListener and like taps to TopicLikeClickListener.
 * Each bind saves an LpwEvent recording that the topic was shown.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.LpwEventDao;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.LpwEvent;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

public class TopicGridAdapter extends ItemListAdapter<Topic> {
	String refer;
	/**
	 * TopicCardClickListener reads this at tap time, so changing it affects rows already on
	 * screen.
	 */
	boolean clickable =true;
	private boolean likeHidden;

	public TopicGridAdapter(Context context,String refer) {
		super(context);
		this.refer=refer;
	}

	public void hideLike(){
		likeHidden=true;
	}

	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	private boolean showAll = true;

	/**
	 * 收起时只显示一行（4个）主题
	 */
	public void setShowAll(boolean showAll) {
		this.showAll = showAll;
	}

	@Override
	public int getCount() {
		// For example, 10 topics with showAll false report a count of 4, while 3 topics report 3.
		return showAll ? super.getCount() : Math.min(super.getCount(), 4);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Topic t = items.get(position);
		// A new row is inflated on every call, so no holder or recycling is involved.
		View v = inflater.inflate(R.layout.list_item_grid_topc, null);
		TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
		ImageView img_share = (ImageView) v.findViewById(R.id.img_share);
		ImageView tv_action_like = (ImageView) v.findViewById(R.id.tv_action_like);
		// These three cids show the more icon and the expand_more string in place of their own
		// name and image.
		if("men".equals(t.cid) || "women".equals(t.cid) || "aged".equals(t.cid)){
			ImageUtil.loadImage(R.drawable.ic_topic_more, img_share);
			tv_name.setText(context.getString(R.string.expand_more));
		}else {
			tv_name.setText(t.name);
			String url = String.format("http://img.site.example/topics/icon/%s.jpg", t.cid);
			ImageUtil.loadImage(url, img_share,R.drawable.topic_default);
		}
		img_share.setOnClickListener(new TopicCardClickListener(this,t));

		tv_action_like.setVisibility(likeHidden?View.GONE:View.VISIBLE);
		// The like label follows the like button's visibility.
		v.findViewById(R.id.tv_like_word).setVisibility(tv_action_like.getVisibility());

		if (!likeHidden) {
			// The icon reflects the liked state stored in TopicDao at bind time.
			ImageUtil.loadImage(DaoManager.getDao(TopicDao.class).liked(t.cid) ? R.drawable.ic_tool_liked
					: R.drawable.ic_tool_like, tv_action_like);
			tv_action_like.setOnClickListener(new TopicLikeClickListener(refer,t,tv_action_like));
		}

		recordEvent(t, refer);
		return v;
	}

	/**
	 * 记录卡片展示信息
	 */
	protected void recordEvent(Topic topic, String refer){
		// Runs on every getView call, so a row that is bound again is recorded again. The context
		// must be a BaseActivity for getReferSeq.
		LpwEvent event = new LpwEvent(topic.cid, topic.hashCode(), refer, ((BaseActivity)context).getReferSeq());
		DaoManager.getDao(LpwEventDao.class).save(event);
	}
}
