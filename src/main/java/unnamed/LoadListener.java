package unnamed;

/**
 * Callbacks for pull-to-refresh and load-more requests coming from the list.
 */
public interface LoadListener {

    /**
     * onRefresh - called when the list content should be refreshed
     */
    void onRefresh();

    /**
     * onLoadMore - called when the footer is clicked to load more content
     */
    void onLoadMore();
}
