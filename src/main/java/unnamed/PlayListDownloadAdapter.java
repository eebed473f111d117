/*
 * Lists playlists with an on/off switch that marks each one as excluded or not from download. Rows
 * are reused through a PlayListViewHolder stored as the view tag. The switch state comes from a
 * global preference flag and the excluded playlist ids kept in PrefsUtil, and
 * PlayListSwitchListener writes changes back.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.widget.SlipButton;

public class PlayListDownloadAdapter extends ItemListAdapter<PlayList> {

    /**
     * When false, setTouchEnabled(false) on each bound switch stops the user from toggling it.
     */
    private boolean switchOn = true;

    public PlayListDownloadAdapter(Context context) {
        super(context);
    }

    public void setSwitchOn(boolean switchOn){
        this.switchOn = switchOn;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayListViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_down_load_manager, null);
            holder = new PlayListViewHolder(this);
            holder.titleView = ((TextView) convertView.findViewById(R.id.tv_title));
            holder.switchButton = ((SlipButton) convertView.findViewById(R.id.sw_down_load));
            convertView.setTag(holder);
        }else {
            holder = (PlayListViewHolder) convertView.getTag();
        }
        PlayList pl = getItems().get(position);
        holder.titleView.setText(pl.name);
        holder.switchButton.setTouchEnabled(switchOn);
        // With the global flag on, a playlist is checked unless its id is in the excluded list.
        // With the flag off, the switch shows unchecked.
        boolean flag = PrefsUtil.getBooleanPrefs("flag_switch_pl_down_load", true);
        String pids = PrefsUtil.getExcludePids();
        if (flag) {
            if (StringUtil.isNull(pids)) {
                holder.switchButton.setCheckedNoCallback(true);
            }else {
                if (StringUtil.containsId(pids, pl.id)) {
                    holder.switchButton.setCheckedNoCallback(false);
                }else {
                    holder.switchButton.setCheckedNoCallback(true);
                }
            }
        } else {
            holder.switchButton.setChecked(false);
        }
        // Rebinding the listener on each call keeps a recycled row from updating the previous
        // playlist's entry.
        holder.switchButton.setOnChangedListener(new PlayListSwitchListener(this, pl));

        return convertView;
    }

}
