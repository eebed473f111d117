/*
 * Receives download progress messages and updates the speed text of one bound list row. bind
 * records the row's list position and its text view, and unbind drops the view, after which
 * messages are ignored. Message 0 resets the speed counters, 1 shows the percentage and speed for
 * the bound video, and 2 and 3 refresh the whole adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.LogUtil;

import java.text.NumberFormat;

public class DownloadSpeedHandler extends Handler {
	final VideoCardAdapter owner;
	private Video video;

	public DownloadSpeedHandler(VideoCardAdapter owner) {
		this.owner = owner;
	}

	private int adapterPosition;
	private TextView speedView;

	public void bind(int adapterPosition, TextView speedView, Video video) {
		// Header views are added so the position matches the ListView's own numbering, which
		// getFirstVisiblePosition and getLastVisiblePosition use.
		this.adapterPosition = ((ListView) owner.listView).getHeaderViewsCount() + adapterPosition;
		this.speedView = speedView;
		this.video = video;
	}

	public void unbind() {
		speedView = null;
		
	}

	private void notifyAdapterIfUnbound() {
		if (video == null && speedView == null) {
			owner.notifyDataSetChanged();
		}
	}

	@Override
	public void handleMessage(Message message) {
		notifyAdapterIfUnbound();

		LogUtil.d("-----------download Status111 = " + message.what);
		if (speedView != null) {
			LogUtil.d("-----------download Status222 = " + message.what);
			int first = owner.listView.getFirstVisiblePosition();
			int last = owner.listView.getLastVisiblePosition();
			// Rows scrolled off screen are skipped, since the bound view may now show another
			// item.
			if (adapterPosition < first || adapterPosition > last) {
				return;
			}
			switch (message.what) {
			case 0:
				lastTime = System.currentTimeMillis();
				lastBytes = 0;
				downloading = true;
				break;

			case 1:
				if (downloading) {
					owner.notifyDataSetChanged();
					downloading = false;
				}
				Video ndv = (Video) message.obj;
				if (ndv.wid.equals(video.wid)) {
					if (lastTime == 0) {
						lastTime = System.currentTimeMillis();
					}
					// 计算下载的总大小和速度
					int downloadBytes = message.arg1;
					int total = message.arg2;
					// Elapsed whole seconds since the last update; anything under one second gives
					// 0, which is raised to 1 further down.
					long between = (System.currentTimeMillis() - lastTime) / 1000;
					int lenght = 0;
					StringBuilder sb = new StringBuilder();
					if (total > 0) {
						float p = (float) downloadBytes / total;
						// The percentage is capped, so 500 of 500 bytes shows 99%.
						if (p >= 1) {
							p = 0.99F;
						}
						sb.append(NumberFormat.getPercentInstance().format(p));
					}

					// The first sample after a reset has no previous count and reports 0. Later,
					// 4096 more bytes after 2 seconds gives 2048 per second before the kb/s label.
					if (lastBytes == 0) {
						lenght = 0;
					} else {
						if (downloadBytes - lastBytes > 0) {
							lenght = downloadBytes - lastBytes;
						} else {
							lenght = lastBytes - downloadBytes;
						}
					}

					if (between == 0) {
						between = 1;
					}

					sb.append("\n").append(lenght / between).append("kb/s");
					lastBytes = downloadBytes;
					lastTime = System.currentTimeMillis();

					if (speedView != null) {
						speedView.setText(sb.toString());
					}
				}
				break;
			case 2:
				owner.notifyDataSetChanged();
				break;

			case 3:
				owner.notifyDataSetChanged();
				break;
			}
		}
	}

	private long lastTime;
	private int lastBytes;
	private boolean downloading;

}
