/*
 * Five states that status views switch between: loading, empty, network error, completed and data
 * error.
 */
package unnamed;

public enum LoadState {
    STATUS_LOADING,
    STATUS_EMPTY,
    STATUS_NET_ERROR,
    STATUS_COMPLETION,
    STATUS_DATA_ERROR
}
