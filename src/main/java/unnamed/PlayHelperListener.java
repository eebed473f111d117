/*
 * Callback contract that PlayHelper calls on video, panel and state changes.
 */
package unnamed;

public interface PlayHelperListener {
	public void onVideoChanged();

	public void onPanelToggled(boolean isShow);

	public void onStateChanged(int state);
}
