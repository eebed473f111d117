/*
 * Five ad placements, each printing as its own short label through toString, which the analytics
 * events send as the ad type.
 */
package unnamed;

public enum AdPlacement {
	PRE_VIDEO("video_pre"),
    PRE_IMAGE("image_pre"),
    PAUSE_IMAGE("image_pause"),
    INFO_VIDEO("video_info"),
    INFO_IMAGE("image_info");

    private String label;

    private AdPlacement(String label) {
      this.label = label;
    }

    @Override
    public String toString() {
      return label;
    }
}
