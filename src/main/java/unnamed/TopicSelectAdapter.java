/*
 * Fills a grid of topic cells, each showing the topic's name, an icon loaded from a URL built from
 * its cid, and a selected state. Cells are recycled through a ViewHolder stored as the view tag.
 * Selection is read from the host activity's selectedTopics list on every bind, so a cell's
 * highlight changes only when it is bound again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.fragments.SelectTopicsFragment;
import com.belvilor.android.vertical_zhongchao.ui.widget.roundimage.CircularImage;

public class TopicSelectAdapter extends ItemListAdapter<Topic>{
    final SelectTopicsFragment fragment;

	public TopicSelectAdapter(SelectTopicsFragment fragment, Context paramContext) {
		super(paramContext);
        this.fragment = fragment;
	}

	@Override
	public View getView(int paramInt, View convertView, ViewGroup paramViewGroup) {
		ViewHolder holder = null;
        if(convertView == null){
        	// Inflation and view lookups happen only for a new cell; a recycled cell reuses the
        	// holder from its tag.
        	convertView = LayoutInflater.from(SelectTopicsFragment.getHostActivity(fragment)).inflate(R.layout.grid_item_select_topic, null);
        	holder = new ViewHolder(this);
        	holder.nameView = ((TextView)convertView.findViewById(R.id.tv_topic_name));
        	LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        	// The picture area's height is set to the computed item width, so the area is as tall
        	// as that width.
        	localLayoutParams.height = getItemWidth(context);
        	holder.layout = ((RelativeLayout)convertView.findViewById(R.id.rlayout_topic_pic));
        	holder.layout.setLayoutParams(localLayoutParams);
        	RelativeLayout.LayoutParams picLayout = new RelativeLayout.LayoutParams(-1, -2);
            picLayout.height = localLayoutParams.height;
        	holder.picture = ((CircularImage)convertView.findViewById(R.id.cir_topic_pic));
        	convertView.setTag(holder);
        }else{
        	holder = (ViewHolder)convertView.getTag();
        }
        Topic topic = (Topic)getItems().get(paramInt);
        holder.nameView.setText(topic.name);
        ImageUtil.loadImage(String.format("http://img.video-api.example/topics/icon/%s.jpg", new Object[] {topic.cid}), holder.picture);
        if(SelectTopicsFragment.getHostActivity(fragment).selectedTopics.contains(topic)){
        	holder.layout.setSelected(true);
        }else{
        	holder.layout.setSelected(false);
        }
        return convertView;
	}
	
	private int getItemWidth(Context paramContext)
	{
	  // Example: if the screen is 1080 px wide and dip2px gives 45 for 15 and 30 for 10, the
	  // integer result is (1080 - 90 - 90) / 4 = 225.
	  return (ScreenUtil.getScreenWidth(paramContext) - 2 * ScreenUtil.dip2px(paramContext, 15.0F) - 3 * ScreenUtil.dip2px(paramContext, 10.0F)) / 4;
	}

}
