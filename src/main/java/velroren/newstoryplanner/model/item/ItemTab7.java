package velroren.newstoryplanner.model.item;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;

/**
 * Realm-persisted values of an item's tab 7: ten text slots, stored under the item's id.
 */
public class ItemTab7 extends RealmObject {
    @RealmField(name = "Id")
    private String id;
    /**
     * Slot n is stored as Element(n+1): slot 0 is Element1, slot 3 is Element4 and slot 9 is
     * Element10.
     */
    @RealmField(name = "Element1")
    private String element1;
    @RealmField(name = "Element2")
    private String element2;
    @RealmField(name = "Element3")
    private String element3;
    @RealmField(name = "Element4")
    private String element4;
    @RealmField(name = "Element5")
    private String element5;
    @RealmField(name = "Element6")
    private String element6;
    @RealmField(name = "Element7")
    private String element7;
    @RealmField(name = "Element8")
    private String element8;
    @RealmField(name = "Element9")
    private String element9;
    @RealmField(name = "Element10")
    private String element10;

    /**
     * Takes the owning Item's id. This class never makes one, so callers must pass it.
     */
    public ItemTab7(String id) {
        this.id = id;
    }

    // Slots 0..8 pick a field; any other slot falls through to the last one.
    public String getValue(int slot) {
        switch (slot) {
            case 0: return element1;
            case 1: return element2;
            case 2: return element3;
            case 3: return element4;
            case 4: return element5;
            case 5: return element6;
            case 6: return element7;
            case 7: return element8;
            case 8: return element9;
            // Slot 9 ends here, and so does any negative or larger slot; none is rejected.
            default: return element10;
        }
    }

    /**
     * Must mirror getValue slot for slot; any slot outside 0..8 writes the last field.
     */
    public void setValue(int slot, String value) {
        switch (slot) {
            case 0: element1 = value; break;
            case 1: element2 = value; break;
            case 2: element3 = value; break;
            case 3: element4 = value; break;
            case 4: element5 = value; break;
            case 5: element6 = value; break;
            case 6: element7 = value; break;
            case 7: element8 = value; break;
            case 8: element9 = value; break;
            // So writing slot 12 or -1 overwrites slot 9's value.
            default: element10 = value; break;
        }
    }
}
