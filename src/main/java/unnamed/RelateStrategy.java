/*
 * Base for strategies that build a RelateResult from fragments and keep it in result.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.player.AbstractRelatePlayFragment;

public abstract class RelateStrategy {
	protected RelateResult result;

	public abstract RelateResult buildResult(AbstractRelatePlayFragment[] allFragments);
}
