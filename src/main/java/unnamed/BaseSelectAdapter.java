/*
 * Base list adapter whose rows show a selection marker, with item-specific binding left to
 * subclasses. getView inflates a row or reuses one, shows the marker when selectedCids holds an
 * entry at that position, then hands the row to bindView.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.R;

public abstract class BaseSelectAdapter<T> extends ItemListAdapter<T> {
    /**
     * getView reads this by list position; any non-null value marks that row selected.
     */
    public SparseArray<String> selectedCids = new SparseArray<>();
    public SelectionListener selectListener;

    public BaseSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder3 holder = null;
        if (convertView == null) {
            // The holder is kept in the view tag so reused rows skip the findViewById lookups.
            holder = new TopicViewHolder3(this);
            convertView = inflater.inflate(R.layout.list_item_invite_type, null);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
            holder.topicImage = (ImageView) convertView.findViewById(R.id.img_topic);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_topic_name);
            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder3) convertView.getTag();
        }

        T item = items.get(position);
        // Set on every call, since a reused row keeps the marker visibility of the row it last
        // showed.
        holder.selectedIcon.setVisibility(selectedCids.get(position) != null ? View.VISIBLE : View.GONE);

        bindView(position, convertView, holder, item);

        return convertView;
    }

    /**
     * Runs after the marker is set, so a subclass can still change its visibility.
     */
    public abstract void bindView(int position, View convertView, TopicViewHolder3 holder, T item);
}
