/*
 * Holds one persisted record whose title goes to the Realm column Id, alongside twenty string
 * fields, ten int fields and an objectType set to 5 by both constructors. Named getters and
 * setters and three index-based get/set pairs (basic strings, ints, extra strings) give two routes
 * to the thirty value fields. In each pair, indices 0 to 8 map to nine fields and any other index
 * maps to a tenth. All routes finish in a realmGet$/realmSet$ call, so one field always has one
 * storage path. Neither title nor objectType is reachable by index.
 */
package velroren.newstoryplanner.story;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.velroren_newstoryplanner_story_StoryScene2RealmProxyInterface;

/**
 * This has the same field layout and slot maps as StoryChapter2 but a different objectType. Public
 * accessors go through the realmGet$/realmSet$ interface methods, so Realm's managed accessors are
 * used.
 */
public class StoryScene2 extends RealmObject
        implements velroren_newstoryplanner_story_StoryScene2RealmProxyInterface
{

    /**
     * Realm keeps this field in a column named Id. With no setTitle, it is null after the no-arg
     * constructor until realmSet$title runs.
     */
    @RealmField(name = "Id")
    private String title;
    /**
     * The basic string slot methods map index 3 to this field.
     */
    private String text;
    /**
     * The basic string slot methods map every index outside 0 to 8 here, so 9, 42 and -1 all reach
     * it.
     */
    private String detail;
    /**
     * The basic string slot methods map index 1 to this field.
     */
    private String tag;
    /**
     * The basic string slot methods map index 2 to this field.
     */
    private String label;
    /**
     * The extra string slot methods map index 5 to this field.
     */
    private String summary;
    /**
     * The int slot methods map index 7 to this field.
     */
    private int weight;
    /**
     * The int slot methods map index 2 to this field.
     */
    private int order;
    /**
     * The int slot methods map index 6 to this field.
     */
    private int priority;
    /**
     * The int slot methods map index 0 to this field.
     */
    private int position;
    /**
     * The int slot methods map index 4 to this field.
     */
    private int level;
    /**
     * The extra string slot methods map index 2 to this field.
     */
    private String description;
    /**
     * The int slot methods map index 8 to this field.
     */
    private int length;
    /**
     * The extra string slot methods map index 0 to this field.
     */
    private String content;
    /**
     * The extra string slot methods map index 1 to this field.
     */
    private String plot;
    /**
     * The extra string slot methods map index 8 to this field.
     */
    private String heading;
    /**
     * The extra string slot methods map index 3 to this field.
     */
    private String theme;
    /**
     * The extra string slot methods map every index outside 0 to 8 here.
     */
    private String subtitle;
    /**
     * The extra string slot methods map index 4 to this field.
     */
    private String genre;
    /**
     * The extra string slot methods map index 7 to this field.
     */
    private String location;
    /**
     * The extra string slot methods map index 6 to this field.
     */
    private String notes;
    /**
     * The basic string slot methods map index 0 to this field.
     */
    private String name;
    /**
     * The int slot methods map every index outside 0 to 8 here; apart from the name, this field
     * has nothing to do with their index argument.
     */
    private int index;
    /**
     * The int slot methods map index 3 to this field.
     */
    private int count;
    /**
     * The basic string slot methods map index 8 to this field.
     */
    private String category;
    /**
     * The int slot methods map index 1 to this field.
     */
    private int depth;
    /**
     * The basic string slot methods map index 4 to this field.
     */
    private String caption;
    /**
     * The basic string slot methods map index 5 to this field.
     */
    private String alias;
    /**
     * The int slot methods map index 5 to this field.
     */
    private int rank;
    /**
     * The basic string slot methods map index 7 to this field.
     */
    private String status;
    /**
     * The basic string slot methods map index 6 to this field.
     */
    private String kind;
    /**
     * Written only by realmSet$objectType. The constructors fix it at 5, and no index-based
     * accessor reaches it.
     */
    private int objectType;

    /**
     * Nothing but objectType is written, so title and the other strings start null and every int
     * slot reads 0 until set.
     */
    public StoryScene2(){
        this.realmSet$objectType(5);
    }

    /**
     * setTitle is stored without any check; a null argument gives the same title state as the
     * no-arg constructor.
     */
    public StoryScene2(String setTitle){
        this.realmSet$objectType(5);
        this.realmSet$title(setTitle);
    }

    /**
     * The named getters add no logic, so an unset field reads as null or 0 on an instance not
     * attached to a Realm.
     */
    public int getWeight() {
        return realmGet$weight();
    }

    public int getOrder() {
        return realmGet$order();
    }

    public int getPriority() {
        return realmGet$priority();
    }

    public int getLevel() {
        return realmGet$level();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public int getLength() {
        return realmGet$length();
    }

    public String getContent() {
        return realmGet$content();
    }

    public String getPlot() {
        return realmGet$plot();
    }

    public String getHeading() {
        return realmGet$heading();
    }

    public String getTheme() {
        return realmGet$theme();
    }

    public String getSubtitle() {
        return realmGet$subtitle();
    }

    public String getGenre() {
        return realmGet$genre();
    }

    public String getLocation() {
        return realmGet$location();
    }

    public String getNotes() {
        return realmGet$notes();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getIndex() {
        return realmGet$index();
    }

    public int getCount() {
        return realmGet$count();
    }

    public String getCategory() {
        return realmGet$category();
    }

    public int getDepth() {
        return realmGet$depth();
    }

    public String getCaption() {
        return realmGet$caption();
    }

    public String getAlias() {
        return realmGet$alias();
    }

    public int getRank() {
        return realmGet$rank();
    }

    public String getStatus() {
        return realmGet$status();
    }

    public String getKind() {
        return realmGet$kind();
    }

    /**
     * The value in the Id column is read only here among the named getters; the slot readers never
     * return it.
     */
    public String getTitle() {
        return realmGet$title();
    }

    public String getText() {
        return realmGet$text();
    }

    public String getDetail() {
        return realmGet$detail();
    }

    public String getTag() {
        return realmGet$tag();
    }

    public String getLabel() {
        return realmGet$label();
    }

    public String getSummary() {
        return realmGet$summary();
    }

    public int getPosition() {
        return realmGet$position();
    }

    /**
     * Indices 0 to 8 return name, tag, label, text, caption, alias, kind, status and category in
     * turn. Any other index, negative or past 8, returns detail, so no index throws. For example
     * getBasicFieldAt(6) returns getKind() and getBasicFieldAt(-3) returns getDetail().
     */
    public String getBasicFieldAt(int index) {
        String returnString = null;
        switch (index){
            case 0:
                returnString = this.getName();
                break;
            case 1:
                returnString = this.getTag();
                break;
            case 2:
                returnString = this.getLabel();
                break;
            case 3:
                returnString = this.getText();
                break;
            case 4:
                returnString = this.getCaption();
                break;
            case 5:
                returnString = this.getAlias();
                break;
            case 6:
                returnString = this.getKind();
                break;
            case 7:
                returnString = this.getStatus();
                break;
            case 8:
                returnString = this.getCategory();
                break;
            // Every out-of-range index ends here, not just 9.
            default:
                returnString = this.getDetail();
                break;
        }
        return returnString;
    }

    /**
     * Uses the same order as getBasicFieldAt, so a value written at index i reads back at i. Any
     * two out-of-range indices alias: setBasicFieldAt(15, s) then getBasicFieldAt(-1) returns s.
     */
    public void setBasicFieldAt(int index, String input){
        switch (index){
            case 0:
                this.setName(input);
                break;
            case 1:
                this.setTag(input);
                break;
            case 2:
                this.setLabel(input);
                break;
            case 3:
                this.setText(input);
                break;
            case 4:
                this.setCaption(input);
                break;
            case 5:
                this.setAlias(input);
                break;
            case 6:
                this.setKind(input);
                break;
            case 7:
                this.setStatus(input);
                break;
            case 8:
                this.setCategory(input);
                break;
            default:
                this.setDetail(input);
                break;
        }
    }

    /**
     * Indices 0 to 8 return position, depth, order, count, level, rank, priority, weight and
     * length; any other index returns the field named index, so getIntFieldAt(11) equals
     * getIndex().
     */
    public int getIntFieldAt(int index) {
        int returnint;
        switch (index){
            case 0:
                returnint = this.getPosition();
                break;
            case 1:
                returnint = this.getDepth();
                break;
            case 2:
                returnint = this.getOrder();
                break;
            case 3:
                returnint = this.getCount();
                break;
            case 4:
                returnint = this.getLevel();
                break;
            case 5:
                returnint = this.getRank();
                break;
            case 6:
                returnint = this.getPriority();
                break;
            case 7:
                returnint = this.getWeight();
                break;
            case 8:
                returnint = this.getLength();
                break;
            default:
                returnint = this.getIndex();
                break;
        }
        return returnint;
    }

    /**
     * Matches getIntFieldAt slot for slot: setIntFieldAt(0, 12) sets position, and
     * getIntFieldAt(0) then returns 12. Input is not range-checked.
     */
    public void setIntFieldAt(int index, int input) {
        switch (index){
            case 0:
                this.setPosition(input);
                break;
            case 1:
                this.setDepth(input);
                break;
            case 2:
                this.setOrder(input);
                break;
            case 3:
                this.setCount(input);
                break;
            case 4:
                this.setLevel(input);
                break;
            case 5:
                this.setRank(input);
                break;
            case 6:
                this.setPriority(input);
                break;
            case 7:
                this.setWeight(input);
                break;
            case 8:
                this.setLength(input);
                break;
            default:
                this.setIndex(input);
                break;
        }
    }

    /**
     * Indices 0 to 8 return content, plot, description, theme, genre, summary, notes, location and
     * heading; any other index returns subtitle. The basic and extra maps share no field and
     * together cover every string except title.
     */
    public String getExtraFieldAt(int index) {
        String returnString;
        switch (index){
            case 0:
                returnString = this.getContent();
                break;
            case 1:
                returnString = this.getPlot();
                break;
            case 2:
                returnString = this.getDescription();
                break;
            case 3:
                returnString = this.getTheme();
                break;
            case 4:
                returnString = this.getGenre();
                break;
            case 5:
                returnString = this.getSummary();
                break;
            case 6:
                returnString = this.getNotes();
                break;
            case 7:
                returnString = this.getLocation();
                break;
            case 8:
                returnString = this.getHeading();
                break;
            default:
                returnString = this.getSubtitle();
                break;
        }
        return returnString;
    }

    /**
     * Slot order matches getExtraFieldAt, so setExtraFieldAt(30, s) writes subtitle and
     * getExtraFieldAt(9) returns it.
     */
    public void setExtraFieldAt(int index, String input) {
        switch (index){
            case 0:
                this.setContent(input);
                break;
            case 1:
                this.setPlot(input);
                break;
            case 2:
                this.setDescription(input);
                break;
            case 3:
                this.setTheme(input);
                break;
            case 4:
                this.setGenre(input);
                break;
            case 5:
                this.setSummary(input);
                break;
            case 6:
                this.setNotes(input);
                break;
            case 7:
                this.setLocation(input);
                break;
            case 8:
                this.setHeading(input);
                break;
            default:
                this.setSubtitle(input);
                break;
        }
    }

    /**
     * Setters pass values to realmSet$ unchanged. For a Realm-managed instance the library only
     * allows these writes inside a write transaction, including writes made through the slot
     * setters.
     */
    public void setPosition(int input) {
        this.realmSet$position(input);
    }

    public void setDepth(int input) {
        this.realmSet$depth(input);
    }

    public void setOrder(int input) {
        this.realmSet$order(input);
    }

    public void setCount(int input) {
        this.realmSet$count(input);
    }

    public void setLevel(int input) {
        this.realmSet$level(input);
    }

    public void setRank(int input) {
        this.realmSet$rank(input);
    }

    public void setPriority(int input) {
        this.realmSet$priority(input);
    }

    public void setWeight(int input) {
        this.realmSet$weight(input);
    }

    public void setLength(int input) {
        this.realmSet$length(input);
    }

    public void setSummary(String input) {
        this.realmSet$summary(input);
    }

    public void setContent(String input) {
        this.realmSet$content(input);
    }

    public void setPlot(String input) {
        this.realmSet$plot(input);
    }

    public void setDescription(String input) {
        this.realmSet$description(input);
    }

    public void setTheme(String input) {
        this.realmSet$theme(input);
    }

    public void setSubtitle(String input) {
        this.realmSet$subtitle(input);
    }

    public void setGenre(String input) {
        this.realmSet$genre(input);
    }

    public void setNotes(String input) {
        this.realmSet$notes(input);
    }

    public void setLocation(String input) {
        this.realmSet$location(input);
    }

    public void setHeading(String input) {
        this.realmSet$heading(input);
    }

    public void setIndex(int input) {
        this.realmSet$index(input);
    }

    public void setCategory(String input) {
        this.realmSet$category(input);
    }

    public void setCaption(String input) {
        this.realmSet$caption(input);
    }

    public void setAlias(String input) {
        this.realmSet$alias(input);
    }

    public void setStatus(String input) {
        this.realmSet$status(input);
    }

    public void setKind(String input) {
        this.realmSet$kind(input);
    }

    public void setText(String input) {
        this.realmSet$text(input);
    }

    public void setTag(String input) {
        this.realmSet$tag(input);
    }

    public void setLabel(String input) {
        this.realmSet$label(input);
    }

    public void setDetail(String input) {
        this.realmSet$detail(input);
    }

    public void setName(String input) {
        this.realmSet$name(input);
    }


    /**
     * Without a Realm attached these bodies return the plain fields, each method touching only its
     * own.
     */
    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public String realmGet$detail() {
        return detail;
    }

    @Override
    public String realmGet$tag() {
        return tag;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public String realmGet$summary() {
        return summary;
    }

    @Override
    public int realmGet$weight() {
        return weight;
    }

    @Override
    public int realmGet$order() {
        return order;
    }

    @Override
    public int realmGet$priority() {
        return priority;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$plot() {
        return plot;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$theme() {
        return theme;
    }

    @Override
    public String realmGet$subtitle() {
        return subtitle;
    }

    @Override
    public String realmGet$genre() {
        return genre;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$heading() {
        return heading;
    }

    @Override
    public int realmGet$index() {
        return index;
    }

    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public int realmGet$depth() {
        return depth;
    }

    @Override
    public String realmGet$caption() {
        return caption;
    }

    @Override
    public String realmGet$alias() {
        return alias;
    }

    @Override
    public int realmGet$rank() {
        return rank;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$kind() {
        return kind;
    }

    @Override
    public int realmGet$length() {
        return length;
    }

    /**
     * This is the only read path for objectType, and it yields 5 unless realmSet$objectType is called
     * again.
     */
    @Override
    public int realmGet$objectType() {
        return objectType;
    }


    /**
     * Every realmSet$ body is a single unchecked assignment, so null strings and any int value are
     * stored as given; declaration order here has no effect.
     */
    @Override
    public void realmSet$content(String s) {
        this.content = s;
    }

    /**
     * setCount and setIntFieldAt(3, ...) both finish in this assignment.
     */
    @Override
    public void realmSet$count(int i) {
        this.count = i;
    }

    /**
     * Only the one-argument constructor calls this within this class.
     */
    @Override
    public void realmSet$title(String s) {
        this.title = s;
    }

    @Override
    public void realmSet$text(String s) {
        this.text = s;
    }

    @Override
    public void realmSet$detail(String s) {
        this.detail = s;
    }

    @Override
    public void realmSet$weight(int i) {
        this.weight = i;
    }

    @Override
    public void realmSet$order(int i) {
        this.order = i;
    }

    @Override
    public void realmSet$level(int i) {
        this.level = i;
    }

    @Override
    public void realmSet$description(String s) {
        this.description = s;
    }

    @Override
    public void realmSet$length(int i) {
        this.length = i;
    }

    @Override
    public void realmSet$name(String s) {
        this.name = s;
    }

    @Override
    public void realmSet$index(int i) {
        this.index = i;
    }

    @Override
    public void realmSet$rank(int i) {
        this.rank = i;
    }

    @Override
    public void realmSet$depth(int i) {
        this.depth = i;
    }

    @Override
    public void realmSet$heading(String s) {
        this.heading = s;
    }

    @Override
    public void realmSet$objectType(int i) {
        this.objectType = i;
    }

    @Override
    public void realmSet$tag(String s) {
        this.tag = s;
    }

    @Override
    public void realmSet$label(String s) {
        this.label = s;
    }

    @Override
    public void realmSet$summary(String s) {
        this.summary = s;
    }

    @Override
    public void realmSet$priority(int i) {
        this.priority = i;
    }

    @Override
    public void realmSet$notes(String s) {
        this.notes = s;
    }

    @Override
    public void realmSet$location(String s) {
        this.location = s;
    }

    @Override
    public void realmSet$category(String s) {
        this.category = s;
    }

    @Override
    public void realmSet$caption(String s) {
        this.caption = s;
    }

    @Override
    public void realmSet$alias(String s) {
        this.alias = s;
    }

    @Override
    public void realmSet$status(String s) {
        this.status = s;
    }

    @Override
    public void realmSet$position(int i) {
        this.position = i;
    }

    @Override
    public void realmSet$genre(String s) {
        this.genre = s;
    }

    @Override
    public void realmSet$plot(String s) {
        this.plot = s;
    }

    @Override
    public void realmSet$subtitle(String s) {
        this.subtitle = s;
    }

    @Override
    public void realmSet$theme(String s) {
        this.theme = s;
    }

    /**
     * setKind and setBasicFieldAt(6, ...) both finish in this assignment.
     */
    @Override
    public void realmSet$kind(String s) {
        this.kind = s;
    }

}
