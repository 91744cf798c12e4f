// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.datasource;

import com.viaoa.object.OAObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where objects are stored. An open data source registers itself and serves the classes it
 * supports; OAObject's save(), delete() and links go through it.
 */
public abstract class OADataSource {
    private static final List<OADataSource> OPEN = new CopyOnWriteArrayList<>();

    public static OADataSource getDataSource(Class<?> c) {
        for (OADataSource ds : OPEN) {
            if (ds.supportsClass(c)) return ds;
        }
        return null;
    }

    protected void register() {
        OPEN.add(this);
    }

    protected void unregister() {
        OPEN.remove(this);
    }

    public abstract boolean supportsClass(Class<?> c);

    public abstract void insert(OAObject obj);

    public abstract void update(OAObject obj);

    public abstract void delete(OAObject obj);

    /** every stored object of class c */
    public abstract <T> List<T> select(Class<T> c);

    /** the stored objects of class c whose reverseProperty is master */
    public abstract <T> List<T> select(Class<T> c, OAObject master, String reverseProperty);

    /** the stored object of class c with that id, or null */
    public abstract <T> T getObject(Class<T> c, Object id);
}
