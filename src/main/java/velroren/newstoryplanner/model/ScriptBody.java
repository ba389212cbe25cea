package velroren.newstoryplanner.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;

/**
 * Realm-persisted text of a script, stored under the script's id.
 */
public class ScriptBody extends RealmObject {
    @RealmField(name = "Id")
    private String id;
    private String content;

    /**
     * Must be given the owning Script's id, because this class never makes one.
     */
    public ScriptBody(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
