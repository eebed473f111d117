/*
 * PLAY selects the full controller, LISTEN the compact listen controller.
 */
package unnamed;

public enum PlayMode {
	PLAY, LISTEN
}
