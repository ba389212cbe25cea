/*
 * Holds one scene as a Realm record with the same layout and by-index pattern as StoryChapter. It
 * has a name stored under the "Id" column, ten slotted ints plus priority, and twenty strings
 * split into a text group and a secondary group of ten slots each. Each get-by-index shares one
 * slot table with its set-by-index, and public getters and setters wrap the realmGet$/realmSet$
 * pairs. Scenes add revision, heading, location, arc and intro, and lack pageNumber, body, title,
 * summary and ending. As a result, the same index on the two types often addresses different
 * fields.
 */
package velroren.newstoryplanner.story;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.velroren_newstoryplanner_story_StorySceneRealmProxyInterface;

/**
 * Realm model for one scene. It mirrors StoryChapter.
 */
public class StoryScene extends RealmObject
        implements velroren_newstoryplanner_story_StorySceneRealmProxyInterface {

    /**
     * Ints start at 0 and are stored unchecked. Every one except priority has one int slot; as in
     * a chapter, index is slot 5.
     */
    private int index;
    @RealmField(name = "Id")
    private String name;
    private int phase;
    /**
     * Revision exists only on scenes. It is the int that any index outside 0..8 reaches in
     * getIntByIndex/setIntByIndex.
     */
    private int revision;
    private int pages;
    private int progress;
    private int duration;
    private int weight;
    /**
     * Priority has no public accessor and no by-index slot; only realmGet$priority and
     * realmSet$priority touch it.
     */
    private int priority;
    private int order;
    private int rank;
    private int wordCount;

    /**
     * Plot through mood, together with arc, form the text slots, with plot as slot 0 and arc as
     * the fallback. Heading and location are declared among them but belong to the secondary
     * slots.
     */
    private String plot;
    private String heading;
    private String label;
    private String tag;
    private String setting;
    private String conflict;
    private String outline;
    private String theme;
    private String location;
    private String goal;
    private String mood;
    private String arc;
    /**
     * Subtitle through description are secondary slots, joined by heading (slot 6) and location
     * (slot 8).
     */
    private String subtitle;
    private String character;
    private String subplot;
    private String twist;
    private String hook;
    private String climax;
    private String intro;
    private String description;

    /**
     * This is Realm's required no-argument constructor. Priority starts at 3 here, not the 2 a
     * chapter gets.
     */
    public StoryScene() {
        this.realmSet$priority(3);
    }

    /**
     * Same order as StoryChapter's String constructor: priority first, then name. Example: new
     * StoryScene("Opening") gives priority 3, name "Opening", other ints 0 and strings null.
     */
    public StoryScene(String name) {
        this.realmSet$priority(3);
        this.realmSet$name(name);
    }

    // Indices 0..8 select a field; any other index selects the last one.
    public String getTextByIndex(final int ix) {
        // Example: ix 0 returns plot, ix 3 outline and ix 5 mood, while ix 9 or -2 return arc. In
        // a chapter, ix 0 and ix 3 return body and plot instead.
        switch (ix) {
            case 0:
                return this.getPlot();

            case 1:
                return this.getLabel();

            case 2:
                return this.getTag();

            case 3:
                return this.getOutline();

            case 4:
                return this.getSetting();

            case 5:
                return this.getMood();

            case 6:
                return this.getConflict();

            case 7:
                return this.getTheme();

            case 8:
                return this.getGoal();

            default:
                // Any index outside 0..8 reads arc; the switch rejects no index.
                return this.getArc();
        }
    }

    /**
     * Same table as getTextByIndex, so setTextByIndex(8, g) writes goal and an out-of-range index
     * overwrites arc.
     */
    public void setTextByIndex(final int ix, final String v) {
        switch (ix) {
            case 0:
                this.setPlot(v);
                break;

            case 1:
                this.setLabel(v);
                break;

            case 2:
                this.setTag(v);
                break;

            case 3:
                this.setOutline(v);
                break;

            case 4:
                this.setSetting(v);
                break;

            case 5:
                this.setMood(v);
                break;

            case 6:
                this.setConflict(v);
                break;

            case 7:
                this.setTheme(v);
                break;

            case 8:
                this.setGoal(v);
                break;

            default:
                this.setArc(v);
                break;
        }
    }

    /**
     * Slots 0..3 match a chapter's (character, subplot, twist, hook). From slot 4 on they differ:
     * climax is slot 4 here but slot 5 in a chapter.
     */
    public String getSecondaryByIndex(final int ix) {
        switch (ix) {
            case 0:
                return this.getCharacter();

            case 1:
                return this.getSubplot();

            case 2:
                return this.getTwist();

            case 3:
                return this.getHook();

            case 4:
                return this.getClimax();

            case 5:
                return this.getIntro();

            case 6:
                return this.getHeading();

            case 7:
                return this.getSubtitle();

            case 8:
                return this.getLocation();

            default:
                return this.getDescription();
        }
    }

    /**
     * Mirrors getSecondaryByIndex. For example, setSecondaryByIndex(5, s) writes intro and
     * setSecondaryByIndex(9, s) writes description.
     */
    public void setSecondaryByIndex(final int ix, final String v) {
        switch (ix) {
            case 0:
                this.setCharacter(v);
                break;

            case 1:
                this.setSubplot(v);
                break;

            case 2:
                this.setTwist(v);
                break;

            case 3:
                this.setHook(v);
                break;

            case 4:
                this.setClimax(v);
                break;

            case 5:
                this.setIntro(v);
                break;

            case 6:
                this.setHeading(v);
                break;

            case 7:
                this.setSubtitle(v);
                break;

            case 8:
                this.setLocation(v);
                break;

            default:
                this.setDescription(v);
                break;
        }
    }

    /**
     * Slots 0..5 match a chapter's int slots. From 6 on they shift: progress is 6 here and 7
     * there, pages 7 versus 8, and phase 8 versus the fallback, while revision takes the fallback.
     */
    public int getIntByIndex(final int ix) {
        switch (ix) {
            case 0:
                return this.getWeight();

            case 1:
                return this.getRank();

            case 2:
                return this.getDuration();

            case 3:
                return this.getOrder();

            case 4:
                return this.getWordCount();

            case 5:
                return this.getIndex();

            case 6:
                return this.getProgress();

            case 7:
                return this.getPages();

            case 8:
                return this.getPhase();

            default:
                return this.getRevision();
        }
    }

    /**
     * Stores v unchanged. For example, setIntByIndex(8, 2) sets phase to 2 and getIntByIndex(8)
     * then returns 2; any index outside 0..8 writes revision.
     */
    public void setIntByIndex(final int ix, final int v) {
        switch (ix) {
            case 0:
                this.setWeight(v);
                break;

            case 1:
                this.setRank(v);
                break;

            case 2:
                this.setDuration(v);
                break;

            case 3:
                this.setOrder(v);
                break;

            case 4:
                this.setWordCount(v);
                break;

            case 5:
                this.setIndex(v);
                break;

            case 6:
                this.setProgress(v);
                break;

            case 7:
                this.setPages(v);
                break;

            case 8:
                this.setPhase(v);
                break;

            default:
                this.setRevision(v);
                break;
        }
    }

    /**
     * Each getter and setter from here on passes straight to its realmGet$/realmSet$ pair, with no
     * null or range check.
     */
    public String getPlot() {
        return this.realmGet$plot();
    }

    public void setPlot(final String v) {
        this.realmSet$plot(v);
    }

    public String getLabel() {
        return this.realmGet$label();
    }

    public void setLabel(final String v) {
        this.realmSet$label(v);
    }

    public String getTag() {
        return this.realmGet$tag();
    }

    public void setTag(final String v) {
        this.realmSet$tag(v);
    }

    public String getSetting() {
        return this.realmGet$setting();
    }

    public void setSetting(final String v) {
        this.realmSet$setting(v);
    }

    public String getConflict() {
        return this.realmGet$conflict();
    }

    public void setConflict(final String v) {
        this.realmSet$conflict(v);
    }

    public String getOutline() {
        return this.realmGet$outline();
    }

    public void setOutline(final String v) {
        this.realmSet$outline(v);
    }

    public String getTheme() {
        return this.realmGet$theme();
    }

    public void setTheme(final String v) {
        this.realmSet$theme(v);
    }

    public String getGoal() {
        return this.realmGet$goal();
    }

    public void setGoal(final String v) {
        this.realmSet$goal(v);
    }

    /**
     * Heading exists only on scenes, as secondary slot 6.
     */
    public String getHeading() {
        return this.realmGet$heading();
    }

    public void setHeading(final String v) {
        this.realmSet$heading(v);
    }

    /**
     * Arc is the text fallback slot; a chapter uses goal in that position.
     */
    public String getArc() {
        return this.realmGet$arc();
    }

    public void setArc(final String v) {
        this.realmSet$arc(v);
    }

    public String getLocation() {
        return this.realmGet$location();
    }

    public void setLocation(final String v) {
        this.realmSet$location(v);
    }

    /**
     * Intro exists only on scenes, as secondary slot 5.
     */
    public String getIntro() {
        return this.realmGet$intro();
    }

    public void setIntro(final String v) {
        this.realmSet$intro(v);
    }

    public String getMood() {
        return this.realmGet$mood();
    }

    public void setMood(final String v) {
        this.realmSet$mood(v);
    }

    public String getSubtitle() {
        return this.realmGet$subtitle();
    }

    public void setSubtitle(final String v) {
        this.realmSet$subtitle(v);
    }

    public String getCharacter() {
        return this.realmGet$character();
    }

    public void setCharacter(final String v) {
        this.realmSet$character(v);
    }

    public String getSubplot() {
        return this.realmGet$subplot();
    }

    public void setSubplot(final String v) {
        this.realmSet$subplot(v);
    }

    public String getTwist() {
        return this.realmGet$twist();
    }

    public void setTwist(final String v) {
        this.realmSet$twist(v);
    }

    public String getHook() {
        return this.realmGet$hook();
    }

    public void setHook(final String v) {
        this.realmSet$hook(v);
    }

    public String getClimax() {
        return this.realmGet$climax();
    }

    public void setClimax(final String v) {
        this.realmSet$climax(v);
    }

    public String getDescription() {
        return this.realmGet$description();
    }

    public void setDescription(final String v) {
        this.realmSet$description(v);
    }

    public int getIndex() {
        return this.realmGet$index();
    }

    public void setIndex(final int v) {
        this.realmSet$index(v);
    }

    /**
     * Returns null for a scene built with the no-argument constructor, since nothing else in this
     * class writes name.
     */
    public String getName() {
        return this.realmGet$name();
    }

    public int getPhase() {
        return this.realmGet$phase();
    }

    public void setPhase(final int v) {
        this.realmSet$phase(v);
    }

    /**
     * Revision is reached by setRevision and by any int index outside 0..8.
     */
    public int getRevision() {
        return this.realmGet$revision();
    }

    public void setRevision(final int v) {
        this.realmSet$revision(v);
    }

    public int getPages() {
        return this.realmGet$pages();
    }

    public void setPages(final int v) {
        this.realmSet$pages(v);
    }

    public int getProgress() {
        return this.realmGet$progress();
    }

    public void setProgress(final int v) {
        this.realmSet$progress(v);
    }

    public int getDuration() {
        return this.realmGet$duration();
    }

    public void setDuration(final int v) {
        this.realmSet$duration(v);
    }

    public int getWeight() {
        return this.realmGet$weight();
    }

    public void setWeight(final int v) {
        this.realmSet$weight(v);
    }

    public int getOrder() {
        return this.realmGet$order();
    }

    public void setOrder(final int v) {
        this.realmSet$order(v);
    }

    public int getRank() {
        return this.realmGet$rank();
    }

    public void setRank(final int v) {
        this.realmSet$rank(v);
    }

    public int getWordCount() {
        return this.realmGet$wordCount();
    }

    public void setWordCount(final int v) {
        this.realmSet$wordCount(v);
    }

    // Realm proxy accessors.

    @Override
    public int realmGet$index() {
        // When the accessors are not overridden, this base pair reads and writes the plain field.
        // Every public getter and setter ends at one of these pairs.
        return this.index;
    }


    @Override
    public void realmSet$index(final int value) {
        this.index = value;
    }


    @Override
    public String realmGet$name() {
        return this.name;
    }


    @Override
    public void realmSet$name(final String value) {
        this.name = value;
    }


    @Override
    public int realmGet$phase() {
        return this.phase;
    }


    @Override
    public void realmSet$phase(final int value) {
        this.phase = value;
    }


    @Override
    public int realmGet$revision() {
        return this.revision;
    }


    @Override
    public void realmSet$revision(final int value) {
        this.revision = value;
    }


    @Override
    public int realmGet$priority() {
        return this.priority;
    }


    @Override
    public void realmSet$priority(final int value) {
        // Both constructors call this with 3, replacing the field's Java default of 0.
        this.priority = value;
    }


    @Override
    public int realmGet$pages() {
        return this.pages;
    }


    @Override
    public void realmSet$pages(final int value) {
        this.pages = value;
    }


    @Override
    public int realmGet$progress() {
        return this.progress;
    }


    @Override
    public void realmSet$progress(final int value) {
        this.progress = value;
    }


    @Override
    public int realmGet$duration() {
        return this.duration;
    }


    @Override
    public void realmSet$duration(final int value) {
        this.duration = value;
    }


    @Override
    public int realmGet$weight() {
        return this.weight;
    }


    @Override
    public void realmSet$weight(final int value) {
        this.weight = value;
    }


    @Override
    public int realmGet$order() {
        return this.order;
    }


    @Override
    public void realmSet$order(final int value) {
        this.order = value;
    }


    @Override
    public int realmGet$rank() {
        return this.rank;
    }


    @Override
    public void realmSet$rank(final int value) {
        this.rank = value;
    }


    @Override
    public int realmGet$wordCount() {
        return this.wordCount;
    }


    @Override
    public void realmSet$wordCount(final int value) {
        this.wordCount = value;
    }


    @Override
    public String realmGet$plot() {
        return this.plot;
    }


    @Override
    public void realmSet$plot(final String value) {
        this.plot = value;
    }


    @Override
    public String realmGet$heading() {
        return this.heading;
    }


    @Override
    public void realmSet$heading(final String value) {
        this.heading = value;
    }


    @Override
    public String realmGet$label() {
        return this.label;
    }


    @Override
    public void realmSet$label(final String value) {
        this.label = value;
    }


    @Override
    public String realmGet$tag() {
        return this.tag;
    }


    @Override
    public void realmSet$tag(final String value) {
        this.tag = value;
    }


    @Override
    public String realmGet$setting() {
        return this.setting;
    }


    @Override
    public void realmSet$setting(final String value) {
        this.setting = value;
    }


    @Override
    public String realmGet$conflict() {
        return this.conflict;
    }


    @Override
    public void realmSet$conflict(final String value) {
        this.conflict = value;
    }


    @Override
    public String realmGet$outline() {
        return this.outline;
    }


    @Override
    public void realmSet$outline(final String value) {
        this.outline = value;
    }


    @Override
    public String realmGet$theme() {
        return this.theme;
    }


    @Override
    public void realmSet$theme(final String value) {
        this.theme = value;
    }


    @Override
    public String realmGet$location() {
        // Secondary slot 8; a chapter has subtitle there.
        return this.location;
    }


    @Override
    public void realmSet$location(final String value) {
        this.location = value;
    }


    @Override
    public String realmGet$goal() {
        return this.goal;
    }


    @Override
    public void realmSet$goal(final String value) {
        this.goal = value;
    }


    @Override
    public String realmGet$mood() {
        return this.mood;
    }


    @Override
    public void realmSet$mood(final String value) {
        this.mood = value;
    }


    @Override
    public String realmGet$arc() {
        return this.arc;
    }


    @Override
    public void realmSet$arc(final String value) {
        this.arc = value;
    }


    @Override
    public String realmGet$subtitle() {
        return this.subtitle;
    }


    @Override
    public void realmSet$subtitle(final String value) {
        this.subtitle = value;
    }


    @Override
    public String realmGet$character() {
        return this.character;
    }


    @Override
    public void realmSet$character(final String value) {
        this.character = value;
    }


    @Override
    public String realmGet$subplot() {
        return this.subplot;
    }


    @Override
    public void realmSet$subplot(final String value) {
        this.subplot = value;
    }


    @Override
    public String realmGet$twist() {
        return this.twist;
    }


    @Override
    public void realmSet$twist(final String value) {
        this.twist = value;
    }


    @Override
    public String realmGet$hook() {
        return this.hook;
    }


    @Override
    public void realmSet$hook(final String value) {
        this.hook = value;
    }


    @Override
    public String realmGet$climax() {
        return this.climax;
    }


    @Override
    public void realmSet$climax(final String value) {
        this.climax = value;
    }


    @Override
    public String realmGet$intro() {
        return this.intro;
    }


    @Override
    public void realmSet$intro(final String value) {
        this.intro = value;
    }


    @Override
    public String realmGet$description() {
        return this.description;
    }


    @Override
    public void realmSet$description(final String value) {
        // Description is the fallback for any secondary index outside 0..8, as in a chapter.
        this.description = value;
    }
}
