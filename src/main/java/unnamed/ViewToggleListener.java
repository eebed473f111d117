/*
 * Callback that reports a view together with a boolean toggle state.
 */
package unnamed;

import android.view.View;

public interface ViewToggleListener {
    void onViewToggled(View view, boolean i);
}
