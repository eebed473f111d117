/*
 * The two video sources, related video and playlist video, numbered by VideoSourceSwitchMap.
 */
package unnamed;

public enum VideoSource {
            RELATE_VIDEO, PLAYLIST_VIDEO
};
