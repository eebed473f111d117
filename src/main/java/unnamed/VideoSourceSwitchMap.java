package unnamed;

public class VideoSourceSwitchMap {
	
    public static final int[] $SwitchMap$unnamed$VideoSource =
            new int[VideoSource.values().length];

    static {
        try {
            $SwitchMap$unnamed$VideoSource[VideoSource.RELATE_VIDEO
                    .ordinal()] = 1;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            $SwitchMap$unnamed$VideoSource[VideoSource.PLAYLIST_VIDEO
                    .ordinal()] = 2;
        } catch (NoSuchFieldError nosuchfielderror1) {
        }
    }
}
