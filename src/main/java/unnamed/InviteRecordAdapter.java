/*
 * Shows invite records as list rows with a date, invite and accept counts, points, a relation
 * label and a circular progress display. Rows are recycled through the view tag holding an
 * InviteRecordViewHolder, and each field is reset on every call. The record's string progress
 * ratio becomes a whole-number percentage used for both the label and the circle.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.framework.utils.DateUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.ProgressCircleView;

public class InviteRecordAdapter extends ItemListAdapter<InviteRecord>{

    public InviteRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InviteRecordViewHolder holder = null;
        if (convertView == null) {
            holder = new InviteRecordViewHolder(this);
            convertView = inflater.inflate(R.layout.list_item_invite_record, null);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_create_date);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_invite_desc);
            holder.integralView = (TextView) convertView.findViewById(R.id.tv_add_integral);
            holder.relationView = (TextView) convertView.findViewById(R.id.tv_relation);
            holder.friendshipView = (TextView) convertView.findViewById(R.id.tv_friendship);
            holder.progressView = (ProgressCircleView) convertView.findViewById(R.id.v_pcircle);
            convertView.setTag(holder);
        } else {
            holder = (InviteRecordViewHolder) convertView.getTag();
        }

        InviteRecord item = items.get(position);

        holder.dateView.setText(DateUtil.formatDate(item.createTime, "yyyy-MM-dd"));
        // Joins the two counts with fixed labels, e.g. inviteCount "5" and acceptCount 2 give the
        // labels around 5 and 2 separated by " | ".
        holder.descView.setText("邀请"+item.inviteCount+" | 接受"+item.acceptCount);
        holder.integralView.setText("+"+item.integral);
        holder.relationView.setText(item.relation);
        // progress must be a numeric string, or parseFloat throws; the cast truncates, e.g.
        // "0.856" gives 85.6, then 85.
        int progress = (int)(Float.parseFloat(item.progress) * 100);
        // The percentage is followed by a line break and a fixed label.
        holder.friendshipView.setText(progress+"%\n了解度");
        // Passes 100 as the first argument and the truncated percentage as the second.
        holder.progressView.setProgress(100, progress);
        return convertView;
    }
}
