package io.realm;

/**
 * The accessors that {@link velroren.newstoryplanner.story.StoryScene2} implements: one getter
 * and one setter per stored field, under the short names Realm's generated proxy overrides.
 */
public interface y2 {
    String b();
    String t();
    String h();
    String k();
    String p();
    String w();
    int y();
    int k0();
    int e0();
    int P();
    String B();
    String O();
    String I();
    String U();
    String R();
    String d0();
    String Y();
    String K();
    int G();
    String d();
    String f0();
    int H();
    int C();
    String g();
    int a0();
    String f();
    String l();
    int T();
    String v();
    String q();
    int J();
    int c0();
    void L(String value);
    void D(int value);
    void a(String value);
    void n(String value);
    void o(String value);
    void z(int value);
    void x(int value);
    void l0(int value);
    void g0(String value);
    void i0(int value);
    void j(String value);
    void j0(int value);
    void b0(int value);
    void F(int value);
    void S(String value);
    void M(int value);
    void e(String value);
    void u(String value);
    void Z(String value);
    void Q(int value);
    void h0(String value);
    void E(String value);
    void m(String value);
    void i(String value);
    void c(String value);
    void r(String value);
    void V(int value);
    void N(String value);
    void W(String value);
    void X(String value);
    void A(String value);
    void s(String value);
}
