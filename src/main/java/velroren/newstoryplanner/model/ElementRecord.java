package velroren.newstoryplanner.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

/**
 * Realm-persisted timeline event: one dated value of an item's timeline row, listed by the
 * project's timeline. The id is the one kept in the row's stored value.
 */
public class ElementRecord extends RealmObject {
    @PrimaryKey
    @RealmField(name = "Id")
    private String id;
    @RealmField(name = "CharacterId")
    private String itemId;
    @RealmField(name = "ProjectId")
    private String projectId;
    private String storyTitle;
    @RealmField(name = "Year")
    private int year;
    @RealmField(name = "Month")
    private int month;
    @RealmField(name = "Day")
    private int day;
    private String value;
    @RealmField(name = "HeaderId")
    private String header;
    private String hint;

    public ElementRecord(String id) {
        this.id = id;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
