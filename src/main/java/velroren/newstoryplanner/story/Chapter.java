/*
 * Realm-persisted chapter holding a title, summary, notes and an integer position, keyed by a
 * string id fixed at construction.
 */
package velroren.newstoryplanner.story;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;

import java.util.UUID;

public class Chapter extends RealmObject {
    @RealmField(name = "Id")
    private String id;
    private String title;
    private String summary;
    @RealmField(name = "Type")
    private String notes;
    private int position;

    public Chapter() {
        // Passes a random UUID string to the String constructor, which also sets position to 0.
        this(UUID.randomUUID().toString());
    }

    public Chapter(String id) {
        this.id = id;
        this.position = 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

}
