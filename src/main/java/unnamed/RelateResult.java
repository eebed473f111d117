/*
 * Serializable holder for a chosen related video with its type, play type and auto-play flag.
 */
package unnamed;

import com.belvilor.android.framework.store.model.Video;

import java.io.Serializable;

public class RelateResult implements Serializable {

	private static final long serialVersionUID = -1227939717518142102L;
	public int type;
	public int playType;
	public boolean autoPlay;
	public Video video;
}
