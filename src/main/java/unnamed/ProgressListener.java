/*
 * Callback that receives download progress as a percentage from 0 to 100.
 */
package unnamed;

public interface ProgressListener {
	/**
	 * 
	 * @param p
	 *            [0,100]
	 */
	public void onProgress(int p);
}
