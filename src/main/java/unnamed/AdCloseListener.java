/*
 * Declares one no-argument callback for implementers to run when an ad is closed.
 */
package unnamed;

public interface AdCloseListener
{

    public abstract void onAdClosed();
}
