/*
 * Lists feedback sessions, one row each, showing the session's date as month and day, its message
 * as the title, its selectedPresets as detail text, and a badge for newCount. Rows are recycled
 * through a holder kept in the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.FbMessageSession;
import com.belvilor.android.framework.utils.DateUtil;
import com.belvilor.android.vertical_zhongchao.R;

public class FbSessionListAdapter extends ItemListAdapter<FbMessageSession> {

	public FbSessionListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FbMessageSession session = (FbMessageSession) getItems().get(position);
		FbSessionViewHolder holder = null;
		if (convertView == null) {
			holder = new FbSessionViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_fb_session, null);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.msgInfoView = (TextView) convertView.findViewById(R.id.tv_msg_info);
			holder.tipSizeView = (TextView) convertView.findViewById(R.id.tv_tip_size);

			convertView.setTag(holder);
		} else {
			holder = (FbSessionViewHolder) convertView.getTag();
		}
		holder.dateView.setText(DateUtil.formatDate(session.createTime, "MM-dd"));
		holder.titleView.setText(session.message);
		holder.msgInfoView.setText(session.selectedPresets);
		// The badge shows the count only when it is above zero; zero or a negative count hides it.
		// The hide branch is needed so a recycled row does not keep an old badge.
		if (session.newCount > 0) {
			holder.tipSizeView.setText(String.valueOf(session.newCount));
			holder.tipSizeView.setVisibility(View.VISIBLE);
		} else {
			holder.tipSizeView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
