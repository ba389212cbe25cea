package velroren.newstoryplanner.story;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.y2;

/**
 * This has the same field layout and slot maps as StoryChapter2 but a different objectType. Public
 * accessors go through the short-named interface methods, so Realm's managed accessors are used.
 */
public class StoryScene2 extends RealmObject
        implements y2
{

    @RealmField(name = "Id")
    private String title;
    private String text;
    private String detail;
    private String tag;
    private String label;
    private String summary;
    private int weight;
    private int order;
    private int priority;
    private int position;
    private int level;
    private String description;
    private int length;
    private String content;
    private String plot;
    private String heading;
    private String theme;
    private String subtitle;
    private String genre;
    private String location;
    private String notes;
    private String name;
    private int index;
    private int count;
    private String category;
    private int depth;
    private String caption;
    private String alias;
    private int rank;
    private String status;
    private String kind;
    /**
     * Written only by M. The constructors fix it at 5, and no index-based accessor reaches it.
     */
    private int objectType;

    /**
     * Every instance starts with objectType 5, which separates it from StoryChapter2's 4.
     */
    public StoryScene2(){
        this.M(5);
    }

    /**
     * The type is set first, then the title through a. Title has no FieldAt slot, so this
     * constructor or a is the only way to set it.
     */
    public StoryScene2(String setTitle){
        this.M(5);
        this.a(setTitle);
    }

    public int getWeight() {
        return y();
    }

    public int getOrder() {
        return k0();
    }

    public int getPriority() {
        return e0();
    }

    public int getLevel() {
        return G();
    }

    public String getDescription() {
        return I();
    }

    public int getLength() {
        return J();
    }

    public String getContent() {
        return B();
    }

    public String getPlot() {
        return O();
    }

    public String getHeading() {
        return f0();
    }

    public String getTheme() {
        return U();
    }

    public String getSubtitle() {
        return R();
    }

    public String getGenre() {
        return d0();
    }

    public String getLocation() {
        return Y();
    }

    public String getNotes() {
        return K();
    }

    public String getName() {
        return d();
    }

    public int getIndex() {
        return H();
    }

    public int getCount() {
        return C();
    }

    public String getCategory() {
        return g();
    }

    public int getDepth() {
        return a0();
    }

    public String getCaption() {
        return f();
    }

    public String getAlias() {
        return l();
    }

    public int getRank() {
        return T();
    }

    public String getStatus() {
        return v();
    }

    public String getKind() {
        return q();
    }

    public String getTitle() {
        return b();
    }

    public String getText() {
        return t();
    }

    public String getDetail() {
        return h();
    }

    public String getTag() {
        return k();
    }

    public String getLabel() {
        return p();
    }

    public String getSummary() {
        return w();
    }

    public int getPosition() {
        return P();
    }

    /**
     * Text slots: 0 name, 1 tag, 2 label, 3 text, 4 caption, 5 alias, 6 kind, 7 status, 8
     * category. Every other index, negative or above 8, reads detail.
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
            default:
                returnString = this.getDetail();
                break;
        }
        return returnString;
    }

    /**
     * This must stay in step with getBasicFieldAt. An index outside 0 to 8 overwrites detail
     * instead of failing.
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
     * Int slots: 0 position, 1 depth, 2 order, 3 count, 4 level, 5 rank, 6 priority, 7 weight, 8
     * length, and default reads index. All branches assign the local, so it needs no initial
     * value.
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
     * This mirrors getIntFieldAt. For example, setIntFieldAt(12, 7) sets index to 7.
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
     * Extra text slots: 0 content, 1 plot, 2 description, 3 theme, 4 genre, 5 summary, 6 notes, 7
     * location, 8 heading, and default reads subtitle.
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
     * This mirrors getExtraFieldAt. Any unlisted index writes subtitle.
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
     * Setters delegate to the interface methods so that writes on a managed instance reach Realm.
     */
    public void setPosition(int input) {
        this.V(input);
    }

    public void setDepth(int input) {
        this.F(input);
    }

    public void setOrder(int input) {
        this.x(input);
    }

    public void setCount(int input) {
        this.D(input);
    }

    public void setLevel(int input) {
        this.l0(input);
    }

    public void setRank(int input) {
        this.b0(input);
    }

    public void setPriority(int input) {
        this.Q(input);
    }

    public void setWeight(int input) {
        this.z(input);
    }

    public void setLength(int input) {
        this.i0(input);
    }

    public void setSummary(String input) {
        this.Z(input);
    }

    public void setContent(String input) {
        this.L(input);
    }

    public void setPlot(String input) {
        this.W(input);
    }

    public void setDescription(String input) {
        this.g0(input);
    }

    public void setTheme(String input) {
        this.A(input);
    }

    public void setSubtitle(String input) {
        this.X(input);
    }

    public void setGenre(String input) {
        this.N(input);
    }

    public void setNotes(String input) {
        this.h0(input);
    }

    public void setLocation(String input) {
        this.E(input);
    }

    public void setHeading(String input) {
        this.S(input);
    }

    public void setIndex(int input) {
        this.j0(input);
    }

    public void setCategory(String input) {
        this.m(input);
    }

    public void setCaption(String input) {
        this.i(input);
    }

    public void setAlias(String input) {
        this.c(input);
    }

    public void setStatus(String input) {
        this.r(input);
    }

    public void setKind(String input) {
        this.s(input);
    }

    public void setText(String input) {
        this.n(input);
    }

    public void setTag(String input) {
        this.e(input);
    }

    public void setLabel(String input) {
        this.u(input);
    }

    public void setDetail(String input) {
        this.o(input);
    }

    public void setName(String input) {
        this.j(input);
    }


    /**
     * These accessors touch the fields directly without checks, so null and any int value are
     * stored and returned as given.
     */
    @Override
    public String b() {
        return title;
    }

    @Override
    public String t() {
        return text;
    }

    @Override
    public String h() {
        return detail;
    }

    @Override
    public String k() {
        return tag;
    }

    @Override
    public String p() {
        return label;
    }

    @Override
    public String w() {
        return summary;
    }

    @Override
    public int y() {
        return weight;
    }

    @Override
    public int k0() {
        return order;
    }

    @Override
    public int e0() {
        return priority;
    }

    @Override
    public int P() {
        return position;
    }

    @Override
    public String B() {
        return content;
    }

    @Override
    public String O() {
        return plot;
    }

    @Override
    public String I() {
        return description;
    }

    @Override
    public String U() {
        return theme;
    }

    @Override
    public String R() {
        return subtitle;
    }

    @Override
    public String d0() {
        return genre;
    }

    @Override
    public String Y() {
        return location;
    }

    @Override
    public String K() {
        return notes;
    }

    @Override
    public int G() {
        return level;
    }

    @Override
    public String d() {
        return name;
    }

    @Override
    public String f0() {
        return heading;
    }

    @Override
    public int H() {
        return index;
    }

    @Override
    public int C() {
        return count;
    }

    @Override
    public String g() {
        return category;
    }

    @Override
    public int a0() {
        return depth;
    }

    @Override
    public String f() {
        return caption;
    }

    @Override
    public String l() {
        return alias;
    }

    @Override
    public int T() {
        return rank;
    }

    @Override
    public String v() {
        return status;
    }

    @Override
    public String q() {
        return kind;
    }

    @Override
    public int J() {
        return length;
    }

    /**
     * This is the only read path for objectType, and it yields 5 unless M is called again.
     */
    @Override
    public int c0() {
        return objectType;
    }


    @Override
    public void L(String s) {
        this.content = s;
    }

    @Override
    public void D(int i) {
        this.count = i;
    }

    @Override
    public void a(String s) {
        this.title = s;
    }

    @Override
    public void n(String s) {
        this.text = s;
    }

    @Override
    public void o(String s) {
        this.detail = s;
    }

    @Override
    public void z(int i) {
        this.weight = i;
    }

    @Override
    public void x(int i) {
        this.order = i;
    }

    @Override
    public void l0(int i) {
        this.level = i;
    }

    @Override
    public void g0(String s) {
        this.description = s;
    }

    @Override
    public void i0(int i) {
        this.length = i;
    }

    @Override
    public void j(String s) {
        this.name = s;
    }

    @Override
    public void j0(int i) {
        this.index = i;
    }

    @Override
    public void b0(int i) {
        this.rank = i;
    }

    @Override
    public void F(int i) {
        this.depth = i;
    }

    @Override
    public void S(String s) {
        this.heading = s;
    }

    /**
     * This is called from both constructors and is the only writer of objectType.
     */
    @Override
    public void M(int i) {
        this.objectType = i;
    }

    @Override
    public void e(String s) {
        this.tag = s;
    }

    @Override
    public void u(String s) {
        this.label = s;
    }

    @Override
    public void Z(String s) {
        this.summary = s;
    }

    @Override
    public void Q(int i) {
        this.priority = i;
    }

    @Override
    public void h0(String s) {
        this.notes = s;
    }

    @Override
    public void E(String s) {
        this.location = s;
    }

    @Override
    public void m(String s) {
        this.category = s;
    }

    @Override
    public void i(String s) {
        this.caption = s;
    }

    @Override
    public void c(String s) {
        this.alias = s;
    }

    @Override
    public void r(String s) {
        this.status = s;
    }

    @Override
    public void V(int i) {
        this.position = i;
    }

    @Override
    public void N(String s) {
        this.genre = s;
    }

    @Override
    public void W(String s) {
        this.plot = s;
    }

    @Override
    public void X(String s) {
        this.subtitle = s;
    }

    @Override
    public void A(String s) {
        this.theme = s;
    }

    @Override
    public void s(String s) {
        this.kind = s;
    }

}
