/*
 * Callback reporting whether a switch is now on or off.
 */
package unnamed;

public interface SwitchListener {

    void onSwitch(boolean isSwitchOn);

}
