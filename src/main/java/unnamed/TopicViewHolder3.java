/*
 * Holds the three views of a selectable topic row plus the adapter that made it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class TopicViewHolder3 {
    final BaseSelectAdapter adapter;

    public TopicViewHolder3(BaseSelectAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView selectedIcon;
    ImageView topicImage;
    TextView nameView;

}
