package velroren.newstoryplanner;

/**
 * Implemented by the item screen so that its dialogs can have the pager rebuilt after they change
 * the item's data.
 */
public interface ItemChangeListener {

    void showItemPage(int position);

    void onItemAdded(String itemId);
}
