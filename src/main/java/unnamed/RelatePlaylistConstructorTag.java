package unnamed;

/**
 * Marker type for the package-visible constructor of RelatePlaylistRequest.
 */
public class RelatePlaylistConstructorTag
{
    
}
