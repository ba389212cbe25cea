package io.realm;

/**
 * The accessors that {@link velroren.newstoryplanner.story.StoryPlan} implements: one getter
 * and one setter per stored field, under the short names Realm's generated proxy overrides.
 */
public interface e3 {
    void a(String value);
    String b();
    void E(String value);
    String Y();
    void j(String value);
    String d();
    void e(String value);
    String k();
    void L(String value);
    String B();
    void W(String value);
    String O();
    void g0(String value);
    String I();
    void n(String value);
    String t();
    void A(String value);
    String U();
    void Z(String value);
    String w();
    void z(int value);
    int y();
    void Q(int value);
    int e0();
    void h0(String value);
    String K();
    void S(String value);
    String f0();
    void N(String value);
    String d0();
    void m(String value);
    String g();
    void c(String value);
    String l();
    void s(String value);
    String q();
    void u(String value);
    String p();
    void i(String value);
    String f();
    void x(int value);
    int k0();
    void j0(int value);
    int H();
    void l0(int value);
    int G();
    void D(int value);
    int C();
    void r(String value);
    String v();
    void o(String value);
    String h();
    void F(int value);
    int a0();
    void X(String value);
    String R();
    void i0(int value);
    int J();
    void b0(int value);
    int T();
    void V(int value);
    int P();
    void M(int value);
    int c0();
}
