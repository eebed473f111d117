/*
 * Holds one feedback preset's id and display text, plus the feedback activity it belongs to. With
 * the one-argument constructor, id and text stay null.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.ui.FeedbackActivity;

public class PresetInfo {
	public String presetId;
	public String presetText;
	final FeedbackActivity activity;

	public PresetInfo(final FeedbackActivity owner) {
		super();
		activity = owner;
	}

	public PresetInfo(final FeedbackActivity owner, String presetId,
			String presetText) {
		super();
		this.activity = owner;
		this.presetId = presetId;
		this.presetText = presetText;
	}

}
