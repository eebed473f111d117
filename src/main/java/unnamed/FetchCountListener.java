/*
 * Callback that FetchNewCountRequest invokes with a positive count parsed from its response.
 */
package unnamed;

public interface FetchCountListener {
    void onFetchedInfo(int count);
}
