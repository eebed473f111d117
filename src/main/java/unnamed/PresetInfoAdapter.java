/*
 * Shows each PresetInfo as a checkbox row, checked when its presetId is in the activity's selected
 * ids, with check changes passed to a PresetCheckListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.FeedbackActivity;

public class PresetInfoAdapter extends ItemListAdapter<PresetInfo> {
	final FeedbackActivity activity;

  public PresetInfoAdapter(final FeedbackActivity owner, Context context) {
    super(context);
    this.activity = owner;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final PresetInfo info = getItems().get(position);
    // A new row is inflated on every call instead of reusing convertView, so no listener or
    // checked state carries over from another position.
    convertView = inflater.inflate(R.layout.list_item_preset_info, null);
    CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb_preset_info);
    cb.setText(" " + info.presetText);
    // The checked state is read back from the activity's selection, not kept in the row.
    cb.setChecked(FeedbackActivity.getSelectedPresetIds(activity).contains(info.presetId));
    cb.setOnCheckedChangeListener(new PresetCheckListener(this, info));
    return convertView;
  }
}
