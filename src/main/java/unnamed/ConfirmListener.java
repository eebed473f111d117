/*
 * Callback contract with one no-argument method that reports a confirmation.
 */
package unnamed;

public interface ConfirmListener {

    public void onConfirm();
}
