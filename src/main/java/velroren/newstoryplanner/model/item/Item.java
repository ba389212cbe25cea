package velroren.newstoryplanner.model.item;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;

import java.util.UUID;

/**
 * Realm-persisted item of a project (a character, place, group...), built from a template. Its
 * values live in the eight ItemTab records stored under the same id.
 */
public class Item extends RealmObject {
    @RealmField(name = "Id")
    private String id;
    @RealmField(name = "Name")
    private String name;
    @RealmField(name = "Type")
    private String type;
    /**
     * ProjectId and TemplateId are plain string links, with no Realm reference behind them.
     */
    @RealmField(name = "ProjectId")
    private String projectId;
    @RealmField(name = "TemplateId")
    private String templateId;
    /**
     * Unlike the other fields, imagePath has no stored name set, so the schema keeps its Java
     * field name.
     */
    private String imagePath;

    /**
     * Each new item gets a fresh random UUID string as its id.
     */
    public Item() {
        // Every other field stays null until a setter runs.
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

    public void setType(String type) {
        this.type = type;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
