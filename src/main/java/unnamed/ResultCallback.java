package unnamed;

/**
 * 结果回调
 */
public interface ResultCallback<T> {

	/**
	 * @param result 结果
	 */
	public void onResult(T result);
}
