package unnamed;

import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

/**
 * 平滑滚动过半后停住，随后由位置任务回到列表顶部
 */
public class ScrollOverHeaderResetTask implements Runnable {

    final ScrollOverListView listView;

    public ScrollOverHeaderResetTask(ScrollOverListView sol) {
        listView = sol;
    }

    public void run() {
        listView.smoothScrollBy(0, 0);
    }
}
