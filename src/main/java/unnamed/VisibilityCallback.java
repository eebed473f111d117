/*
 * Callback for show, hide, refresh and dismiss events.
 */
package unnamed;

public interface VisibilityCallback {

    void onShow();

    void onHide();

    void onRefresh();

    void onDismiss();
}
