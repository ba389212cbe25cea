package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import velroren.newstoryplanner.data.model.ItemTab1;

public class l1 extends ItemTab1
    implements io.realm.internal.n, m1 {

    // The expected object schema information for ItemTab1.
    private static final OsObjectSchemaInfo n = u3();
    private static OsObjectSchemaInfo u3() {
        // The stored name "ItemT1" differs from the Java class name. It must match the lookup in a
        // and the toString label. The 11 here matches the 11 fields added below and super(11) in
        // a.
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("ItemT1", 11, 0);
        // Only Id passes true for all three flags. Every other field passes false.
        builder.c("Id", RealmFieldType.STRING, true, true, true);
        builder.c("Element1", RealmFieldType.STRING, false, false, false);
        builder.c("Element2", RealmFieldType.STRING, false, false, false);
        builder.c("Element3", RealmFieldType.STRING, false, false, false);
        builder.c("Element4", RealmFieldType.STRING, false, false, false);
        builder.c("Element5", RealmFieldType.STRING, false, false, false);
        builder.c("Element6", RealmFieldType.STRING, false, false, false);
        builder.c("Element7", RealmFieldType.STRING, false, false, false);
        builder.c("Element8", RealmFieldType.STRING, false, false, false);
        builder.c("Element9", RealmFieldType.STRING, false, false, false);
        builder.c("Element10", RealmFieldType.STRING, false, false, false);
        return builder.d();
    }

    private a l;
    private c0<ItemTab1> m;

    l1() {
        m.k();
    }

    public static ItemTab1 r3(d0 realm, a columnInfo, ItemTab1 object, boolean addOrUpdate, Map<k0, io.realm.internal.n> cache, Set<q> ignoreFields) {
        io.realm.internal.n realmObjectProxy = cache.get(object);
        if (realmObjectProxy != null) {
            return (ItemTab1) realmObjectProxy;
        }

        Table table = realm.G(ItemTab1.class);
        // Columns named in ignoreFields are passed through to the builder with the table and
        // columnInfo.e.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, ignoreFields);
        // The builder calls run f through p in the same field order as the schema in u3 and as the
        // getters below.
        builder.k(columnInfo.f, object.b());
        builder.k(columnInfo.g, object.d());
        builder.k(columnInfo.h, object.k());
        builder.k(columnInfo.i, object.p());
        builder.k(columnInfo.j, object.t());
        builder.k(columnInfo.k, object.f());
        builder.k(columnInfo.l, object.l());
        builder.k(columnInfo.m, object.q());
        builder.k(columnInfo.n, object.v());
        builder.k(columnInfo.o, object.g());
        builder.k(columnInfo.p, object.h());

        // builder.l() creates the row and x3 wraps it. The source object is then mapped to the new
        // proxy so later lookups in the same copy reuse it.
        l1 proxy = x3(realm, builder.l());
        cache.put(object, proxy);
        return proxy;
    }

    public static ItemTab1 s3(d0 realm, a columnInfo, ItemTab1 object, boolean addOrUpdate, Map<k0, io.realm.internal.n> cache, Set<q> ignoreFields) {
        if (object instanceof io.realm.internal.n) {
            io.realm.internal.n objProxy = (io.realm.internal.n) object;
            if (objProxy.f2().e() != null) {
                io.realm.b_2 threadRealm = objProxy.f2().e();
                // An object from a Realm whose b field differs from the target's is rejected here,
                // before any path comparison or cache lookup.
                if (threadRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a Realm with an equal n() is returned as is, with
                // no new row and no cache entry.
                if (threadRealm.n().equals(realm.n())) {
                    return object;
                }
            }
        }
        io.realm.b_2.e_2 objectContext = io.realm.b_2.i.get();
        // The cache is consulted only after the managed checks. A source object reached twice in
        // one copy then maps to the same proxy, so it yields a single row.
        io.realm.internal.n realmObject = cache.get(object);
        if (realmObject != null) {
            return (ItemTab1) realmObject;
        }

        l1 realmObjectCopy = null;
        if (addOrUpdate) {
            // Look up an existing row by primary key 'Id'
            Table table = realm.G(ItemTab1.class);
            // The row is found by the primary key Id. A result of -1 means no such row, so the
            // call falls back to r3 and creates one.
            long rowIndex = table.c(columnInfo.f, object.b());
            if (rowIndex == -1L) {
                addOrUpdate = false;
            } else {
                // The thread context is filled just before the proxy is built and cleared in
                // finally. This keeps a failed construction from leaving stale values for the next
                // proxy on this thread.
                try {
                    objectContext.g(realm, table.o(rowIndex), columnInfo,
                            false, Collections.<String> emptyList());
                    realmObjectCopy = new l1();
                    // The source is cached before y3 runs, so later lookups in the same copy get
                    // this proxy and not a second one.
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.a();
                }
            }
        }

        // At this point addOrUpdate is true only if a row with a matching Id was found above.
        return addOrUpdate
                ? y3(realm, columnInfo, realmObjectCopy, object, cache, ignoreFields)
                : r3(realm, columnInfo, object, addOrUpdate, cache, ignoreFields);
    }

    @TargetApi(11)
    public static ItemTab1 v3(d0 realm, JsonReader reader)
        throws IOException {
        ItemTab1 obj = new ItemTab1();
        // hasId is set once the key is present, even when its value is JSON null. A null Id
        // therefore passes the check below.
        boolean hasId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("Id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.a(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.a(null);
                }
                hasId = true;
            } else if (name.equals("Element1")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.j(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.j(null);
                }
            } else if (name.equals("Element2")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.e(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.e(null);
                }
            } else if (name.equals("Element3")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.u(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.u(null);
                }
            } else if (name.equals("Element4")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.n(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.n(null);
                }
            } else if (name.equals("Element5")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.i(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.i(null);
                }
            } else if (name.equals("Element6")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.c(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.c(null);
                }
            } else if (name.equals("Element7")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.s(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.s(null);
                }
            } else if (name.equals("Element8")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.r(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.r(null);
                }
            } else if (name.equals("Element9")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.m(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.m(null);
                }
            } else if (name.equals("Element10")) {

                if (reader.peek() != JsonToken.NULL) {
                    obj.o(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.o(null);
                }
            } else {
                // Unknown names are skipped, so extra JSON fields are ignored rather than
                // rejected.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs after endObject, so the whole object has been consumed from the reader
        // before the missing key is reported.
        if (!hasId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'Id'.");
        }

        // obj is a plain ItemTab1 here. It reaches the Realm only through realm.x.
        return realm.x(obj);
    }

    public static a t3(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    public static OsObjectSchemaInfo w3() {
        return n;
    }

    /**
     * The context is set right before new l1() and cleared right after, so its values apply only
     * to this proxy.
     */
    private static l1 x3(io.realm.b_2 realm, io.realm.internal.p row) {
        io.realm.b_2.e_2 objectContext = io.realm.b_2.i.get();
        objectContext.g(
                realm,
                row,
                realm.o().b(ItemTab1.class),
                false,
                Collections.<String>emptyList()
        );
        l1 obj = new l1();
        objectContext.a();
        return obj;
    }

    static ItemTab1 y3(d0 realm, a columnInfo, ItemTab1 realmObject, ItemTab1 newObject, Map<k0, io.realm.internal.n> cache, Set<q> ignoreFields) {
        Table table = realm.G(ItemTab1.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, ignoreFields);

        // Id is written even though it already equals the key of the matched row.
        builder.k(columnInfo.f, newObject.b()/*Id*/);
        builder.k(columnInfo.g, newObject.d()/*Element1*/);
        builder.k(columnInfo.h, newObject.k()/*Element2*/);
        builder.k(columnInfo.i, newObject.p()/*Element3*/);
        builder.k(columnInfo.j, newObject.t()/*Element4*/);
        builder.k(columnInfo.k, newObject.f()/*Element5*/);
        builder.k(columnInfo.l, newObject.l()/*Element6*/);
        builder.k(columnInfo.m, newObject.q()/*Element7*/);
        builder.k(columnInfo.n, newObject.v()/*Element8*/);
        builder.k(columnInfo.o, newObject.g()/*Element9*/);
        builder.k(columnInfo.p, newObject.h()/*Element10*/);

        // Every column is written onto the matched row, Id included. A null field in newObject
        // therefore overwrites the stored value instead of keeping it.
        builder.m();
        return realmObject;
    }

    @Override
    public void L2() {
        // Only the first call does anything. Later calls keep the existing m and l.
        if (this.m != null) {
            return;
        }
        io.realm.b_2.e_2 objectContext = io.realm.b_2.i.get();
        // This cast assumes the context holds column info of type a, as set by x3 and s3.
        l = (a) objectContext.c();

        this.m = new c0<ItemTab1>(this);
        this.m.m(objectContext.e());
        this.m.n(objectContext.f());
        this.m.j(objectContext.b());
        this.m.l(objectContext.d());
    }

    @Override
    public c0<?> f2() {
        return this.m;
    }

    // Id
    @Override
    public String b() {
        // Every getter calls m.e().c() before reading its column from the row.
        this.m.e().c();
        return this.m.f().r(this.l.f);
    }

    @Override
    public void a(String value) {
        // When m.g() is true, the call returns without writing anything. Id reaches a row only
        // through the builders in r3 and y3.
        if (!this.m.g()) {
            // Primary key field, no changes allowed
            this.m.e().c();
            throw new RealmException("Primary key field 'Id' cannot be changed after object was created.");
        }
    }

    // Element1
    @Override
    public String d() {
        this.m.e().c();
        return this.m.f().r(this.l.g);
    }

    @Override
    public void j(String value) {
        // Every setter below follows this shape. When m.g() is true, it returns early unless m.c()
        // holds, then writes through the table with a trailing true flag. Otherwise it calls
        // m.e().c() first and writes to the row directly. In both branches a null value takes the
        // separate clearing call instead of a string write.
        if (this.m.g()) {
            if (!this.m.c()) {
                return;
            }

            io.realm.internal.p row = this.m.f();
            if (value == null) {
                row.e().y(this.l.g, row.getIndex(),
                        true);
            } else {
                row.e().z(this.l.g, row.getIndex(),
                        value, true);
            }
        } else {
            this.m.e().c();
            if (value == null) {
                this.m.f().g(this.l.g);
            } else {
                this.m.f().b(this.l.g, value);
            }
        }
    }

    // Element2
    @Override
    public String k() {
        this.m.e().c();
        return this.m.f().r(this.l.h);
    }

    @Override
    public void e(String value) {
        if (this.m.g()) {
            if (!this.m.c()) {
                return;
            }

            io.realm.internal.p row = this.m.f();
            if (value == null) {
                row.e().y(this.l.h, row.getIndex(),
                        true);
            } else {
                row.e().z(this.l.h, row.getIndex(),
                        value, true);
            }
        } else {
            this.m.e().c();
            if (value == null) {
                this.m.f().g(this.l.h);
            } else {
                this.m.f().b(this.l.h, value);
            }
        }
    }

    // Element3
    @Override
    public String p() {
        this.m.e().c();
        return this.m.f().r(this.l.i);
    }

    @Override
    public void u(String value) {
        if (this.m.g()) {
            if (!this.m.c()) {
                return;
            }

            io.realm.internal.p row = this.m.f();
            if (value == null) {
                row.e().y(this.l.i, row.getIndex(),
                        true);
            } else {
                row.e().z(this.l.i, row.getIndex(),
                        value, true);
            }
        } else {
            this.m.e().c();
            if (value == null) {
                this.m.f().g(this.l.i);
            } else {
                this.m.f().b(this.l.i, value);
            }
        }
    }

    // Element4
    @Override
    public String t() {
        this.m.e().c();
        return this.m.f().r(this.l.j);
    }

    @Override
    public void n(String value) {
        if (this.m.g()) {
            if (!this.m.c()) {
                return;
            }

            io.realm.internal.p row = this.m.f();
            if (value == null) {
                row.e().y(this.l.j, row.getIndex(),
                        true);
            } else {
                row.e().z(this.l.j, row.getIndex(),
                        value, true);
            }
        } else {
            this.m.e().c();
            if (value == null) {
                this.m.f().g(this.l.j);
            } else {
                this.m.f().b(this.l.j, value);
            }
        }
    }

    // Element5
    @Override
    public String f() {
        this.m.e().c();
        return this.m.f().r(this.l.k);
    }

    @Override
    public void i(String value) {
        if (this.m.g()) {
            if (!this.m.c()) {
                return;
            }

            io.realm.internal.p row = this.m.f();
            if (value == null) {
                row.e().y(this.l.k, row.getIndex(),
                        true);
            } else {
                row.e().z(this.l.k, row.getIndex(),
                        value, true);
            }
        } else {
            this.m.e().c();
            if (value == null) {
                this.m.f().g(this.l.k);
            } else {
                this.m.f().b(this.l.k, value);
            }
        }
    }

    // Element6
    @Override
    public String l() {
        this.m.e().c();
        return this.m.f().r(this.l.l);
    }

    @Override
    public void c(String value) {
        if (this.m.g()) {
            if (!this.m.c()) {
                return;
            }

            io.realm.internal.p row = this.m.f();
            if (value == null) {
                row.e().y(this.l.l, row.getIndex(),
                        true);
            } else {
                row.e().z(this.l.l, row.getIndex(),
                        value, true);
            }
        } else {
            this.m.e().c();
            if (value == null) {
                this.m.f().g(this.l.l);
            } else {
                this.m.f().b(this.l.l, value);
            }
        }
    }

    // Element7
    @Override
    public String q() {
        this.m.e().c();
        return this.m.f().r(this.l.m);
    }

    @Override
    public void s(String value) {
        if (this.m.g()) {
            if (!this.m.c()) {
                return;
            }
            io.realm.internal.p row = this.m.f();
            if (value == null) {
                row.e().y(this.l.m, row.getIndex(),
                        true);
            } else {
                row.e().z(this.l.m, row.getIndex(),
                        value, true);
            }
        } else {
            this.m.e().c();
            if (value == null) {
                this.m.f().g(this.l.m);
            } else {
                this.m.f().b(this.l.m, value);
            }
        }
    }

    // Element8
    @Override
    public String v() {
        this.m.e().c();
        return this.m.f().r(this.l.n);
    }

    @Override
    public void r(String value) {
        if (this.m.g()) {
            if (!this.m.c()) {
                return;
            }

            io.realm.internal.p row = this.m.f();
            if (value == null) {
                row.e().y(this.l.n, row.getIndex(),
                        true);
            } else {
                row.e().z(this.l.n, row.getIndex(),
                        value, true);
            }
        } else {
            this.m.e().c();
            if (value == null) {
                this.m.f().g(this.l.n);
            } else {
                this.m.f().b(this.l.n, value);
            }
        }
    }

    // Element9
    @Override
    public String g() {
        this.m.e().c();
        return this.m.f().r(this.l.o);
    }

    @Override
    public void m(String value) {
        if (this.m.g()) {
            if (!this.m.c()) {
                return;
            }

            io.realm.internal.p row = this.m.f();
            if (value == null) {
                row.e().y(this.l.o, row.getIndex(),
                        true);
            } else {
                row.e().z(this.l.o, row.getIndex(),
                        value, true);
            }
        } else {
            this.m.e().c();
            if (value == null) {
                this.m.f().g(this.l.o);
            } else {
                this.m.f().b(this.l.o, value);
            }
        }
    }

    // Element10
    @Override
    public String h() {
        this.m.e().c();
        return this.m.f().r(this.l.p);
    }

    @Override
    public void o(String value) {
        if (this.m.g()) {
            if (!this.m.c()) {
                return;
            }

            io.realm.internal.p row = this.m.f();
            if (value == null) {
                row.e().y(this.l.p, row.getIndex(),
                        true);
            } else {
                row.e().z(this.l.p, row.getIndex(),
                        value, true);
            }
        } else {
            this.m.e().c();
            if (value == null) {
                this.m.f().g(this.l.p);
            } else {
                this.m.f().b(this.l.p, value);
            }
        }
    }

    @Override
    public String toString() {
        // An object that fails m0.U2 prints a fixed text instead of reading columns.
        if (!m0.U2(this)) {
            return "Invalid object";
        }

        StringBuilder stringBuilder = new StringBuilder("ItemT1 = proxy[");
        {

            stringBuilder.append("{Id:");
            stringBuilder.append(b());
            stringBuilder.append("}");

            stringBuilder.append(",");
            stringBuilder.append("{Element1:");
            stringBuilder.append(d() != null ? d() : "null");
            stringBuilder.append("}");

            stringBuilder.append(",");
            stringBuilder.append("{Element2:");
            stringBuilder.append(k() != null ? k() : "null");
            stringBuilder.append("}");

            stringBuilder.append(",");
            stringBuilder.append("{Element3:");
            stringBuilder.append(p() != null ? p() : "null");
            stringBuilder.append("}");

            stringBuilder.append(",");
            stringBuilder.append("{Element4:");
            stringBuilder.append(t() != null ? t() : "null");
            stringBuilder.append("}");

            stringBuilder.append(",");
            stringBuilder.append("{Element5:");
            stringBuilder.append(f() != null ? f() : "null");
            stringBuilder.append("}");

            stringBuilder.append(",");
            stringBuilder.append("{Element6:");
            stringBuilder.append(l() != null ? l() : "null");
            stringBuilder.append("}");

            stringBuilder.append(",");
            stringBuilder.append("{Element7:");
            stringBuilder.append(q() != null ? q() : "null");
            stringBuilder.append("}");

            stringBuilder.append(",");
            stringBuilder.append("{Element8:");
            stringBuilder.append(v() != null ? v() : "null");
            stringBuilder.append("}");

            stringBuilder.append(",");
            stringBuilder.append("{Element9:");
            stringBuilder.append(g() != null ? g() : "null");
            stringBuilder.append("}");

            stringBuilder.append(",");
            stringBuilder.append("{Element10:");
            stringBuilder.append(h() != null ? h() : "null");
            stringBuilder.append("}");

        }

        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = this.m.e().n();
        String realmObjectName = this.m.f().e().l();
        long realmIndex = this.m.f().getIndex();

        // The 17/31 scheme combines path, table name and row index, matching the three checks in
        // equals. The index is folded to 32 bits by xor with its high half. For example, 5 stays
        // 5, while 2^32+1 gives 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((realmObjectName != null) ? realmObjectName.hashCode() : 0);
        result = 31 * result + (int) (realmIndex ^ (realmIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;

        Class<?> cl2 = obj.getClass();
        // Classes are compared exactly, so an instance of any other class, subclasses included, is
        // never equal.
        if (l1.class != cl2) return false;

        l1 other = (l1) obj;

        String path1 = this.m.e().n();
        String path2 = other.m.e().n();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;

        String tableName1 = m.f().e().l();
        String tableName2 = other.m.f().e().l();
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        // Two proxies are equal when they share a Realm path, a table name and a row index. Their
        // field values play no part.
        return this.m.f().getIndex() == other.m.f().getIndex();
    }

    static final class a extends io.realm.internal.c_2 {
        long f; // ItemT1.Id
        long g; // ItemT1.Element1
        long h; // ItemT1.Element2
        long i; // ItemT1.Element3
        long j; // ItemT1.Element4
        long k; // ItemT1.Element5
        long l; // ItemT1.Element6
        long m; // ItemT1.Element7
        long n; // ItemT1.Element8
        long o; // ItemT1.Element9
        long p; // ItemT1.Element10
        long e;

        /**
         * Each field name is looked up twice under the same string. Renaming a field means
         * changing both arguments along with u3.
         */
        a(OsSchemaInfo schemaInfo) {
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ItemT1");
            this.f = this.b("Id", "Id", objectSchemaInfo);
            this.g = this.b("Element1", "Element1", objectSchemaInfo);
            this.h = this.b("Element2", "Element2", objectSchemaInfo);
            this.i = this.b("Element3", "Element3", objectSchemaInfo);
            this.j = this.b("Element4", "Element4", objectSchemaInfo);
            this.k = this.b("Element5", "Element5", objectSchemaInfo);
            this.l = this.b("Element6", "Element6", objectSchemaInfo);
            this.m = this.b("Element7", "Element7", objectSchemaInfo);
            this.n = this.b("Element8", "Element8", objectSchemaInfo);
            this.o = this.b("Element9", "Element9", objectSchemaInfo);
            this.p = this.b("Element10", "Element10", objectSchemaInfo);

            // e is taken from the schema itself, not from a field, and is the value passed to each
            // OsObjectBuilder.
            this.e = objectSchemaInfo.c();
        }

        @Override
        protected final void c(io.realm.internal.c_2 rawSrc, io.realm.internal.c_2 rawDst) {
            final l1.a src = (l1.a) rawSrc;
            final l1.a dst = (l1.a) rawDst;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
            dst.o = src.o;
            dst.p = src.p;
            dst.e = src.e;
        }
    }
}
