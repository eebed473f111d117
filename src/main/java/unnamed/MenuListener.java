/*
 * Callbacks through which a menu reports cancel, delete and keep actions to its owner.
 */
package unnamed;

public interface MenuListener {

    public void onCancel();

    public void onDelete();

    public void onKeep();
}
