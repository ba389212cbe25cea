package velroren.newstoryplanner.story;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.s2;

/**
 * Realm model for one chapter. Public getters and setters go through the s2 accessor methods, not
 * the fields. On a managed object the Realm proxy subclass overrides those accessors, so reads and
 * writes reach the stored row rather than this instance's fields.
 */
public class StoryChapter extends RealmObject implements s2 {

    /**
     * The letter-named s2 accessors pair with fields by name in this class only; StoryScene uses
     * the same letters for different fields. Check the bottom of each class before reusing a
     * letter.
     */
    private int index;
    @RealmField(name = "Id")
    private String name;
    private int phase;
    private int pages;
    private int progress;
    private int duration;
    private int weight;
    private int priority;
    /**
     * Priority has no public getter or setter and no by-index slot; only c0 and M reach it.
     */
    private int order;
    private int rank;
    private int wordCount;
    private int pageNumber;

    private String body;
    private String label;
    private String tag;
    private String plot;
    private String setting;
    private String conflict;
    private String outline;
    private String theme;
    private String goal;
    private String mood;
    private String title;
    private String summary;
    private String subtitle;
    private String character;
    private String subplot;
    private String twist;
    private String hook;
    private String ending;
    private String climax;
    private String description;

    /**
     * Every new chapter starts with priority 2, set through the accessor so a proxy sees it too.
     * Name stays null here.
     */
    public StoryChapter() {
        this.M(2);
    }

    /**
     * Name can only be set here, through a(); there is no public setName. The priority is set
     * first, the same as in the no-argument constructor.
     */
    public StoryChapter(String name) {
        this.M(2);
        this.a(name);
    }

    // Indices 0..8 select a field; any other index selects the last one.
    public String getTextByIndex(final int ix) {
        switch (ix) {
            case 0:
                return this.getBody();

            case 1:
                return this.getLabel();

            case 2:
                return this.getTag();

            case 3:
                return this.getPlot();

            case 4:
                return this.getOutline();

            case 5:
                return this.getSetting();

            case 6:
                return this.getMood();

            case 7:
                return this.getConflict();

            case 8:
                return this.getTheme();

            default:
                return this.getGoal();
        }
    }

    /**
     * Must mirror getTextByIndex case for case, so that setTextByIndex(i, v) followed by
     * getTextByIndex(i) returns v for every i. Any index outside 0..8 writes goal.
     */
    public void setTextByIndex(final int ix, final String v) {
        switch (ix) {
            case 0:
                this.setBody(v);
                break;

            case 1:
                this.setLabel(v);
                break;

            case 2:
                this.setTag(v);
                break;

            case 3:
                this.setPlot(v);
                break;

            case 4:
                this.setOutline(v);
                break;

            case 5:
                this.setSetting(v);
                break;

            case 6:
                this.setMood(v);
                break;

            case 7:
                this.setConflict(v);
                break;

            case 8:
                this.setTheme(v);
                break;

            default:
                this.setGoal(v);
                break;
        }
    }

    /**
     * Slots are character, subplot, twist, hook, ending, climax, title, summary, subtitle, with
     * description as the catch-all for any other index. The slot numbers match StoryScene only for
     * 0..3 and for the default.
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
                return this.getEnding();

            case 5:
                return this.getClimax();

            case 6:
                return this.getTitle();

            case 7:
                return this.getSummary();

            case 8:
                return this.getSubtitle();

            default:
                return this.getDescription();
        }
    }

    /**
     * Must keep the same slot order as getSecondaryByIndex. Any out-of-range index overwrites
     * description.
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
                this.setEnding(v);
                break;

            case 5:
                this.setClimax(v);
                break;

            case 6:
                this.setTitle(v);
                break;

            case 7:
                this.setSummary(v);
                break;

            case 8:
                this.setSubtitle(v);
                break;

            default:
                this.setDescription(v);
                break;
        }
    }

    /**
     * Slots are weight, rank, duration, order, wordCount, index, pageNumber, progress and pages;
     * phase is the fallback. Priority is not reachable by index. StoryScene shares slots 0..5 but
     * puts progress at 6, not 7.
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
                return this.getPageNumber();

            case 7:
                return this.getProgress();

            case 8:
                return this.getPages();

            default:
                return this.getPhase();
        }
    }

    /**
     * Must match getIntByIndex order. An unknown index overwrites phase, so an invalid slot number
     * still changes state instead of failing.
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
                this.setPageNumber(v);
                break;

            case 7:
                this.setProgress(v);
                break;

            case 8:
                this.setPages(v);
                break;

            default:
                this.setPhase(v);
                break;
        }
    }

    public String getBody() {
        return this.d();
    }

    public void setBody(final String v) {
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

    public String getPlot() {
        return this.t();
    }

    public void setPlot(final String v) {
        this.n(v);
    }

    public String getSetting() {
        return this.l();
    }

    public void setSetting(final String v) {
        this.c(v);
    }

    public String getConflict() {
        return this.v();
    }

    public void setConflict(final String v) {
        this.r(v);
    }

    public String getOutline() {
        return this.f();
    }

    public void setOutline(final String v) {
        this.i(v);
    }

    public String getTheme() {
        return this.g();
    }

    public void setTheme(final String v) {
        this.m(v);
    }

    public String getGoal() {
        return this.h();
    }

    public void setGoal(final String v) {
        this.o(v);
    }

    public String getMood() {
        return this.q();
    }

    public void setMood(final String v) {
        this.s(v);
    }

    public String getTitle() {
        return this.K();
    }

    public void setTitle(final String v) {
        this.h0(v);
    }

    public String getSummary() {
        return this.Y();
    }

    public void setSummary(final String v) {
        this.E(v);
    }

    public String getSubtitle() {
        return this.f0();
    }

    public void setSubtitle(final String v) {
        this.S(v);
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

    public String getEnding() {
        return this.d0();
    }

    public void setEnding(final String v) {
        this.N(v);
    }

    public String getClimax() {
        return this.w();
    }

    public void setClimax(final String v) {
        this.Z(v);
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

    /**
     * Read-only from the public side; the value comes from the constructor or from Realm.
     */
    public String getName() {
        return this.b();
    }

    public int getPhase() {
        return this.H();
    }

    public void setPhase(final int v) {
        this.j0(v);
    }

    public int getPages() {
        return this.J();
    }

    public void setPages(final int v) {
        this.i0(v);
    }

    public int getProgress() {
        return this.y();
    }

    public void setProgress(final int v) {
        this.z(v);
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

    public int getPageNumber() {
        return this.e0();
    }

    public void setPageNumber(final int v) {
        this.Q(v);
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


    /**
     * Only the String constructor calls this inside the class.
     */
    @Override
    public void a(final String value) {
        this.name = value;
    }


    @Override
    public int H() {
        return this.phase;
    }


    @Override
    public void j0(final int value) {
        this.phase = value;
    }


    @Override
    public int c0() {
        return this.priority;
    }


    /**
     * Called from both constructors with the value 2.
     */
    @Override
    public void M(final int value) {
        this.priority = value;
    }


    @Override
    public int J() {
        return this.pages;
    }


    @Override
    public void i0(final int value) {
        this.pages = value;
    }


    @Override
    public int y() {
        return this.progress;
    }


    @Override
    public void z(final int value) {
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
    public int e0() {
        return this.pageNumber;
    }


    @Override
    public void Q(final int value) {
        this.pageNumber = value;
    }


    @Override
    public String d() {
        return this.body;
    }


    @Override
    public void j(final String value) {
        this.body = value;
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
    public String t() {
        return this.plot;
    }


    @Override
    public void n(final String value) {
        this.plot = value;
    }


    @Override
    public String l() {
        return this.setting;
    }


    @Override
    public void c(final String value) {
        this.setting = value;
    }


    @Override
    public String v() {
        return this.conflict;
    }


    @Override
    public void r(final String value) {
        this.conflict = value;
    }


    @Override
    public String f() {
        return this.outline;
    }


    @Override
    public void i(final String value) {
        this.outline = value;
    }


    @Override
    public String g() {
        return this.theme;
    }


    @Override
    public void m(final String value) {
        this.theme = value;
    }


    @Override
    public String h() {
        return this.goal;
    }


    @Override
    public void o(final String value) {
        this.goal = value;
    }


    @Override
    public String q() {
        return this.mood;
    }


    @Override
    public void s(final String value) {
        this.mood = value;
    }


    @Override
    public String K() {
        return this.title;
    }


    @Override
    public void h0(final String value) {
        this.title = value;
    }


    @Override
    public String Y() {
        return this.summary;
    }


    @Override
    public void E(final String value) {
        this.summary = value;
    }


    @Override
    public String f0() {
        return this.subtitle;
    }


    @Override
    public void S(final String value) {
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
        return this.ending;
    }


    @Override
    public void N(final String value) {
        this.ending = value;
    }


    @Override
    public String w() {
        return this.climax;
    }


    @Override
    public void Z(final String value) {
        this.climax = value;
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
