/*
 * Shows points records as list rows with a date, a description and the points gained. Rows are
 * recycled through the view tag holding an IntegralViewHolder, and every visible field is reset on
 * each call, so recycled rows show no stale text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.framework.utils.DateUtil;
import com.belvilor.android.vertical_zhongchao.R;

public class IntegralRecordAdapter extends ItemListAdapter<IntegralRecord> {
    public IntegralRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IntegralViewHolder holder;
        if (convertView == null) {
            holder = new IntegralViewHolder(this);
            convertView = inflater.inflate(R.layout.list_item_invite_integral, null);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_create_date);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_integral_desc);
            holder.integralView = (TextView) convertView.findViewById(R.id.tv_add_integral);
            convertView.setTag(holder);
        } else {
            holder = (IntegralViewHolder) convertView.getTag();
        }

        IntegralRecord item = items.get(position);

        // createTime goes to DateUtil.formatDate with a day-level pattern, so the time of day is
        // dropped.
        holder.dateView.setText(DateUtil.formatDate(item.createTime, "yyyy-MM-dd"));
        // The description is fixed text and does not depend on the record.
        holder.descView.setText("推荐成功，兴趣命中率100%");
        // Adds a plus sign in front of the number, e.g. integral 20 shows "+20".
        holder.integralView.setText("+" + item.integral);
        return convertView;
    }
}
