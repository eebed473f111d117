/*
 * Chooses a related-video strategy from the current network type and runs it over the fragments
 * given to setFragments, which must be called first.
 */
package unnamed;

import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_zhongchao.player.AbstractRelatePlayFragment;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;

public class RelateStrategySelector {

	private AbstractRelatePlayFragment[] allFragments;

	/**
	 * Both strategies are created once and reused, so each call overwrites their result field.
	 */
	private RelateStrategy mobileStrategy = new MobileRelateStrategy();
	private RelateStrategy wifiStrategy = new WifiRelateStrategy();

	private PlayActivity activity;

	public RelateStrategySelector(PlayActivity a) {
		activity = a;
	}

	public void setFragments(AbstractRelatePlayFragment[] fragments) {
		this.allFragments = fragments;
	}

	public RelateResult selectRelate() {
		RelateResult result = null;
		int type = NetworkUtil.getNetType();
		// Type 1 uses the wifi strategy; 0 and any other value fall back to the mobile strategy.
		switch (type) {
		case 0:
			result = mobileStrategy.buildResult(allFragments);
			break;
		case 1:
			result = wifiStrategy.buildResult(allFragments);
			break;
		default:
			result = mobileStrategy.buildResult(allFragments);
		}
		return result;
	}
}
