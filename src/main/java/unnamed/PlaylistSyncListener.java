package unnamed;

/**
 * 喜欢的趣单与服务器同步完成
 */
public interface PlaylistSyncListener {
	/** @param changed 服务器返回了趣单 */
	void onSyncComplete(boolean changed);
}
