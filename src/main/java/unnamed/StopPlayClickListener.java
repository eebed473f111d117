/*
 * Dialog button handler that stops the NetworkChangeReceiver's PlayView with stop(true).
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.vertical_zhongchao.ui.widget.PlayView;

class StopPlayClickListener implements DialogInterface.OnClickListener {
    final NetworkChangeReceiver receiver;

    StopPlayClickListener(NetworkChangeReceiver owner) {
        receiver = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        receiver.playView.stop(true);
    }
}
