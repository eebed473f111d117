/*
 * Shows each AppInfo as a row with its icon and label by inflating list_item_apps and filling
 * img_icon and tv_name.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.AppInfo;
import com.belvilor.android.vertical_zhongchao.R;

public class AppListAdapter extends ItemListAdapter<AppInfo> {

    public AppListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so position alone
        // decides what the row shows.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_apps, null);
        ImageView appIcon = (ImageView) view.findViewById(R.id.img_icon);
        appIcon.setImageDrawable(items.get(position).icon);
        TextView appName = (TextView) view.findViewById(R.id.tv_name);
        appName.setText(items.get(position).label);
        return view;
    }
}
