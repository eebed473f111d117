/*
 * Callback reporting an item change with its view, position and id.
 */
package unnamed;

import android.view.View;

public interface OnItemChangedListener {
    void onItemChanged(View view, int position, int id);
}
