package unnamed;

/**
 * Called only after the server confirms the action; never called on failure.
 */
public interface PlaylistActionCallback {
    void onFollowed();

    void onUnfollowed();
}
