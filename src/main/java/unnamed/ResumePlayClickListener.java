/*
 * Dialog button handler that resumes the NetworkChangeReceiver's PlayView from its saved play
 * position.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.vertical_zhongchao.ui.widget.PlayView;

class ResumePlayClickListener implements DialogInterface.OnClickListener {
    final NetworkChangeReceiver receiver;

    ResumePlayClickListener(NetworkChangeReceiver owner) {
        receiver = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Stores the current time minus the previous value. With now at 10000 ms and a stored
        // 3000, the new value is 7000.
        PlayView.setPlayStartTime(receiver.playView, System.currentTimeMillis() - PlayView.getPlayStartTime(receiver.playView));
        PlayView.getVideoView(receiver.playView).start();// 开始播放
        // The seek comes after start, using the saved position.
        PlayView.getVideoView(receiver.playView).seekTo(PlayView.getPlayPosition(receiver.playView));
    }
}
