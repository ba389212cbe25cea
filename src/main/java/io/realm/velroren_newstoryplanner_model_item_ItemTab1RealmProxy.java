/*
 * Maps ItemTab1 objects onto rows of a Realm table stored under the name "ItemT1", which has a
 * string primary key Id and ten nullable string columns, Element1 to Element10. The static entry
 * points copyOrUpdate, copy, update and createUsingJsonStream turn unmanaged objects into rows.
 * Each of them writes through an OsObjectBuilder that is filled column by column, using the
 * indexes held in ItemTab1ColumnInfo. A proxy instance wraps one row and takes its columnInfo and
 * proxyState from the shared BaseRealm object context, which newProxyInstance and copyOrUpdate set
 * just before constructing the proxy and clear just after. The realmGet$ and realmSet$ overrides
 * then read and write that row directly, and equals and hashCode identify a proxy by Realm path,
 * table name and row index.
 */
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

import velroren.newstoryplanner.model.item.ItemTab1;

/**
 * Subclassing ItemTab1 lets a managed row be passed wherever an ItemTab1 is expected. Every
 * accessor is overridden, so reads and writes reach the wrapped row and not the Java fields of the
 * superclass.
 */
public class velroren_newstoryplanner_model_item_ItemTab1RealmProxy extends ItemTab1
    implements io.realm.internal.RealmObjectProxy, velroren_newstoryplanner_model_item_ItemTab1RealmProxyInterface {

    // The expected object schema information for ItemTab1.
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The stored name "ItemT1" differs from the Java class name. It must match the lookup in
        // ItemTab1ColumnInfo and the toString label. The 11 here matches the 11 fields added below
        // and super(11) in ItemTab1ColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ItemT1", 11, 0);
        // In Realm's builder the three booleans are isPrimaryKey, isIndexed and isRequired, so Id
        // is the primary key, indexed and required. The findFirstString lookup in copyOrUpdate
        // relies on this column being the primary key.
        builder.addPersistedProperty("Id", RealmFieldType.STRING, true, true, true);
        // Every Element column passes false for all three flags, so none is a key or an index and
        // each may hold null. The setters' setNull branches depend on that.
        builder.addPersistedProperty("Element1", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Element2", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Element3", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Element4", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Element5", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Element6", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Element7", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Element8", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Element9", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Element10", RealmFieldType.STRING, false, false, false);
        // The result describes the expected table shape only. Actual column positions are read
        // later from the live schema by ItemTab1ColumnInfo.
        return builder.build();
    }

    /**
     * Stays null until realm$injectObjectContext runs. Every getter and setter dereferences it, so
     * an accessor called before injection fails.
     */
    private ItemTab1ColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the acceptDefaultValue flag and the excluded fields copied from
     * the object context. realmGet$proxyState exposes it, and copyOrUpdate reads it through that
     * method on other proxies.
     */
    private ProxyState<ItemTab1> proxyState;

    /**
     * The body relies on proxyState already being set by the time it runs. After
     * setConstructionFinished, isUnderConstruction is false, so the setters take their normal
     * write path.
     */
    velroren_newstoryplanner_model_item_ItemTab1RealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Inserts a new row for object without looking for an existing one. The cache doubles as a
     * record of what has been copied: if the same source object is passed twice with the same
     * cache map, the second call returns the first proxy and creates no second row.
     */
    public static ItemTab1 copy(Realm realm, ItemTab1ColumnInfo columnInfo, ItemTab1 object, boolean addOrUpdate, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache, Set<ImportFlag> ignoreFields) {
        io.realm.internal.RealmObjectProxy realmObjectProxy = cache.get(object);
        if (realmObjectProxy != null) {
            return (ItemTab1) realmObjectProxy;
        }

        // The table comes from the Realm by class, and the column indexes come from the columnInfo
        // argument. Both must describe the same "ItemT1" table.
        Table table = realm.getTable(ItemTab1.class);
        // Columns named in ignoreFields are passed through to the builder with the table and
        // columnInfo.maxColumnIndexValue.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, ignoreFields);
        // The builder calls run idIndex through element10Index in the same field order as the
        // schema in createExpectedObjectSchemaInfo and as the getters below.
        builder.addString(columnInfo.idIndex, object.realmGet$id());
        builder.addString(columnInfo.element1Index, object.realmGet$element1());
        builder.addString(columnInfo.element2Index, object.realmGet$element2());
        builder.addString(columnInfo.element3Index, object.realmGet$element3());
        builder.addString(columnInfo.element4Index, object.realmGet$element4());
        builder.addString(columnInfo.element5Index, object.realmGet$element5());
        builder.addString(columnInfo.element6Index, object.realmGet$element6());
        builder.addString(columnInfo.element7Index, object.realmGet$element7());
        builder.addString(columnInfo.element8Index, object.realmGet$element8());
        builder.addString(columnInfo.element9Index, object.realmGet$element9());
        builder.addString(columnInfo.element10Index, object.realmGet$element10());

        // builder.createNewObject() creates the row and newProxyInstance wraps it. The source
        // object is then mapped to the new proxy so later lookups in the same copy reuse it.
        velroren_newstoryplanner_model_item_ItemTab1RealmProxy proxy = newProxyInstance(realm, builder.createNewObject());
        cache.put(object, proxy);
        return proxy;
    }

    /**
     * Returns a managed ItemTab1 for object. Objects already in this Realm come back unchanged,
     * and objects already copied come from the cache. With addOrUpdate true and an existing row
     * holding the same Id, that row is overwritten; otherwise a new row is made through copy.
     */
    public static ItemTab1 copyOrUpdate(Realm realm, ItemTab1ColumnInfo columnInfo, ItemTab1 object, boolean addOrUpdate, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache, Set<ImportFlag> ignoreFields) {
        // A plain ItemTab1 that is not a proxy skips both checks and goes straight to the cache
        // lookup.
        if (object instanceof io.realm.internal.RealmObjectProxy) {
            io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy) object;
            // A proxy whose proxyState has no Realm is handled like an unmanaged object from here
            // on.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null) {
                io.realm.BaseRealm threadRealm = objProxy.realmGet$proxyState().getRealm$realm();
                // An object from a Realm whose threadId field differs from the target's is rejected
                // here, before any path comparison or cache lookup.
                if (threadRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a Realm with an equal getPath() is returned as is,
                // with no new row and no cache entry.
                if (threadRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched before the cache check, but it is only written in the addOrUpdate branch below.
        io.realm.BaseRealm.RealmObjectContext objectContext = io.realm.BaseRealm.objectContext.get();
        // A hit here returns before any table lookup, so a source object seen earlier in the same
        // call tree is neither copied nor updated a second time.
        io.realm.internal.RealmObjectProxy realmObject = cache.get(object);
        if (realmObject != null) {
            return (ItemTab1) realmObject;
        }

        // Stays null whenever addOrUpdate is false or no row matches. In both cases the copy
        // branch below is taken and this variable is not used.
        velroren_newstoryplanner_model_item_ItemTab1RealmProxy realmObjectCopy = null;
        if (addOrUpdate) {
            // Look up an existing row by primary key 'Id'
            Table table = realm.getTable(ItemTab1.class);
            // The row is found by the primary key Id. A result of -1 means no such row, so the
            // call falls back to copy and creates one.
            long rowIndex = table.findFirstString(columnInfo.idIndex, object.realmGet$id());
            // For example, an object with Id "a" when the table has no row "a" gives -1, so
            // addOrUpdate turns false and a fresh row is inserted. If a row "a" exists, its index
            // is used to build a proxy over it.
            if (rowIndex == -1L) {
                addOrUpdate = false;
            } else {
                try {
                    // The context must point at the found row before the constructor on the next
                    // line runs, because realm$injectObjectContext reads these values during
                    // construction. acceptDefaultValue is false, so setters called while the
                    // object is still being constructed write nothing.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo,
                            false, Collections.<String> emptyList());
                    realmObjectCopy = new velroren_newstoryplanner_model_item_ItemTab1RealmProxy();
                    // The source is cached before update runs, so later lookups in the same copy
                    // get this proxy and not a second one.
                    cache.put(object, realmObjectCopy);
                } finally {
                    // Clearing in finally keeps a stale row and Realm out of the shared context
                    // even when proxy construction throws.
                    objectContext.clear();
                }
            }
        }

        // With addOrUpdate still true, realmObjectCopy wraps the found row and update writes every
        // field of object into it. Otherwise copy inserts a new row, and its own addOrUpdate
        // argument is false at that point.
        return addOrUpdate
                ? update(realm, columnInfo, realmObjectCopy, object, cache, ignoreFields)
                : copy(realm, columnInfo, object, addOrUpdate, cache, ignoreFields);
    }

    /**
     * JsonReader first appeared in Android API level 11, which is why the method is marked for
     * that level.
     */
    @TargetApi(11)
    public static ItemTab1 createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Values are first collected on a plain ItemTab1 through its own setters. No row exists
        // until the final copyToRealm call.
        ItemTab1 obj = new ItemTab1();
        // Records whether the key "Id" appeared at all. A missing key is rejected only after the
        // whole object has been read.
        boolean hasId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("Id")) {
                // A JSON null is consumed with skipValue, and the field is then set to null
                // explicitly. Android's JsonReader.nextString also returns numbers in their string
                // form, so {"Id":5} stores "5".
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                // Set even when the value is null, so {"Id":null} passes the presence check at the
                // end.
                hasId = true;
            } else if (name.equals("Element1")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$element1(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$element1(null);
                }
            } else if (name.equals("Element2")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$element2(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$element2(null);
                }
            } else if (name.equals("Element3")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$element3(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$element3(null);
                }
            } else if (name.equals("Element4")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$element4(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$element4(null);
                }
            } else if (name.equals("Element5")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$element5(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$element5(null);
                }
            } else if (name.equals("Element6")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$element6(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$element6(null);
                }
            } else if (name.equals("Element7")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$element7(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$element7(null);
                }
            } else if (name.equals("Element8")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$element8(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$element8(null);
                }
            } else if (name.equals("Element9")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$element9(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$element9(null);
                }
            } else if (name.equals("Element10")) {

                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$element10(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$element10(null);
                }
            } else {
                // Key matching is case-sensitive. For {"id":"a"}, the key "id" lands here and is
                // skipped, hasId stays false, and the method throws the IllegalArgumentException
                // below. If a key repeats, its later value overwrites the earlier one.
                reader.skipValue();
            }
        }
        // Consumes the closing brace before the Id check, so the reader is positioned after the
        // object even on the error path.
        reader.endObject();
        // Only absence is tested here. The value itself, including null, is passed on to
        // copyToRealm.
        if (!hasId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'Id'.");
        }

        // obj is a plain ItemTab1 here. It reaches the Realm only through realm.copyToRealm.
        return realm.copyToRealm(obj);
    }

    /**
     * Each call builds a new ItemTab1ColumnInfo that resolves the column indexes against the given
     * schema.
     */
    public static ItemTab1ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ItemTab1ColumnInfo(schemaInfo);
    }

    /**
     * Returns the same instance built during static initialisation.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The context is set right before new velroren_newstoryplanner_model_item_ItemTab1RealmProxy()
     * and cleared right after, so its values apply only to this proxy.
     */
    private static velroren_newstoryplanner_model_item_ItemTab1RealmProxy newProxyInstance(io.realm.BaseRealm realm, io.realm.internal.Row row) {
        // The object context supplies the proxy's state during construction, so it is filled
        // first. Column info is taken from the Realm's schema rather than passed in by the caller.
        io.realm.BaseRealm.RealmObjectContext objectContext = io.realm.BaseRealm.objectContext.get();
        objectContext.set(
                realm,
                row,
                realm.getSchema().getColumnInfo(ItemTab1.class),
                false,
                Collections.<String>emptyList()
        );
        // Construction triggers realm$injectObjectContext, which copies the Realm, row and column
        // info from the context into this proxy.
        velroren_newstoryplanner_model_item_ItemTab1RealmProxy obj = new velroren_newstoryplanner_model_item_ItemTab1RealmProxy();
        // Clears the context right after construction so a later proxy created through the same
        // context does not inherit this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites every column of the row wrapped by realmObject with the values of newObject. The
     * cache parameter is neither read nor written here.
     */
    static ItemTab1 update(Realm realm, ItemTab1ColumnInfo columnInfo, ItemTab1 realmObject, ItemTab1 newObject, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache, Set<ImportFlag> ignoreFields) {
        Table table = realm.getTable(ItemTab1.class);
        // Fields named in ignoreFields are handed to the builder here, just as in copy.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, ignoreFields);

        // Id is written again, with the same value that copyOrUpdate used to find this row, so the
        // primary key does not change.
        builder.addString(columnInfo.idIndex, newObject.realmGet$id()/*Id*/);
        builder.addString(columnInfo.element1Index, newObject.realmGet$element1()/*Element1*/);
        builder.addString(columnInfo.element2Index, newObject.realmGet$element2()/*Element2*/);
        builder.addString(columnInfo.element3Index, newObject.realmGet$element3()/*Element3*/);
        builder.addString(columnInfo.element4Index, newObject.realmGet$element4()/*Element4*/);
        builder.addString(columnInfo.element5Index, newObject.realmGet$element5()/*Element5*/);
        builder.addString(columnInfo.element6Index, newObject.realmGet$element6()/*Element6*/);
        builder.addString(columnInfo.element7Index, newObject.realmGet$element7()/*Element7*/);
        builder.addString(columnInfo.element8Index, newObject.realmGet$element8()/*Element8*/);
        builder.addString(columnInfo.element9Index, newObject.realmGet$element9()/*Element9*/);
        builder.addString(columnInfo.element10Index, newObject.realmGet$element10()/*Element10*/);

        // Applies the collected values to the table. realmObject is returned as it was passed in,
        // since it already wraps the updated row.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Fills this proxy's state from whatever the shared object context holds at the time of the
     * call. Callers must therefore set that context before constructing a proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        // Only the first call does anything. Later calls keep the existing proxyState and
        // columnInfo.
        if (this.proxyState != null) {
            return;
        }
        // Reads the same object that newProxyInstance and copyOrUpdate fill with set and later
        // clear.
        io.realm.BaseRealm.RealmObjectContext objectContext = io.realm.BaseRealm.objectContext.get();
        // This cast assumes the context holds column info of type ItemTab1ColumnInfo, as set by
        // newProxyInstance and copyOrUpdate.
        columnInfo = (ItemTab1ColumnInfo) objectContext.getColumnInfo();

        // proxyState and columnInfo are assigned in this one call. The null check at the top uses
        // proxyState alone to tell whether both are set.
        this.proxyState = new ProxyState<ItemTab1>(this);
        this.proxyState.setRealm$realm(objectContext.getRealm());
        this.proxyState.setRow$realm(objectContext.getRow());
        this.proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        // The excluded field list is kept on the proxy state; both callers here pass an empty
        // list.
        this.proxyState.setExcludeFields$realm(objectContext.getExcludeFields());
    }

    /**
     * Returns null before realm$injectObjectContext has run. copyOrUpdate calls this on incoming
     * proxies to find the Realm they belong to.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    // Id
    @Override
    public String realmGet$id() {
        // Every getter calls proxyState.getRealm$realm().checkIfValid() before reading its column
        // from the row.
        this.proxyState.getRealm$realm().checkIfValid();
        // Reads the primary key column of the wrapped row by the index resolved in
        // ItemTab1ColumnInfo.
        return this.proxyState.getRow$realm().getString(this.columnInfo.idIndex);
    }

    /**
     * For example, calling realmSet$id("b") on a managed object always throws, even when "b"
     * equals the current value. If the Realm fails checkIfValid, that check throws first instead.
     */
    @Override
    public void realmSet$id(String value) {
        // When proxyState.isUnderConstruction() is true, the call returns without writing anything.
        // Id reaches a row only through the builders in copy and update.
        if (!this.proxyState.isUnderConstruction()) {
            // Primary key field, no changes allowed
            this.proxyState.getRealm$realm().checkIfValid();
            // Reached only after checkIfValid has returned normally. A valid Realm therefore sees
            // this RealmException, and never a silent no-op.
            throw new RealmException("Primary key field 'Id' cannot be changed after object was created.");
        }
    }

    // Element1
    @Override
    public String realmGet$element1() {
        // Like realmGet$id, this checks validity and then reads a single column. A null stored in
        // this column comes back to the caller as null.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.element1Index);
    }

    @Override
    public void realmSet$element1(String value) {
        // Every setter below follows this shape. When proxyState.isUnderConstruction() is true, it
        // returns early unless proxyState.getAcceptDefaultValue$realm() holds, then writes through
        // the table with a trailing true flag. Otherwise it calls
        // proxyState.getRealm$realm().checkIfValid() first and writes to the row directly. In both
        // branches a null value takes the separate clearing call instead of a string write.
        if (this.proxyState.isUnderConstruction()) {
            // When acceptDefaultValue is false, values set while the object is being constructed
            // are dropped.
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // During construction the write goes through the row's table with the row index. After
            // construction it goes through the Row object itself.
            io.realm.internal.Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.element1Index, row.getIndex(),
                        true);
            } else {
                row.getTable().setString(this.columnInfo.element1Index, row.getIndex(),
                        value, true);
            }
        } else {
            // Outside construction, a closed or otherwise invalid Realm is detected here, before
            // anything is written.
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.element1Index);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.element1Index, value);
            }
        }
    }

    // Element2
    @Override
    public String realmGet$element2() {
        this.proxyState.getRealm$realm().checkIfValid();
        // Reads the Element2 column only. All eleven columns are strings, so a wrong index would
        // return another column's text rather than fail.
        return this.proxyState.getRow$realm().getString(this.columnInfo.element2Index);
    }

    @Override
    public void realmSet$element2(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            io.realm.internal.Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.element2Index, row.getIndex(),
                        true);
            } else {
                row.getTable().setString(this.columnInfo.element2Index, row.getIndex(),
                        value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.element2Index);
            } else {
                // The column index decides where the value lands. Element2 through Element10
                // repeat this shape and differ only in that index.
                this.proxyState.getRow$realm().setString(this.columnInfo.element2Index, value);
            }
        }
    }

    // Element3
    @Override
    public String realmGet$element3() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.element3Index);
    }

    @Override
    public void realmSet$element3(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            io.realm.internal.Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.element3Index, row.getIndex(),
                        true);
            } else {
                row.getTable().setString(this.columnInfo.element3Index, row.getIndex(),
                        value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.element3Index);
            } else {
                // A non-null value, including an empty string, goes through setString. Only null
                // takes the setNull call.
                this.proxyState.getRow$realm().setString(this.columnInfo.element3Index, value);
            }
        }
    }

    // Element4
    @Override
    public String realmGet$element4() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.element4Index);
    }

    @Override
    public void realmSet$element4(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            io.realm.internal.Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.element4Index, row.getIndex(),
                        true);
            } else {
                row.getTable().setString(this.columnInfo.element4Index, row.getIndex(),
                        value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.element4Index);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.element4Index, value);
            }
        }
    }

    // Element5
    @Override
    public String realmGet$element5() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.element5Index);
    }

    @Override
    public void realmSet$element5(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            io.realm.internal.Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.element5Index, row.getIndex(),
                        true);
            } else {
                row.getTable().setString(this.columnInfo.element5Index, row.getIndex(),
                        value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.element5Index);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.element5Index, value);
            }
        }
    }

    // Element6
    @Override
    public String realmGet$element6() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.element6Index);
    }

    @Override
    public void realmSet$element6(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            io.realm.internal.Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.element6Index, row.getIndex(),
                        true);
            } else {
                row.getTable().setString(this.columnInfo.element6Index, row.getIndex(),
                        value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.element6Index);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.element6Index, value);
            }
        }
    }

    // Element7
    @Override
    public String realmGet$element7() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.element7Index);
    }

    @Override
    public void realmSet$element7(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            io.realm.internal.Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.element7Index, row.getIndex(),
                        true);
            } else {
                row.getTable().setString(this.columnInfo.element7Index, row.getIndex(),
                        value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.element7Index);
            } else {
                // Writes land in the Element7 column of the wrapped row, by the index resolved
                // from the schema.
                this.proxyState.getRow$realm().setString(this.columnInfo.element7Index, value);
            }
        }
    }

    // Element8
    @Override
    public String realmGet$element8() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.element8Index);
    }

    @Override
    public void realmSet$element8(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            io.realm.internal.Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.element8Index, row.getIndex(),
                        true);
            } else {
                row.getTable().setString(this.columnInfo.element8Index, row.getIndex(),
                        value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.element8Index);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.element8Index, value);
            }
        }
    }

    // Element9
    @Override
    public String realmGet$element9() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.element9Index);
    }

    @Override
    public void realmSet$element9(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            io.realm.internal.Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.element9Index, row.getIndex(),
                        true);
            } else {
                row.getTable().setString(this.columnInfo.element9Index, row.getIndex(),
                        value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.element9Index);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.element9Index, value);
            }
        }
    }

    // Element10
    @Override
    public String realmGet$element10() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.element10Index);
    }

    @Override
    public void realmSet$element10(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            io.realm.internal.Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.element10Index, row.getIndex(),
                        true);
            } else {
                row.getTable().setString(this.columnInfo.element10Index, row.getIndex(),
                        value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.element10Index);
            } else {
                // The last of the ten element setters. Its index element10Index is filled by the
                // final addColumnDetails call in ItemTab1ColumnInfo.
                this.proxyState.getRow$realm().setString(this.columnInfo.element10Index, value);
            }
        }
    }

    /**
     * For a valid object with Id "a" and all elements null, this yields ItemT1 =
     * proxy[{Id:a},{Element1:null}, … ,{Element10:null}], with one brace pair per column in schema
     * order.
     */
    @Override
    public String toString() {
        // An object that fails RealmObject.isValid prints a fixed text instead of reading columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }

        StringBuilder stringBuilder = new StringBuilder("ItemT1 = proxy[");
        {

            stringBuilder.append("{Id:");
            // No null check is made for Id. StringBuilder.append on a null String appends "null",
            // so the output matches the other columns anyway.
            stringBuilder.append(realmGet$id());
            stringBuilder.append("}");

            stringBuilder.append(",");
            stringBuilder.append("{Element1:");
            // Each getter is called twice, once for the null test and once for the value, so each
            // nullable column is read from the row twice.
            stringBuilder.append(realmGet$element1() != null ? realmGet$element1() : "null");
            stringBuilder.append("}");

            stringBuilder.append(",");
            stringBuilder.append("{Element2:");
            stringBuilder.append(realmGet$element2() != null ? realmGet$element2() : "null");
            stringBuilder.append("}");

            stringBuilder.append(",");
            stringBuilder.append("{Element3:");
            stringBuilder.append(realmGet$element3() != null ? realmGet$element3() : "null");
            stringBuilder.append("}");

            stringBuilder.append(",");
            stringBuilder.append("{Element4:");
            stringBuilder.append(realmGet$element4() != null ? realmGet$element4() : "null");
            stringBuilder.append("}");

            stringBuilder.append(",");
            stringBuilder.append("{Element5:");
            stringBuilder.append(realmGet$element5() != null ? realmGet$element5() : "null");
            stringBuilder.append("}");

            stringBuilder.append(",");
            stringBuilder.append("{Element6:");
            stringBuilder.append(realmGet$element6() != null ? realmGet$element6() : "null");
            stringBuilder.append("}");

            stringBuilder.append(",");
            stringBuilder.append("{Element7:");
            stringBuilder.append(realmGet$element7() != null ? realmGet$element7() : "null");
            stringBuilder.append("}");

            stringBuilder.append(",");
            stringBuilder.append("{Element8:");
            stringBuilder.append(realmGet$element8() != null ? realmGet$element8() : "null");
            stringBuilder.append("}");

            stringBuilder.append(",");
            stringBuilder.append("{Element9:");
            stringBuilder.append(realmGet$element9() != null ? realmGet$element9() : "null");
            stringBuilder.append("}");

            stringBuilder.append(",");
            stringBuilder.append("{Element10:");
            stringBuilder.append(realmGet$element10() != null ? realmGet$element10() : "null");
            stringBuilder.append("}");

        }

        // Closes the bracket opened in the constructor's initial text.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Built from the same three values that equals compares (Realm path, table name and row
     * index), so proxies that are equal get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.getRealm$realm().getPath();
        String realmObjectName = this.proxyState.getRow$realm().getTable().getName();
        long realmIndex = this.proxyState.getRow$realm().getIndex();

        // Mixes the three parts with the usual 17 and 31 scheme. A null path or table name
        // contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((realmObjectName != null) ? realmObjectName.hashCode() : 0);
        // Folds the long row index into an int. For index 5 this adds 5; for index 4294967297
        // (0x100000001) the XOR gives 0x100000000, which truncates to 0.
        result = 31 * result + (int) (realmIndex ^ (realmIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they wrap the same row index of the same table in the same Realm
     * path. Field values are never compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;

        Class<?> otherClass = obj.getClass();
        // The class must match exactly, so a plain ItemTab1 never equals a proxy, even with
        // identical field values.
        if (velroren_newstoryplanner_model_item_ItemTab1RealmProxy.class != otherClass) return false;

        velroren_newstoryplanner_model_item_ItemTab1RealmProxy other = (velroren_newstoryplanner_model_item_ItemTab1RealmProxy) obj;

        String path1 = this.proxyState.getRealm$realm().getPath();
        String path2 = other.proxyState.getRealm$realm().getPath();
        // Treats two null paths as equal. A single null path makes the objects unequal.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = other.proxyState.getRow$realm().getTable().getName();
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        // Reached only when both path and table name match, so the row index decides the result.
        return this.proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }

    /**
     * Caches the schema column indexes for "ItemT1" so accessors and builders do not look columns
     * up by name on every call.
     */
    static final class ItemTab1ColumnInfo extends io.realm.internal.ColumnInfo {
        long idIndex; // ItemT1.Id
        long element1Index; // ItemT1.Element1
        long element2Index; // ItemT1.Element2
        long element3Index; // ItemT1.Element3
        long element4Index; // ItemT1.Element4
        long element5Index; // ItemT1.Element5
        long element6Index; // ItemT1.Element6
        long element7Index; // ItemT1.Element7
        long element8Index; // ItemT1.Element8
        long element9Index; // ItemT1.Element9
        long element10Index; // ItemT1.Element10
        /**
         * The highest column index in the object's schema, passed to every OsObjectBuilder created
         * in copy and update.
         */
        long maxColumnIndexValue;

        /**
         * Each field name is looked up twice under the same string. Renaming a field means
         * changing both arguments along with createExpectedObjectSchemaInfo.
         */
        ItemTab1ColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 11 matches the eleven addColumnDetails calls below.
            super(11);
            // Looks the table up by its stored name, which must match the name given to the
            // Builder in createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ItemT1");
            this.idIndex = this.addColumnDetails("Id", "Id", objectSchemaInfo);
            this.element1Index = this.addColumnDetails("Element1", "Element1", objectSchemaInfo);
            this.element2Index = this.addColumnDetails("Element2", "Element2", objectSchemaInfo);
            this.element3Index = this.addColumnDetails("Element3", "Element3", objectSchemaInfo);
            this.element4Index = this.addColumnDetails("Element4", "Element4", objectSchemaInfo);
            this.element5Index = this.addColumnDetails("Element5", "Element5", objectSchemaInfo);
            this.element6Index = this.addColumnDetails("Element6", "Element6", objectSchemaInfo);
            this.element7Index = this.addColumnDetails("Element7", "Element7", objectSchemaInfo);
            this.element8Index = this.addColumnDetails("Element8", "Element8", objectSchemaInfo);
            this.element9Index = this.addColumnDetails("Element9", "Element9", objectSchemaInfo);
            this.element10Index = this.addColumnDetails("Element10", "Element10", objectSchemaInfo);

            // maxColumnIndexValue is taken from the schema itself, not from a field, and is the
            // value passed to each OsObjectBuilder.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copies every resolved index, plus maxColumnIndexValue, from src to dst. Both arguments
         * must be ItemTab1ColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        protected final void copy(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
            final velroren_newstoryplanner_model_item_ItemTab1RealmProxy.ItemTab1ColumnInfo src = (velroren_newstoryplanner_model_item_ItemTab1RealmProxy.ItemTab1ColumnInfo) rawSrc;
            final velroren_newstoryplanner_model_item_ItemTab1RealmProxy.ItemTab1ColumnInfo dst = (velroren_newstoryplanner_model_item_ItemTab1RealmProxy.ItemTab1ColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.element1Index = src.element1Index;
            dst.element2Index = src.element2Index;
            dst.element3Index = src.element3Index;
            dst.element4Index = src.element4Index;
            dst.element5Index = src.element5Index;
            dst.element6Index = src.element6Index;
            dst.element7Index = src.element7Index;
            dst.element8Index = src.element8Index;
            dst.element9Index = src.element9Index;
            dst.element10Index = src.element10Index;
            // Without this line a copied column info would keep its old maxColumnIndexValue while
            // its indexes changed, and builders would get a mismatched value.
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }
}
