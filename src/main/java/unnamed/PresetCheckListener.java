/*
 * Keeps the feedback activity's selected preset ids in step with one preset checkbox.
 */
package unnamed;

import android.widget.CompoundButton;

import com.belvilor.android.vertical_zhongchao.ui.FeedbackActivity;

class PresetCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PresetInfoAdapter adapter;
	final PresetInfo info;

	PresetCheckListener(final PresetInfoAdapter owner, final PresetInfo info) {
		this.adapter = owner;
		this.info = info;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// An id is removed only when it is present and the box is unchecked, and added only when
		// it is absent and the box is checked. Repeated callbacks with the same state therefore
		// never duplicate an id; for example, checking an id already listed does nothing.
		if (FeedbackActivity.getSelectedPresetIds(adapter.activity).contains(info.presetId)
				&& !isChecked) {
			FeedbackActivity.getSelectedPresetIds(adapter.activity).remove(info.presetId);
		} else if (!FeedbackActivity.getSelectedPresetIds(adapter.activity).contains(info.presetId)
				&& isChecked) {
			FeedbackActivity.getSelectedPresetIds(adapter.activity).add(info.presetId);
		}
	}
}
