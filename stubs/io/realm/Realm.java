// Stand-in for Realm Java's io.realm.Realm (Realm's native library does not load on a JVM).
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.exceptions.RealmFileException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A small object store, one per configuration name, kept as a serialized map (class name to its
 * objects) in a file of that name in the app's files directory. Every getInstance of one name
 * returns the same store. The file is read again whenever it no longer is the one the store last
 * read or wrote (a backup import copies another file over it).
 */
public class Realm {

    /** Work done by {@link #executeTransaction}. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static Context applicationContext;
    private static final Map<String, Realm> REALMS = new HashMap<>();

    private final File file;
    private Map<String, List<RealmObject>> data = new LinkedHashMap<>();
    private long fileLength = -1;
    private long fileModified = -1;
    private boolean inTransaction;

    private Realm(File file) {
        this.file = file;
    }

    /** Sets the context whose files directory holds the Realm files. */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** Opens the Realm the configuration names; throws IllegalStateException before init. */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        File file = new File(applicationContext.getFilesDir(), configuration.getRealmFileName());
        // One store is shared by every thread here; Realm gives each thread its own instance and
        // throws IllegalStateException on use from another.
        Realm realm = REALMS.get(file.getPath());
        if (realm == null) {
            realm = new Realm(file);
            REALMS.put(file.getPath(), realm);
        }
        realm.refresh();
        return realm;
    }

    /** Starts a query over the stored objects of the class. */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz, null);
    }

    /** Starts a write transaction, after reading the file again if it was replaced. */
    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        refresh();
        inTransaction = true;
    }

    /** Ends the transaction and writes the store to its file. */
    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        write(file);
        fileLength = file.length();
        fileModified = file.lastModified();
    }

    /** Ends the transaction and goes back to the data last written. */
    private void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        load();
    }

    /** Runs the work in a transaction, committed if it returns, cancelled if it throws. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    /** Stores a copy of the object and returns the stored copy. */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        if (object.realm == this) {
            return object;
        }
        E copy = copyOf(object);
        copy.realm = this;
        // A duplicate primary key is stored alongside the old object here; Realm's copyToRealm
        // throws RealmPrimaryKeyConstraintException.
        objects(object.getClass()).add(copy);
        return copy;
    }

    /** Stores a copy of the object in place of the stored one with the same primary key, if any. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object.realm == this) {
            return object;
        }
        Field key = primaryKey(object.getClass());
        Object keyValue = get(key, object);
        E copy = copyOf(object);
        copy.realm = this;
        List<RealmObject> objects = objects(object.getClass());
        for (int i = 0; i < objects.size(); i++) {
            if (Objects.equals(get(key, objects.get(i)), keyValue)) {
                objects.set(i, copy).realm = null;
                return copy;
            }
        }
        objects.add(copy);
        return copy;
    }

    /** Writes the store to a new file; an existing file is not overwritten. */
    public void writeCopyTo(File destination) {
        if (destination.exists()) {
            throw new RealmFileException("File already exists: " + destination, null);
        }
        refresh();
        write(destination);
    }

    /** Releases this handle; the store stays open for the other holders of this configuration. */
    public void close() {
    }

    // ---- used by RealmObject, RealmQuery and RealmResults ----

    void remove(RealmObject object) {
        checkInTransaction();
        List<RealmObject> objects = objects(object.getClass());
        for (int i = 0; i < objects.size(); i++) {
            if (objects.get(i) == object) {
                objects.remove(i);
                object.realm = null;
                return;
            }
        }
    }

    /** The stored objects of the class, after reading the file again if it was replaced. */
    List<RealmObject> objects(Class<?> clazz) {
        refresh();
        List<RealmObject> objects = data.get(clazz.getName());
        if (objects == null) {
            objects = new ArrayList<>();
            data.put(clazz.getName(), objects);
        }
        return objects;
    }

    /** The field stored under the name: its @RealmField name if it has one, else its Java name. */
    static Field field(Class<?> clazz, String storedName) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                RealmField realmField = field.getAnnotation(RealmField.class);
                String name = field.getName();
                if (realmField != null) {
                    name = realmField.name().isEmpty() ? realmField.value() : realmField.name();
                }
                if (name.equals(storedName)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + storedName + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- internals ----

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
    }

    /** Outside a transaction, reads the file again if it is not the one last read or written. */
    private void refresh() {
        if (!inTransaction && (file.length() != fileLength || file.lastModified() != fileModified)) {
            load();
        }
    }

    @SuppressWarnings("unchecked")
    private void load() {
        for (List<RealmObject> objects : data.values()) {
            for (RealmObject object : objects) {
                object.realm = null;
            }
        }
        data = new LinkedHashMap<>();
        fileLength = file.length();
        fileModified = file.lastModified();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                data = (Map<String, List<RealmObject>>) read(in);
            } catch (IOException | ClassNotFoundException | ClassCastException e) {
                throw new RealmFileException("Can't read " + file, e);
            }
        }
        for (List<RealmObject> objects : data.values()) {
            for (RealmObject object : objects) {
                object.realm = this;
            }
        }
    }

    private void write(File destination) {
        try (OutputStream out = new FileOutputStream(destination)) {
            ObjectOutputStream objects = new ObjectOutputStream(out);
            objects.writeObject(data);
            objects.flush();
        } catch (IOException e) {
            throw new RealmFileException("Can't write " + destination, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copyOf(E object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.flush();
            // Stored objects must be Serializable here, which Realm itself does not require.
            return (E) read(new ByteArrayInputStream(bytes.toByteArray()));
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException("Can't copy " + object, e);
        }
    }

    /** Reads one object, resolving classes through the loader that holds the app's classes. */
    private static Object read(InputStream in) throws IOException, ClassNotFoundException {
        ObjectInputStream objects = new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                try {
                    return Class.forName(desc.getName(), false, Realm.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    return super.resolveClass(desc);
                }
            }
        };
        return objects.readObject();
    }
}
