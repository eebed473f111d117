package unnamed;

/**
 * 可拖动网格的数据回调
 */
public interface DragGridCallback {

	/**
	 * 拖动的项从一个位置移到另一个位置
	 */
	void onItemMove(int fromPosition, int toPosition);

	/**
	 * 正在拖动的位置，-1表示没有拖动
	 */
	void setSelectedPosition(int selectedPosition);
}
