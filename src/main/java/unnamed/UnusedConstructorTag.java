package unnamed;

/**
 * Marker type for the package-visible constructor of MeMenuIconLoadListener.
 */
public class UnusedConstructorTag {

}
