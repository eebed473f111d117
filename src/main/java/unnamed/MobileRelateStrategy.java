/*
 * Builds a relate result from the related video of the fragment at index 3 of the array.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.player.AbstractRelatePlayFragment;

public class MobileRelateStrategy extends RelateStrategy {

	@Override
	public RelateResult buildResult(AbstractRelatePlayFragment[] allFragments) {
		result = new RelateResult();
		result.video = allFragments[3].getRelateVideo();
		// Without a video, type and playType stay 0.
		if(result.video != null) {
			result.type = 3;
			result.playType = 1;
		}
		return result;
	}

}
