package velroren.newstoryplanner.story;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.e3;

/**
 * Realm-backed story plan. Each stored field has a short-named accessor pair from e3, plus
 * readable wrappers and index-based helpers below.
 */
public class StoryPlan extends RealmObject implements e3{
    @RealmField(name = "Id")
    private String title;
    private String summary;
    private String notes;
    private String tagline;
    private String genre;
    private String tone;
    private String perspective;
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

    public StoryPlan() {
        // Every new plan starts with status 8, because M stores its argument in status.
        M(8);
    }

    public StoryPlan(String title) {
        // Runs the no-arg constructor first so the status default of 8 is set before the title.
        this();
        a(title);
    }

    /**
     * The short-named accessors are the ones e3 requires. The readable getters and setters below
     * only delegate to them, so keep each pair pointing at the same field.
     */
    @Override
    public void a(String title) {
        this.title = title;
    }

    @Override
    public String b() {
        return title;
    }

    @Override
    public void E(String tagline) { this.tagline = tagline;}

    @Override
    public String Y() { return this.tagline;}

    @Override
    public void j(String summary) {
        this.summary = summary;
    }

    @Override
    public String d() {
        return summary;
    }

    @Override
    public void e(String notes) {
        this.notes = notes;}

    @Override
    public String k() {
        return notes;
    }

    @Override
    public void L(String genre) { this.genre = genre;}

    @Override
    public String B() { return genre;}

    @Override
    public void W(String tone) {
        this.tone = tone;
    }

    @Override
    public String O() { return tone;}

    @Override
    public void g0(String perspective) {
        this.perspective = perspective;
    }

    @Override
    public String I() { return perspective;}

    @Override
    public void n(String setting) { this.setting = setting;}

    @Override
    public String t() { return setting;}

    @Override
    public void A(String mood) {
        this.mood = mood;
    }

    @Override
    public String U() { return mood;}

    @Override
    public void Z(String location) {
        this.location = location;
    }

    @Override
    public String w() { return location;}

    @Override
    public void z(int progress) {
        this.progress = progress;
    }

    @Override
    public int y() { return progress;}

    @Override
    public void Q(int position) {
        this.position = position;
    }

    @Override
    public int e0() { return position;}

    @Override
    public void h0(String era) { this.era = era;}

    @Override
    public String K() { return era;}

    @Override
    public void S(String world) { this.world = world;}

    @Override
    public String f0() { return world;}

    @Override
    public void N(String style) {
        this.style = style;
    }

    @Override
    public String d0() { return style;}

    @Override
    public void m(String plot) { this.plot = plot;}

    @Override
    public String g() { return plot;}

    @Override
    public void c(String character) { this.character = character;}

    @Override
    public String l() { return character;}

    @Override
    public void s(String conflict) { this.conflict = conflict;}

    @Override
    public String q() { return conflict;}

    @Override
    public void u(String outline) {
        this.outline = outline;
    }

    @Override
    public String p() {
        return outline;
    }

    @Override
    public void i(String hook) { this.hook = hook;}

    @Override
    public String f() { return hook;}

    @Override
    public void x(int chapterCount) { this.chapterCount = chapterCount;}

    @Override
    public int k0() { return chapterCount;}

    @Override
    public void j0(int depth) { this.depth = depth;}

    @Override
    public int H() { return depth;}

    @Override
    public void l0(int sceneCount) { this.sceneCount = sceneCount;}

    @Override
    public int G() { return sceneCount;}

    @Override
    public void D(int wordTarget) {
        this.wordTarget = wordTarget;
    }

    @Override
    public int C() { return wordTarget;}

    @Override
    public void r(String theme) { this.theme = theme;}

    @Override
    public String v() { return theme;}

    @Override
    public void o(String ending) { this.ending = ending;}

    @Override
    public String h() { return ending;}

    @Override
    public void F(int sequence) { this.sequence = sequence;}

    @Override
    public int a0() { return sequence;}

    @Override
    public void X(String setup) { this.setup = setup;}

    @Override
    public String R() { return setup;}

    @Override
    public void i0(int order) { this.order = order;}

    @Override
    public int J() { return order;}

    @Override
    public void b0(int rating) {
        this.rating = rating;
    }

    @Override
    public int T() { return rating;}

    @Override
    public void V(int priority) {
        this.priority = priority;
    }

    @Override
    public int P() { return priority;}

    @Override
    public void M(int status) {
        this.status = status;
    }

    @Override
    public int c0() { return status;}


    // Helper: set first text at idx (maps to realm fields)
    public void setFirstTextAt(int idx, String value) {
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
        switch (idx) {
            case 0: return getPriority();
            case 1: return getSequence();
            case 2: return getChapterCount();
            case 3: return getWordTarget();
            case 4: return getSceneCount();
            case 5: return getRating();
            case 6: return getPosition();
            case 7: return getProgress();
            case 8: return J();
            default: return getDepth();
        }
    }

    // Helper: set one of the int fields by index
    public void setIntAt(int idx, int value) {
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
    public int getPriority() { return P(); }
    public int getSequence() { return a0(); }
    public int getChapterCount() { return k0(); }
    public int getWordTarget() { return C(); }
    public int getDepth() { return H(); }
    public int getSceneCount() { return G(); }
    public int getRating() { return T(); }
    public int getPosition() { return e0(); }
    public int getProgress() { return y(); }
    public int getOrder() { return J(); }
    public String getTitle() { return b(); }
    public String getTagline() { return Y(); }
    public String getSetup() { return R(); }
    public String getSummary() { return d(); }
    public String getNotes() { return k(); }
    public String getGenre() { return B(); }
    public String getTone() { return O(); }
    public String getWorld() { return f0(); }
    public String getStyle() { return d0(); }
    public String getPerspective() { return I(); }
    public String getSetting() { return t(); }
    public String getEra() { return K(); }
    public String getLocation() { return w(); }
    public String getMood() { return U(); }
    public String getCharacter() { return l(); }
    public String getConflict() { return q(); }
    public String getTheme() { return v(); }
    public String getOutline() { return p(); }
    public String getPlot() { return g(); }
    public String getHook() { return f(); }
    public String getEnding() { return h(); }

    // Setters
    public void setTagline(String tagline) { E(tagline); }
    public void setSetup(String setup) { X(setup); }
    public void setSummary(String summary) { j(summary); }
    public void setNotes(String notes) { e(notes); }
    public void setGenre(String genre) { L(genre); }
    public void setTone(String tone) { W(tone); }
    public void setWorld(String world) { S(world); }
    public void setStyle(String style) { N(style); }
    public void setPerspective(String perspective) { g0(perspective); }
    public void setSetting(String setting) { n(setting); }
    public void setEra(String era) { h0(era); }
    public void setLocation(String location) { Z(location); }
    public void setMood(String mood) { A(mood); }
    public void setCharacter(String character) { c(character); }
    public void setConflict(String conflict) { s(conflict); }
    public void setTheme(String theme) { r(theme); }
    public void setOutline(String outline) { u(outline); }
    public void setPlot(String plot) { m(plot); }
    public void setHook(String hook) { i(hook); }
    public void setEnding(String ending) { o(ending); }
    public void setPosition(int position) { Q(position); }
    public void setChapterCount(int chapterCount) { x(chapterCount); }
    public void setSceneCount(int sceneCount) { l0(sceneCount); }
    public void setWordTarget(int wordTarget) { D(wordTarget); }
    public void setSequence(int sequence) { F(sequence); }
    public void setPriority(int priority) { V(priority); }
    public void setRating(int rating) { b0(rating); }
    public void setDepth(int depth) { j0(depth); }
    public void setOrder(int order) { i0(order); }
    public void setProgress(int progress) { z(progress); }
}
