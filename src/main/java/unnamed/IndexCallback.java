/*
 * Callback contract that reports a state change at an integer index.
 */
package unnamed;

public interface IndexCallback {
    void onStateChanged(int index);
}
