/*
 * Gives each LoadState a fixed case number from 1 to 5. STATUS_EMPTY, for example, maps to 2, and
 * any constant not listed stays 0.
 */
package unnamed;

// Maps LoadState constants to the case indexes of a switch on them.
public class StatusSwitchMap {
    /**
     * Sized from the enum at class load and indexed by ordinal.
     */
    public static final int[] LOAD_STATE_CASES = new int[LoadState.values().length];

    static {
        try {
            // Each assignment is wrapped on its own, so a constant missing at run time raises
            // NoSuchFieldError only for that entry, and the rest are still filled.
            LOAD_STATE_CASES[LoadState.STATUS_LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LOAD_STATE_CASES[LoadState.STATUS_EMPTY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LOAD_STATE_CASES[LoadState.STATUS_NET_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LOAD_STATE_CASES[LoadState.STATUS_DATA_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            LOAD_STATE_CASES[LoadState.STATUS_COMPLETION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
