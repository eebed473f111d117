/*
 * Receives click and delete events from the two-column search-history adapters.
 */
package unnamed;

public interface HistoryActionListener {
    public void onItemClick(int position, Object obj);

    public void onItemDelete(Object obj);
}
