package velroren.newstoryplanner.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;

import java.util.UUID;

/**
 * Realm-persisted gallery image of an item: the path of a picked picture, linked by the item's id.
 */
public class ItemImage extends RealmObject {
    @RealmField(name = "Id")
    private String id;
    /**
     * A plain string copy of Item.getId, not a Realm link, so nothing here keeps the two in step.
     */
    @RealmField(name = "ItemId")
    private String itemId;
    /**
     * Holds the path as given; nothing here checks that the file exists.
     */
    private String path;

    /**
     * Each new image gets a fresh random UUID string as its id.
     */
    public ItemImage() {
        this.id = UUID.randomUUID().toString();
    }

    public String getId() {
        return id;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
