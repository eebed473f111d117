/*
 * Callback for a task finishing and for its state being reset.
 */
package unnamed;

public interface CompletionListener2 {

    void onCompleted();

    void onReset();

}
