/*
 * Runnable that writes a percentage fixed at construction, e.g. 45 shown as "45%", into a
 * VideoCtrlAttribute's load-rate text view.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.ui.extendviews.VideoCtrlAttribute;

public class VideoProgressUpdater implements Runnable {
	final VideoCtrlAttribute attribute;
	final int percent;
	public VideoProgressUpdater(VideoCtrlAttribute videoctrlattribute, int percent)
	{
	    this.attribute = videoctrlattribute;
	    this.percent = percent;
	}
	
	public void run()
	{
	    VideoCtrlAttribute.getLoadRate(attribute).setText(percent + "%");
	}
}
