/*
 * Holds a single fixed integer constant named libarm.
 */
package unnamed;

public final class LibResourceIds
{
	public static final int libarm = 2131034112;
}
