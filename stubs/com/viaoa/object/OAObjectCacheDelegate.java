// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.object;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The objects that the program holds, by class, and by class and id once they have an id;
 * held weakly, so that an object nothing else uses can go.
 */
public class OAObjectCacheDelegate {
    private static final Map<Class<?>, List<WeakReference<OAObject>>> ALL = new HashMap<>();
    private static final Map<Class<?>, Map<Object, WeakReference<OAObject>>> BY_ID = new HashMap<>();

    static synchronized void register(OAObject obj) {
        ALL.computeIfAbsent(obj.getClass(), k -> new ArrayList<>()).add(new WeakReference<>(obj));
    }

    static synchronized void changeId(OAObject obj, Object oldId, Object newId) {
        Map<Object, WeakReference<OAObject>> m = BY_ID.computeIfAbsent(obj.getClass(), k -> new HashMap<>());
        if (oldId != null) {
            WeakReference<OAObject> ref = m.get(oldId);
            if (ref != null && ref.get() == obj) m.remove(oldId);
        }
        if (newId != null && !newId.equals(0)) m.put(newId, new WeakReference<>(obj));
    }

    static synchronized void remove(OAObject obj) {
        List<WeakReference<OAObject>> l = ALL.get(obj.getClass());
        if (l != null) l.removeIf(ref -> ref.get() == null || ref.get() == obj);
        Map<Object, WeakReference<OAObject>> m = BY_ID.get(obj.getClass());
        if (m != null) m.values().removeIf(ref -> ref.get() == null || ref.get() == obj);
    }

    /** the object of class c with that id, or null */
    public static synchronized Object getObject(Class<?> c, Object id) {
        Map<Object, WeakReference<OAObject>> m = BY_ID.get(c);
        if (m == null || id == null) return null;
        WeakReference<OAObject> ref = m.get(id);
        return (ref == null) ? null : ref.get();
    }

    /** every object of class c that the program still holds, oldest first */
    public static synchronized <T> List<T> getObjects(Class<T> c) {
        List<T> result = new ArrayList<>();
        List<WeakReference<OAObject>> l = ALL.get(c);
        if (l == null) return result;
        for (Iterator<WeakReference<OAObject>> it = l.iterator(); it.hasNext();) {
            OAObject obj = it.next().get();
            if (obj == null) it.remove();
            else result.add(c.cast(obj));
        }
        return result;
    }
}
