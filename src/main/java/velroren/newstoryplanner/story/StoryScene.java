package velroren.newstoryplanner.story;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.u2;

/**
 * Realm model for one scene. It mirrors StoryChapter, but its u2 accessor letters map to different
 * fields. For example, f() is setting here but outline in StoryChapter, and J() is phase here but
 * pages there. Code that moves values between the two classes through the letter methods would mix
 * up fields.
 */
public class StoryScene extends RealmObject implements u2 {

    private int index;
    @RealmField(name = "Id")
    private String name;
    private int phase;
    private int revision;
    private int pages;
    private int progress;
    private int duration;
    private int weight;
    /**
     * Priority has no public accessor and no by-index slot; only c0 and M touch it.
     */
    private int priority;
    private int order;
    private int rank;
    private int wordCount;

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
    private String subtitle;
    private String character;
    private String subplot;
    private String twist;
    private String hook;
    private String climax;
    private String intro;
    private String description;

    /**
     * Every new scene starts with priority 3, compared with 2 for a chapter, set through the
     * proxy-overridable accessor. Name stays null.
     */
    public StoryScene() {
        this.M(3);
    }

    /**
     * This is the only place where name is set from inside the class.
     */
    public StoryScene(String name) {
        this.M(3);
        this.a(name);
    }

    // Indices 0..8 select a field; any other index selects the last one.
    public String getTextByIndex(final int ix) {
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
                return this.getArc();
        }
    }

    /**
     * Must mirror getTextByIndex so that a set followed by a get at the same index round-trips. An
     * index outside 0..8 writes arc.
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
     * Slots are character, subplot, twist, hook, climax, intro, heading, subtitle and location,
     * with description as the fallback. Slot 4 is climax here but ending in StoryChapter.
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
     * Keep the same order as getSecondaryByIndex. An out-of-range index overwrites description.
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
     * Slots 0..5 match StoryChapter. After that come progress, pages and phase, with revision as
     * the fallback, where StoryChapter has pageNumber, progress, pages and then phase.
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
     * Must match getIntByIndex. An unknown index silently overwrites revision.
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

    public String getPlot() {
        return this.d();
    }

    public void setPlot(final String v) {
        this.j(v);
    }

    public String getLabel() {
        return this.k();
    }

    public void setLabel(final String v) {
        this.e(v);
    }

    public String getTag() {
        return this.p();
    }

    public void setTag(final String v) {
        this.u(v);
    }

    /**
     * Setting is reached through f() and i(). The letters are paired differently from
     * StoryChapter, so do not copy accessor bodies between the two classes.
     */
    public String getSetting() {
        return this.f();
    }

    public void setSetting(final String v) {
        this.i(v);
    }

    public String getConflict() {
        return this.q();
    }

    public void setConflict(final String v) {
        this.s(v);
    }

    public String getOutline() {
        return this.t();
    }

    public void setOutline(final String v) {
        this.n(v);
    }

    public String getTheme() {
        return this.v();
    }

    public void setTheme(final String v) {
        this.r(v);
    }

    public String getGoal() {
        return this.g();
    }

    public void setGoal(final String v) {
        this.m(v);
    }

    public String getHeading() {
        return this.K();
    }

    public void setHeading(final String v) {
        this.h0(v);
    }

    public String getArc() {
        return this.h();
    }

    public void setArc(final String v) {
        this.o(v);
    }

    public String getLocation() {
        return this.f0();
    }

    public void setLocation(final String v) {
        this.S(v);
    }

    public String getIntro() {
        return this.w();
    }

    public void setIntro(final String v) {
        this.Z(v);
    }

    public String getMood() {
        return this.l();
    }

    public void setMood(final String v) {
        this.c(v);
    }

    public String getSubtitle() {
        return this.Y();
    }

    public void setSubtitle(final String v) {
        this.E(v);
    }

    public String getCharacter() {
        return this.B();
    }

    public void setCharacter(final String v) {
        this.L(v);
    }

    public String getSubplot() {
        return this.O();
    }

    public void setSubplot(final String v) {
        this.W(v);
    }

    public String getTwist() {
        return this.I();
    }

    public void setTwist(final String v) {
        this.g0(v);
    }

    public String getHook() {
        return this.U();
    }

    public void setHook(final String v) {
        this.A(v);
    }

    public String getClimax() {
        return this.d0();
    }

    public void setClimax(final String v) {
        this.N(v);
    }

    public String getDescription() {
        return this.R();
    }

    public void setDescription(final String v) {
        this.X(v);
    }

    public int getIndex() {
        return this.T();
    }

    public void setIndex(final int v) {
        this.b0(v);
    }

    public String getName() {
        return this.b();
    }

    /**
     * Phase uses J() and i0(), which in StoryChapter hold pages.
     */
    public int getPhase() {
        return this.J();
    }

    public void setPhase(final int v) {
        this.i0(v);
    }

    /**
     * Revision uses H() and j0(), which in StoryChapter hold phase.
     */
    public int getRevision() {
        return this.H();
    }

    public void setRevision(final int v) {
        this.j0(v);
    }

    public int getPages() {
        return this.y();
    }

    public void setPages(final int v) {
        this.z(v);
    }

    public int getProgress() {
        return this.e0();
    }

    public void setProgress(final int v) {
        this.Q(v);
    }

    public int getDuration() {
        return this.k0();
    }

    public void setDuration(final int v) {
        this.x(v);
    }

    public int getWeight() {
        return this.P();
    }

    public void setWeight(final int v) {
        this.V(v);
    }

    public int getOrder() {
        return this.C();
    }

    public void setOrder(final int v) {
        this.D(v);
    }

    public int getRank() {
        return this.a0();
    }

    public void setRank(final int v) {
        this.F(v);
    }

    public int getWordCount() {
        return this.G();
    }

    public void setWordCount(final int v) {
        this.l0(v);
    }

    // Realm proxy accessors.

    @Override
    public int T() {
        return this.index;
    }


    @Override
    public void b0(final int value) {
        this.index = value;
    }


    @Override
    public String b() {
        return this.name;
    }


    @Override
    public void a(final String value) {
        this.name = value;
    }


    @Override
    public int J() {
        return this.phase;
    }


    @Override
    public void i0(final int value) {
        this.phase = value;
    }


    @Override
    public int H() {
        return this.revision;
    }


    @Override
    public void j0(final int value) {
        this.revision = value;
    }


    @Override
    public int c0() {
        return this.priority;
    }


    /**
     * Called from both constructors with the value 3.
     */
    @Override
    public void M(final int value) {
        this.priority = value;
    }


    @Override
    public int y() {
        return this.pages;
    }


    @Override
    public void z(final int value) {
        this.pages = value;
    }


    @Override
    public int e0() {
        return this.progress;
    }


    @Override
    public void Q(final int value) {
        this.progress = value;
    }


    @Override
    public int k0() {
        return this.duration;
    }


    @Override
    public void x(final int value) {
        this.duration = value;
    }


    @Override
    public int P() {
        return this.weight;
    }


    @Override
    public void V(final int value) {
        this.weight = value;
    }


    @Override
    public int C() {
        return this.order;
    }


    @Override
    public void D(final int value) {
        this.order = value;
    }


    @Override
    public int a0() {
        return this.rank;
    }


    @Override
    public void F(final int value) {
        this.rank = value;
    }


    @Override
    public int G() {
        return this.wordCount;
    }


    @Override
    public void l0(final int value) {
        this.wordCount = value;
    }


    @Override
    public String d() {
        return this.plot;
    }


    @Override
    public void j(final String value) {
        this.plot = value;
    }


    @Override
    public String K() {
        return this.heading;
    }


    @Override
    public void h0(final String value) {
        this.heading = value;
    }


    @Override
    public String k() {
        return this.label;
    }


    @Override
    public void e(final String value) {
        this.label = value;
    }


    @Override
    public String p() {
        return this.tag;
    }


    @Override
    public void u(final String value) {
        this.tag = value;
    }


    @Override
    public String f() {
        return this.setting;
    }


    @Override
    public void i(final String value) {
        this.setting = value;
    }


    @Override
    public String q() {
        return this.conflict;
    }


    @Override
    public void s(final String value) {
        this.conflict = value;
    }


    @Override
    public String t() {
        return this.outline;
    }


    @Override
    public void n(final String value) {
        this.outline = value;
    }


    @Override
    public String v() {
        return this.theme;
    }


    @Override
    public void r(final String value) {
        this.theme = value;
    }


    @Override
    public String f0() {
        return this.location;
    }


    @Override
    public void S(final String value) {
        this.location = value;
    }


    @Override
    public String g() {
        return this.goal;
    }


    @Override
    public void m(final String value) {
        this.goal = value;
    }


    @Override
    public String l() {
        return this.mood;
    }


    @Override
    public void c(final String value) {
        this.mood = value;
    }


    @Override
    public String h() {
        return this.arc;
    }


    @Override
    public void o(final String value) {
        this.arc = value;
    }


    @Override
    public String Y() {
        return this.subtitle;
    }


    @Override
    public void E(final String value) {
        this.subtitle = value;
    }


    @Override
    public String B() {
        return this.character;
    }


    @Override
    public void L(final String value) {
        this.character = value;
    }


    @Override
    public String O() {
        return this.subplot;
    }


    @Override
    public void W(final String value) {
        this.subplot = value;
    }


    @Override
    public String I() {
        return this.twist;
    }


    @Override
    public void g0(final String value) {
        this.twist = value;
    }


    @Override
    public String U() {
        return this.hook;
    }


    @Override
    public void A(final String value) {
        this.hook = value;
    }


    @Override
    public String d0() {
        return this.climax;
    }


    @Override
    public void N(final String value) {
        this.climax = value;
    }


    @Override
    public String w() {
        return this.intro;
    }


    @Override
    public void Z(final String value) {
        this.intro = value;
    }


    @Override
    public String R() {
        return this.description;
    }


    @Override
    public void X(final String value) {
        this.description = value;
    }
}
