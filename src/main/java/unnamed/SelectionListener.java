/*
 * Callback notified after a row's selection is toggled.
 */
package unnamed;

public interface SelectionListener {
    void onSelectionChanged();
}
