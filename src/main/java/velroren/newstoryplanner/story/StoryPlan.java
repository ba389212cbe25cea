/*
 * Holds one story plan as a Realm object whose values pass from each Java field through a
 * realmGet$/realmSet$ pair, then a readable getter or setter, then an index helper. Apart from
 * title and status, the text fields form two groups of ten and the other int fields form one group
 * of ten. Each group is addressed by slot numbers 0 to 9, so code working by slot and code working
 * by name reach the same field. Title and status can be reached only by name. New instances start
 * with status 8 whichever constructor is used.
 */
package velroren.newstoryplanner.story;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.velroren_newstoryplanner_story_StoryPlanRealmProxyInterface;

/**
 * Realm-backed story plan. Each stored field has a realmGet$/realmSet$ accessor pair from its
 * Realm proxy interface, plus readable wrappers and index-based helpers below.
 */
public class StoryPlan extends RealmObject
        implements velroren_newstoryplanner_story_StoryPlanRealmProxyInterface {
    /**
     * Realm stores this field's column under the name Id rather than title, so renaming the
     * annotation changes the schema existing files were written with.
     */
    @RealmField(name = "Id")
    private String title;
    private String summary;
    private String notes;
    private String tagline;
    private String genre;
    private String tone;
    private String perspective;
    /**
     * Status belongs to no indexed group, so getIntAt and setIntAt never touch it.
     */
    private int status;
    private String location;
    private String era;
    private String world;
    private String setting;
    private String character;
    private String conflict;
    private String theme;
    private String plot;
    private String ending;
    private String hook;
    private String outline;
    /**
     * wordTarget, chapterCount, depth, sequence, order, sceneCount, priority, progress, rating and
     * position are the ten int slots; their declaration order differs from their slot order.
     */
    private int wordTarget;
    private int chapterCount;
    private int depth;
    private int sequence;
    private int order;
    private String setup;
    private int sceneCount;
    private int priority;
    private String style;
    private int progress;
    private String mood;
    private int rating;
    private int position;

    /**
     * Realm needs a public no-argument constructor to create instances when reading rows, and the
     * one-argument constructor chains here as well.
     */
    public StoryPlan() {
        // Every new plan starts with status 8, set through realmSet$status.
        realmSet$status(8);
    }

    public StoryPlan(String title) {
        // Calling this() first applies the status default before the title is stored.
        this();
        realmSet$title(title);
    }

    /**
     * The realmGet$/realmSet$ accessors are the ones the Realm proxy interface requires. The
     * readable getters and setters below only delegate to them, so keep each pair pointing at the
     * same field.
     */
    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    /**
     * Title has no slot in any index helper, so only getTitle and this accessor read it.
     */
    @Override
    public String realmGet$title() {
        return title;
    }

    /**
     * Tagline is slot 7 of the second text group.
     */
    @Override
    public void realmSet$tagline(String tagline) { this.tagline = tagline;}

    @Override
    public String realmGet$tagline() { return this.tagline;}

    /**
     * Summary is slot 0 of the first text group.
     */
    @Override
    public void realmSet$summary(String summary) {
        this.summary = summary;
    }

    @Override
    public String realmGet$summary() {
        return summary;
    }

    /**
     * Notes is slot 1 of the first text group.
     */
    @Override
    public void realmSet$notes(String notes) {
        this.notes = notes;}

    @Override
    public String realmGet$notes() {
        return notes;
    }

    /**
     * Genre is slot 0 of the second text group, and tone just below is slot 1.
     */
    @Override
    public void realmSet$genre(String genre) { this.genre = genre;}

    @Override
    public String realmGet$genre() { return genre;}

    @Override
    public void realmSet$tone(String tone) {
        this.tone = tone;
    }

    @Override
    public String realmGet$tone() { return tone;}

    /**
     * Perspective is slot 2 of the second text group.
     */
    @Override
    public void realmSet$perspective(String perspective) {
        this.perspective = perspective;
    }

    @Override
    public String realmGet$perspective() { return perspective;}

    /**
     * Setting is slot 3 of the first text group.
     */
    @Override
    public void realmSet$setting(String setting) { this.setting = setting;}

    @Override
    public String realmGet$setting() { return setting;}

    /**
     * Mood is slot 3 of the second text group.
     */
    @Override
    public void realmSet$mood(String mood) {
        this.mood = mood;
    }

    @Override
    public String realmGet$mood() { return mood;}

    /**
     * Location is slot 5 of the second text group.
     */
    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public String realmGet$location() { return location;}

    /**
     * Progress is slot 7 of the int group, and position below is slot 6.
     */
    @Override
    public void realmSet$progress(int progress) {
        this.progress = progress;
    }

    @Override
    public int realmGet$progress() { return progress;}

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

    @Override
    public int realmGet$position() { return position;}

    /**
     * Era is slot 6 and world is slot 8 of the second text group.
     */
    @Override
    public void realmSet$era(String era) { this.era = era;}

    @Override
    public String realmGet$era() { return era;}

    @Override
    public void realmSet$world(String world) { this.world = world;}

    @Override
    public String realmGet$world() { return world;}

    /**
     * Style is slot 4 of the second text group.
     */
    @Override
    public void realmSet$style(String style) {
        this.style = style;
    }

    @Override
    public String realmGet$style() { return style;}

    /**
     * Plot, character and conflict are slots 8, 5 and 6 of the first text group.
     */
    @Override
    public void realmSet$plot(String plot) { this.plot = plot;}

    @Override
    public String realmGet$plot() { return plot;}

    @Override
    public void realmSet$character(String character) { this.character = character;}

    @Override
    public String realmGet$character() { return character;}

    @Override
    public void realmSet$conflict(String conflict) { this.conflict = conflict;}

    @Override
    public String realmGet$conflict() { return conflict;}

    /**
     * Outline is slot 2 and hook is slot 4 of the first text group.
     */
    @Override
    public void realmSet$outline(String outline) {
        this.outline = outline;
    }

    @Override
    public String realmGet$outline() {
        return outline;
    }

    @Override
    public void realmSet$hook(String hook) { this.hook = hook;}

    @Override
    public String realmGet$hook() { return hook;}

    /**
     * chapterCount, depth and sceneCount are int slots 2, 9 and 4.
     */
    @Override
    public void realmSet$chapterCount(int chapterCount) { this.chapterCount = chapterCount;}

    @Override
    public int realmGet$chapterCount() { return chapterCount;}

    @Override
    public void realmSet$depth(int depth) { this.depth = depth;}

    @Override
    public int realmGet$depth() { return depth;}

    @Override
    public void realmSet$sceneCount(int sceneCount) { this.sceneCount = sceneCount;}

    @Override
    public int realmGet$sceneCount() { return sceneCount;}

    /**
     * wordTarget is int slot 3.
     */
    @Override
    public void realmSet$wordTarget(int wordTarget) {
        this.wordTarget = wordTarget;
    }

    @Override
    public int realmGet$wordTarget() { return wordTarget;}

    /**
     * Theme is slot 7 of the first text group.
     */
    @Override
    public void realmSet$theme(String theme) { this.theme = theme;}

    @Override
    public String realmGet$theme() { return theme;}

    /**
     * Ending is slot 9 of the first text group and also receives every out-of-range index.
     */
    @Override
    public void realmSet$ending(String ending) { this.ending = ending;}

    @Override
    public String realmGet$ending() { return ending;}

    /**
     * Sequence is int slot 1, and setup below is slot 9 of the second text group.
     */
    @Override
    public void realmSet$sequence(int sequence) { this.sequence = sequence;}

    @Override
    public int realmGet$sequence() { return sequence;}

    @Override
    public void realmSet$setup(String setup) { this.setup = setup;}

    @Override
    public String realmGet$setup() { return setup;}

    /**
     * Order is int slot 8; getIntAt reads it through this accessor directly rather than through
     * getOrder.
     */
    @Override
    public void realmSet$order(int order) { this.order = order;}

    @Override
    public int realmGet$order() { return order;}

    /**
     * Rating is int slot 5 and priority is int slot 0.
     */
    @Override
    public void realmSet$rating(int rating) {
        this.rating = rating;
    }

    @Override
    public int realmGet$rating() { return rating;}

    @Override
    public void realmSet$priority(int priority) {
        this.priority = priority;
    }

    @Override
    public int realmGet$priority() { return priority;}

    /**
     * The constructors write status through this setter, so on a newly created instance it returns
     * 8 until changed.
     */
    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public int realmGet$status() { return status;}


    // Helper: set first text at idx (maps to realm fields)
    public void setFirstTextAt(int idx, String value) {
        // Slots 0 to 8 each map to one field; any other index, including negatives and values of
        // 10 or more, falls to default and writes ending. For example, setFirstTextAt(9, "x") and
        // setFirstTextAt(-1, "x") both overwrite ending.
        switch (idx) {
            case 0: setSummary(value); break;
            case 1: setNotes(value); break;
            case 2: setOutline(value); break;
            case 3: setSetting(value); break;
            case 4: setHook(value); break;
            case 5: setCharacter(value); break;
            case 6: setConflict(value); break;
            case 7: setTheme(value); break;
            case 8: setPlot(value); break;
            default: setEnding(value); break;
        }
    }


    // Return first-text values by index
    public String getFirstTextAt(int idx) {
        // Mirrors setFirstTextAt slot for slot, so writing slot n and reading slot n returns the
        // same value; change both switches together or the slots drift apart.
        switch (idx) {
            case 0: return getSummary();
            case 1: return getNotes();
            case 2: return getOutline();
            case 3: return getSetting();
            case 4: return getHook();
            case 5: return getCharacter();
            case 6: return getConflict();
            case 7: return getTheme();
            case 8: return getPlot();
            default: return getEnding();
        }
    }

    // Second-text getters
    public String getSecondTextAt(int idx) {
        // Any index outside 0 to 8 returns setup; for example, idx 10 and idx -3 both read setup.
        switch (idx) {
            case 0: return getGenre();
            case 1: return getTone();
            case 2: return getPerspective();
            case  3: return getMood();
            case 4: return getStyle();
            case 5: return getLocation();
            case 6: return getEra();
            case 7: return getTagline();
            case 8: return getWorld();
            default: return getSetup();
        }
    }

    // Helper: set second text at idx (maps to realm fields)
    public void setSecondTextAt(int idx, String value) {
        // Uses the same slot order as getSecondTextAt: 0 genre, 1 tone, 2 perspective, 3 mood, 4
        // style, 5 location, 6 era, 7 tagline, 8 world, and anything else setup.
        switch (idx) {
            case 0: setGenre(value); break;
            case 1: setTone(value); break;
            case 2: setPerspective(value); break;
            case 3: setMood(value); break;
            case 4: setStyle(value); break;
            case 5: setLocation(value); break;
            case 6: setEra(value); break;
            case 7: setTagline(value); break;
            case 8: setWorld(value); break;
            default: setSetup(value); break;
        }
    }


    // Int getters
    public int getIntAt(int idx) {
        // Any index outside 0 to 8 returns depth, so a caller cannot tell slot 9 from a bad index.
        // For example, getIntAt(42) returns the same value as getIntAt(9).
        switch (idx) {
            case 0: return getPriority();
            case 1: return getSequence();
            case 2: return getChapterCount();
            case 3: return getWordTarget();
            case 4: return getSceneCount();
            case 5: return getRating();
            case 6: return getPosition();
            case 7: return getProgress();
            case 8: return realmGet$order();
            default: return getDepth();
        }
    }

    // Helper: set one of the int fields by index
    public void setIntAt(int idx, int value) {
        // Inverse of getIntAt: after setIntAt(3, 80000), getIntAt(3) returns 80000 through
        // wordTarget, and setIntAt(15, 2) overwrites depth.
        switch (idx) {
            case 0: setPriority(value); break;
            case 1: setSequence(value); break;
            case 2: setChapterCount(value); break;
            case 3: setWordTarget(value); break;
            case 4: setSceneCount(value); break;
            case 5: setRating(value); break;
            case 6: setPosition(value); break;
            case 7: setProgress(value); break;
            case 8: setOrder(value); break;
            default: setDepth(value); break;
        }
    }


    // Explicit getters
    public int getPriority() { return realmGet$priority(); }
    /**
     * Getters call realmGet$ rather than reading the field, because on a managed instance Realm's
     * generated proxy overrides those methods to read the stored row.
     */
    public int getSequence() { return realmGet$sequence(); }
    public int getChapterCount() { return realmGet$chapterCount(); }
    public int getWordTarget() { return realmGet$wordTarget(); }
    public int getDepth() { return realmGet$depth(); }
    public int getSceneCount() { return realmGet$sceneCount(); }
    public int getRating() { return realmGet$rating(); }
    public int getPosition() { return realmGet$position(); }
    public int getProgress() { return realmGet$progress(); }
    /**
     * getOrder and realmGet$order reach the same field, so either may be used in the index
     * helpers.
     */
    public int getOrder() { return realmGet$order(); }
    public String getTitle() { return realmGet$title(); }
    public String getTagline() { return realmGet$tagline(); }
    public String getSetup() { return realmGet$setup(); }
    public String getSummary() { return realmGet$summary(); }
    public String getNotes() { return realmGet$notes(); }
    public String getGenre() { return realmGet$genre(); }
    public String getTone() { return realmGet$tone(); }
    public String getWorld() { return realmGet$world(); }
    public String getStyle() { return realmGet$style(); }
    public String getPerspective() { return realmGet$perspective(); }
    public String getSetting() { return realmGet$setting(); }
    public String getEra() { return realmGet$era(); }
    public String getLocation() { return realmGet$location(); }
    public String getMood() { return realmGet$mood(); }
    public String getCharacter() { return realmGet$character(); }
    public String getConflict() { return realmGet$conflict(); }
    public String getTheme() { return realmGet$theme(); }
    public String getOutline() { return realmGet$outline(); }
    public String getPlot() { return realmGet$plot(); }
    public String getHook() { return realmGet$hook(); }
    public String getEnding() { return realmGet$ending(); }

    // Setters
    public void setTagline(String tagline) { realmSet$tagline(tagline); }
    /**
     * Setters go through realmSet$, so on a managed instance each call writes the stored row and
     * must run inside a Realm write transaction.
     */
    public void setSetup(String setup) { realmSet$setup(setup); }
    public void setSummary(String summary) { realmSet$summary(summary); }
    public void setNotes(String notes) { realmSet$notes(notes); }
    public void setGenre(String genre) { realmSet$genre(genre); }
    public void setTone(String tone) { realmSet$tone(tone); }
    public void setWorld(String world) { realmSet$world(world); }
    public void setStyle(String style) { realmSet$style(style); }
    public void setPerspective(String perspective) { realmSet$perspective(perspective); }
    public void setSetting(String setting) { realmSet$setting(setting); }
    public void setEra(String era) { realmSet$era(era); }
    public void setLocation(String location) { realmSet$location(location); }
    public void setMood(String mood) { realmSet$mood(mood); }
    public void setCharacter(String character) { realmSet$character(character); }
    public void setConflict(String conflict) { realmSet$conflict(conflict); }
    public void setTheme(String theme) { realmSet$theme(theme); }
    public void setOutline(String outline) { realmSet$outline(outline); }
    public void setPlot(String plot) { realmSet$plot(plot); }
    public void setHook(String hook) { realmSet$hook(hook); }
    public void setEnding(String ending) { realmSet$ending(ending); }
    /**
     * The int setters are the same ones setIntAt selects by slot, so name-based and slot-based
     * writes share one path.
     */
    public void setPosition(int position) { realmSet$position(position); }
    public void setChapterCount(int chapterCount) { realmSet$chapterCount(chapterCount); }
    public void setSceneCount(int sceneCount) { realmSet$sceneCount(sceneCount); }
    public void setWordTarget(int wordTarget) { realmSet$wordTarget(wordTarget); }
    public void setSequence(int sequence) { realmSet$sequence(sequence); }
    public void setPriority(int priority) { realmSet$priority(priority); }
    public void setRating(int rating) { realmSet$rating(rating); }
    public void setDepth(int depth) { realmSet$depth(depth); }
    public void setOrder(int order) { realmSet$order(order); }
    public void setProgress(int progress) { realmSet$progress(progress); }
}
