package velroren.newstoryplanner.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;

import java.util.Date;
import java.util.UUID;

/**
 * Realm-persisted script of a project. Its text is a ScriptBody, kept in the script database under
 * the same id.
 */
public class Script extends RealmObject {
    @RealmField(name = "Id")
    private String id;
    private String name;
    private Date date;
    private Date lastOpened;
    /**
     * ProjectId is only a string link, and the script body is found separately under getId.
     */
    @RealmField(name = "ProjectId")
    private String projectId;

    /**
     * Each new script gets a fresh random UUID string as its id.
     */
    public Script() {
        // The constructor fills only the id, so name, date, lastOpened and projectId stay null
        // until set.
        this.id = UUID.randomUUID().toString();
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

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getLastOpened() {
        return lastOpened;
    }

    public void setLastOpened(Date lastOpened) {
        this.lastOpened = lastOpened;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
