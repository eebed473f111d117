/*
 * Renders the message history of one feedback session as chat rows. Each row shows its creation
 * date and then one of two bubbles: messages with owner 1 go in the right bubble, all others in
 * the left. The session passed to the constructor supplies fallback text for right-hand messages
 * that carry none.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.FbMessage;
import com.belvilor.android.framework.store.model.FbMessageSession;
import com.belvilor.android.framework.utils.DateUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;

public class FbHistoryAdapter extends ItemListAdapter<FbMessage> {

	private FbMessageSession fbSession;

	public FbHistoryAdapter(Context context, FbMessageSession fbSession) {
		super(context);
		this.fbSession = fbSession;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FbMessage fMessage = (FbMessage) getItems().get(position);
		FbHistoryViewHolder holder = null;
		// A new row is inflated and its views are cached in a holder stored as the tag. Recycled
		// rows reuse that holder instead of searching the view tree again.
		if (convertView == null) {
			holder = new FbHistoryViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_fb_his, null);
			holder.replyDateView = (TextView) convertView.findViewById(R.id.tv_fb_reply_date);
			holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.rl_left_msg);
			holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.rl_right_msg);
			holder.leftContentView = (TextView) convertView.findViewById(R.id.tv_left_fb_reply_content);
			holder.rightContentView = (TextView) convertView.findViewById(R.id.tv_right_fb_reply_content);

			convertView.setTag(holder);
		} else {
			holder = (FbHistoryViewHolder) convertView.getTag();
		}
		holder.replyDateView.setText(DateUtil.formatDate(fMessage.createTime, "MM月dd日"));

		// Both layouts get an explicit visibility on every call because a recycled row may still
		// show the other side's bubble.
		if (fMessage.owner == 1) {
			holder.leftLayout.setVisibility(View.GONE);
			holder.rightLayout.setVisibility(View.VISIBLE);
			// A message that StringUtil.isNull judges empty falls back to the session's
			// selectedPresets.
			holder.rightContentView.setText(StringUtil.isNull(fMessage.message) ? fbSession.selectedPresets : fMessage.message);
		} else {
			holder.rightLayout.setVisibility(View.GONE);
			holder.leftLayout.setVisibility(View.VISIBLE);
			holder.leftContentView.setText(fMessage.message);
		}
		return convertView;
	}
}
