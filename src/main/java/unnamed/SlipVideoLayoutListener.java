package unnamed;

/**
 * 标记参数: SlipVideoLayout 构造拖动回调和 SavedState 时传 null
 */
public class SlipVideoLayoutListener {
}
