package unnamed;

/**
 * Data Provider.
 */
public interface DataProvider {

    /**
     * Returns an object.
     * 
     * @return Object
     */
    Object getData();
}
