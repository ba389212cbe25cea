/*
 * Realm-persisted record holding a string id and text fields; name and summary are read and
 * written through accessors.
 */
package velroren.newstoryplanner.entity;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;

import java.util.UUID;

public class Category extends RealmObject {
    @RealmField(name = "Id")
    private String id;
    private String name;
    private String summary;
    private String type;
    private String description;
    private String notes;
    private String color;

    public Category() {
        // The no-arg form delegates to Category(String) with a random UUID, so every instance
        // built this way gets an id, and no setter exists to change it later.
        this(UUID.randomUUID().toString());
    }

    public Category(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
