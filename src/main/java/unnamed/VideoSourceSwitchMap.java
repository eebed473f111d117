/*
 * Maps each VideoSource ordinal to a case number: 1 for RELATE_VIDEO, 2 for PLAYLIST_VIDEO, and 0
 * for any slot left unset.
 */
package unnamed;

public class VideoSourceSwitchMap {
	
    public static final int[] VIDEO_SOURCE_CASES =
            new int[VideoSource.values().length];

    static {
        // Each NoSuchFieldError is caught, so a constant absent at run time leaves its slot at 0
        // instead of failing class initialisation.
        try {
            VIDEO_SOURCE_CASES[VideoSource.RELATE_VIDEO
                    .ordinal()] = 1;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            VIDEO_SOURCE_CASES[VideoSource.PLAYLIST_VIDEO
                    .ordinal()] = 2;
        } catch (NoSuchFieldError nosuchfielderror1) {
        }
    }
}
