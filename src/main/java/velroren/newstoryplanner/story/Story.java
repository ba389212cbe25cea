/*
 * Realm-persisted story holding a string id, twenty text fields, ten integer counts and an integer
 * status. Besides named getters and setters, it offers three indexed views, each mapping indices 0
 * to 8 to nine fields and every other index to a tenth: getTextAt/setTextAt over name through
 * notes, getLabelAt/setLabelAt over prologue through tagline, and getCountAt/setCountAt over pages
 * through difficulty. Each indexed setter delegates to a named setter, and each get/set pair
 * shares one mapping, so setXAt(i, v) followed by getXAt(i) returns v for any int i. Status has no
 * getter or setter in this class.
 */
package velroren.newstoryplanner.story;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;

public class Story extends RealmObject {
    @RealmField(name = "Id")
    private String id;
    /**
     * Text slot 0 in getTextAt/setTextAt; genre through ending follow as slots 1 to 8, and notes
     * is the catch-all for every other index.
     */
    private String name;
    private String genre;
    private String setting;
    private String premise;
    private String conflict;
    private String theme;
    private String tone;
    private String pointOfView;
    private String ending;
    private String notes;
    /**
     * Label slot 0; epilogue to logline are slots 1 to 8 and tagline takes any other index in
     * getLabelAt/setLabelAt.
     */
    private String prologue;
    private String epilogue;
    private String outline;
    private String hook;
    private String twist;
    private String climax;
    private String resolution;
    private String mood;
    private String logline;
    private String tagline;
    /**
     * Set to 1 by both constructors rather than left at the int default 0; no indexed accessor
     * reaches it.
     */
    private int status;
    /**
     * Count slot 0; wordCount to duration are slots 1 to 8 and difficulty takes any other index in
     * getCountAt/setCountAt.
     */
    private int pages;
    private int wordCount;
    private int chapterCount;
    private int sceneCount;
    private int characterCount;
    private int priority;
    private int progress;
    private int rating;
    private int duration;
    private int difficulty;

    /**
     * Leaves id null; only Story(String) assigns it, and no setter for id exists.
     */
    public Story() {
        // Both constructors assign status 1, so every new instance starts with the same status
        // whichever constructor is used.
        this.status = 1;
    }

    public Story(String id) {
        this.status = 1;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getGenre() {
        return genre;
    }

    public String getSetting() {
        return setting;
    }

    public String getPremise() {
        return premise;
    }

    public String getConflict() {
        return conflict;
    }

    public String getTheme() {
        return theme;
    }

    public String getTone() {
        return tone;
    }

    public String getPointOfView() {
        return pointOfView;
    }

    public String getEnding() {
        return ending;
    }

    public String getNotes() {
        return notes;
    }

    public String getPrologue() {
        return prologue;
    }

    public String getEpilogue() {
        return epilogue;
    }

    public String getOutline() {
        return outline;
    }

    public String getHook() {
        return hook;
    }

    public String getTwist() {
        return twist;
    }

    public String getClimax() {
        return climax;
    }

    public String getResolution() {
        return resolution;
    }

    public String getMood() {
        return mood;
    }

    public String getLogline() {
        return logline;
    }

    public String getTagline() {
        return tagline;
    }

    public int getPages() {
        return pages;
    }

    public int getWordCount() {
        return wordCount;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public int getSceneCount() {
        return sceneCount;
    }

    public int getCharacterCount() {
        return characterCount;
    }

    public int getPriority() {
        return priority;
    }

    public int getProgress() {
        return progress;
    }

    public int getRating() {
        return rating;
    }

    public int getDuration() {
        return duration;
    }

    public int getDifficulty() {
        return difficulty;
    }

    /**
     * Sits apart from the other label setters but is the one setLabelAt calls for index 3.
     */
    public void setHook(String hook) {
        this.hook = hook;
    }

    // Indices 0..8 select a field; any other index falls through to notes
    public void setTextAt(int index, String value) {
        // Negative indices also reach the default, e.g. setTextAt(-1, "x") overwrites notes, as
        // does setTextAt(9, "x").
        switch (index) {
            case 0:
                // Each case goes through the named setter, so indexed and named writes share one
                // code path per field.
                setName(value);
                break;
            case 1:
                setGenre(value);
                break;
            case 2:
                setSetting(value);
                break;
            case 3:
                setPremise(value);
                break;
            case 4:
                setConflict(value);
                break;
            case 5:
                setTheme(value);
                break;
            case 6:
                setTone(value);
                break;
            case 7:
                setPointOfView(value);
                break;
            case 8:
                setEnding(value);
                break;
            default:
                setNotes(value);
                break;
        }
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setGenre(String value) {
        this.genre = value;
    }

    public void setSetting(String value) {
        this.setting = value;
    }

    public void setPremise(String value) {
        this.premise = value;
    }

    public void setConflict(String value) {
        this.conflict = value;
    }

    public void setTheme(String value) {
        this.theme = value;
    }

    public void setTone(String value) {
        this.tone = value;
    }

    public void setPointOfView(String value) {
        this.pointOfView = value;
    }

    public void setEnding(String value) {
        this.ending = value;
    }

    public void setNotes(String value) { this.notes = value; }

    public void setPrologue(String value) { this.prologue = value; }

    public void setEpilogue(String value) { this.epilogue = value; }

    public void setOutline(String value) { this.outline = value; }


    public void setTwist(String value) { this.twist = value; }

    public void setClimax(String value) { this.climax = value; }

    public void setResolution(String value) {
        this.resolution = value;
    }

    public void setMood(String value) {
        this.mood = value;
    }

    public void setLogline(String value) {
        this.logline = value;
    }

    public void setTagline(String value) {
        this.tagline = value;
    }

    public void setPages(int value) {
        this.pages = value;
    }

    public void setWordCount(int value) {
        this.wordCount = value;
    }

    public void setChapterCount(int value) {
        this.chapterCount = value;
    }

    public void setSceneCount(int value) {
        this.sceneCount = value;
    }

    public void setCharacterCount(int value) {
        this.characterCount = value;
    }

    public void setPriority(int value) {
        this.priority = value;
    }

    public void setProgress(int value) {
        this.progress = value;
    }

    public void setRating(int value) {
        this.rating = value;
    }

    public void setDuration(int value) {
        this.duration = value;
    }

    public void setDifficulty(int value) {
        this.difficulty = value;
    }

    /**
     * Mirror of setTextAt using the same index-to-field table, so getTextAt(4) returns conflict
     * and getTextAt(12) returns notes; out-of-range indices never throw.
     */
    public String getTextAt(int index) {
        switch (index) {
            case 0:
                return name;
            case 1:
                return genre;
            case 2:
                return setting;
            case 3:
                return premise;
            case 4:
                return conflict;
            case 5:
                return theme;
            case 6:
                return tone;
            case 7:
                return pointOfView;
            case 8:
                return ending;
            default:
                // Index 9, or any value outside 0 to 8, lands here, so a loop over 0 to 9 visits
                // each of the ten text fields once.
                return notes;
        }
    }

    /**
     * Reads the second group of ten text fields: getLabelAt(3) returns hook, getLabelAt(8) returns
     * logline, and any index outside 0 to 8 returns tagline.
     */
    public String getLabelAt(int index) {
        switch (index) {
            case 0:
                return prologue;
            case 1:
                return epilogue;
            case 2:
                return outline;
            case 3:
                return hook;
            case 4:
                return twist;
            case 5:
                return climax;
            case 6:
                return resolution;
            case 7:
                return mood;
            case 8:
                return logline;
            default:
                return tagline;
        }
    }

    /**
     * Writes through the named setters with the same table as getLabelAt, so a value stored at
     * index 5 is read back from climax; indices 9, 100 or -3 all land in tagline.
     */
    public void setLabelAt(int index, String value) {
        switch (index) {
            case 0:
                setPrologue(value);
                break;
            case 1:
                setEpilogue(value);
                break;
            case 2:
                setOutline(value);
                break;
            case 3:
                setHook(value);
                break;
            case 4:
                setTwist(value);
                break;
            case 5:
                setClimax(value);
                break;
            case 6:
                setResolution(value);
                break;
            case 7:
                setMood(value);
                break;
            case 8:
                setLogline(value);
                break;
            default:
                setTagline(value);
                break;
        }
    }

    /**
     * Returns one of ten int fields by index: getCountAt(2) gives chapterCount and getCountAt(9)
     * gives difficulty; status is not in the table.
     */
    public int getCountAt(int index) {
        switch (index) {
            case 0:
                return pages;
            case 1:
                return wordCount;
            case 2:
                return chapterCount;
            case 3:
                return sceneCount;
            case 4:
                return characterCount;
            case 5:
                return priority;
            case 6:
                return progress;
            case 7:
                return rating;
            case 8:
                return duration;
            default:
                return difficulty;
        }
    }

    /**
     * Counterpart of getCountAt; values are stored as given with no range check, so negative
     * counts or ratings are kept unchanged.
     */
    public void setCountAt(int index, int value) {
        switch (index) {
            case 0:
                setPages(value);
                break;
            case 1:
                setWordCount(value);
                break;
            case 2:
                setChapterCount(value);
                break;
            case 3:
                setSceneCount(value);
                break;
            case 4:
                setCharacterCount(value);
                break;
            case 5:
                setPriority(value);
                break;
            case 6:
                setProgress(value);
                break;
            case 7:
                setRating(value);
                break;
            case 8:
                setDuration(value);
                break;
            default:
                // Any index other than 0 to 8 writes difficulty, so a caller looping i from 0 to 9
                // sets each count exactly once.
                setDifficulty(value);
                break;
        }
    }

    public String getId() {
        return id;
    }
}
