/*
 * Builds a type 1 relate result from the related video of the fragment at index 1, even when that
 * video is null.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.player.AbstractRelatePlayFragment;

public class WifiRelateStrategy extends RelateStrategy {

	@Override
	public RelateResult buildResult(AbstractRelatePlayFragment[] allFragments) {
		result = new RelateResult();
		result.video = allFragments[1].getRelateVideo();
		result.type = 1;
		return result;
	}
}
