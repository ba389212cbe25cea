package io.realm;

/**
 * The accessors that {@link velroren.newstoryplanner.story.StoryScene} implements: one getter
 * and one setter per stored field, under the short names Realm's generated proxy overrides.
 */
public interface u2 {
    int T();
    void b0(int value);
    String b();
    void a(String value);
    int J();
    void i0(int value);
    int H();
    void j0(int value);
    int c0();
    void M(int value);
    int y();
    void z(int value);
    int e0();
    void Q(int value);
    int k0();
    void x(int value);
    int P();
    void V(int value);
    int C();
    void D(int value);
    int a0();
    void F(int value);
    int G();
    void l0(int value);
    String d();
    void j(String value);
    String K();
    void h0(String value);
    String k();
    void e(String value);
    String p();
    void u(String value);
    String f();
    void i(String value);
    String q();
    void s(String value);
    String t();
    void n(String value);
    String v();
    void r(String value);
    String f0();
    void S(String value);
    String g();
    void m(String value);
    String l();
    void c(String value);
    String h();
    void o(String value);
    String Y();
    void E(String value);
    String B();
    void L(String value);
    String O();
    void W(String value);
    String I();
    void g0(String value);
    String U();
    void A(String value);
    String d0();
    void N(String value);
    String w();
    void Z(String value);
    String R();
    void X(String value);
}
