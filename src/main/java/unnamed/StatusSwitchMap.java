package unnamed;

// Maps LoadState constants to the case indexes of a switch on them.
public class StatusSwitchMap {
    public static final int[] $SwitchMap$unnamed$LoadStatus = new int[LoadState.values().length];

    static {
        try {
            $SwitchMap$unnamed$LoadStatus[LoadState.STATUS_LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoadStatus[LoadState.STATUS_EMPTY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoadStatus[LoadState.STATUS_NET_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoadStatus[LoadState.STATUS_DATA_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoadStatus[LoadState.STATUS_COMPLETION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
