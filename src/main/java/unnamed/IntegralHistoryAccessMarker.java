/*
 * Empty marker type; IntegralHistoryTask takes one in its public constructor.
 */
package unnamed;

public class IntegralHistoryAccessMarker {
	
}
