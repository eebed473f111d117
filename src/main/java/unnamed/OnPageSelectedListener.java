package unnamed;

/**
 * Page selection listener.
 */
public interface OnPageSelectedListener {

    /**
     * On page selected.
     */
    void onPageSelected(int index);

}
