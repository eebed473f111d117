package unnamed;

// Maps LoadStatus constants to the case indexes of a switch on them.
public class StatusSwitchMap {
    public static final int[] $SwitchMap$unnamed$LoadStatus = new int[LoadStatus.values().length];

    static {
        try {
            $SwitchMap$unnamed$LoadStatus[LoadStatus.STATUS_LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoadStatus[LoadStatus.STATUS_EMPTY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoadStatus[LoadStatus.STATUS_NET_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoadStatus[LoadStatus.STATUS_DATA_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoadStatus[LoadStatus.STATUS_COMPLETION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
