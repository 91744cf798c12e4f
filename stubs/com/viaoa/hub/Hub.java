// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.hub;

import com.viaoa.object.OAObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An ordered list of objects of one class with an active object (AO).
 * A hub can share another hub's objects (and, if asked, its AO); all hubs that share one list
 * see the same objects and are told of the same changes.
 * A hub made with a master object and a reverse property is that object's link list: objects
 * added to it get the master set as their reverse property.
 * A detail hub follows a property of another hub's AO: a list-valued property is shared, a
 * single object becomes its only object and its AO, and a new AO is written back to the property.
 */
public class Hub<T> implements Iterable<T> {
    /** the hubs whose own list holds an object, so that its changes and its deletion reach them (held weakly: a hub must not keep its objects alive) */
    private static final Map<Object, List<WeakReference<Hub<?>>>> HUBS = new WeakHashMap<>();
    /** the link lists of each master object, so that a change to the master reaches the objects that link to it */
    private static final Map<Object, List<WeakReference<Hub<?>>>> LINKS = new WeakHashMap<>();

    private final Class<T> objectClass;
    private final List<T> list = new ArrayList<>();
    private final List<Hub<T>> sharers = new CopyOnWriteArrayList<>();
    private final List<HubListener> listeners = new CopyOnWriteArrayList<>();
    private Hub<T> sharedHub;
    private boolean shareAO;
    private T ao;

    private OAObject masterObject;
    private String reverseProperty;

    private Hub<?> linkHub;
    private String linkProperty;
    private boolean updatingLink;

    public Hub(Class<T> c) {
        this.objectClass = c;
    }

    /** the link list of masterObject; objects added get masterObject as their reverseProperty */
    public Hub(Class<T> c, OAObject masterObject, String reverseProperty) {
        this(c);
        this.masterObject = masterObject;
        this.reverseProperty = reverseProperty;
        addBackRef(LINKS, masterObject, this);
    }

    public Class<T> getObjectClass() {
        return objectClass;
    }

    private Hub<T> root() {
        Hub<T> h = this;
        while (h.sharedHub != null) h = h.sharedHub;
        return h;
    }

    private Hub<T> aoHolder() {
        Hub<T> h = this;
        while (h.shareAO && h.sharedHub != null) h = h.sharedHub;
        return h;
    }

    /** the hub whose AO a detail hub follows; null for other hubs */
    public Hub<?> getLinkHub() {
        return linkHub;
    }

    public int getSize() {
        synchronized (root().list) {
            return root().list.size();
        }
    }

    public T getAt(int pos) {
        List<T> l = root().list;
        synchronized (l) {
            if (pos < 0 || pos >= l.size()) return null;
            return l.get(pos);
        }
    }

    public int indexOf(Object obj) {
        List<T> l = root().list;
        synchronized (l) {
            for (int i = 0; i < l.size(); i++) {
                if (l.get(i) == obj) return i;
            }
        }
        return -1;
    }

    public boolean contains(Object obj) {
        return obj != null && indexOf(obj) >= 0;
    }

    public void add(T obj) {
        insert(obj, getSize());
    }

    public void insert(T obj, int pos) {
        if (obj == null || contains(obj)) return;
        Hub<T> r = root();
        synchronized (r.list) {
            pos = Math.max(0, Math.min(pos, r.list.size()));
            r.list.add(pos, obj);
        }
        addBackRef(HUBS, obj, r);
        if (r.masterObject != null && obj instanceof OAObject) {
            ((OAObject) obj).setProperty(r.reverseProperty, r.masterObject);
        }
        r.fireAll(new HubEvent(r, HubEvent.Type.ADD, obj, null));
    }

    public boolean remove(Object obj) {
        Hub<T> r = root();
        synchronized (r.list) {
            if (!r.list.remove(obj)) return false;
        }
        removeBackRef(obj, r);
        if (r.masterObject != null && obj instanceof OAObject) {
            OAObject oa = (OAObject) obj;
            if (oa.getProperty(r.reverseProperty) == r.masterObject) oa.setProperty(r.reverseProperty, null);
        }
        r.clearAO(obj);
        r.fireAll(new HubEvent(r, HubEvent.Type.REMOVE, obj, null));
        return true;
    }

    public void move(int from, int to) {
        Hub<T> r = root();
        T obj;
        synchronized (r.list) {
            if (from < 0 || from >= r.list.size() || to < 0 || to >= r.list.size() || from == to) return;
            obj = r.list.remove(from);
            r.list.add(to, obj);
        }
        r.fireAll(new HubEvent(r, HubEvent.Type.MOVE, obj, null));
    }

    public void clear() {
        for (T obj : this) {
            remove(obj);
        }
    }

    public T getAO() {
        return aoHolder().ao;
    }

    @SuppressWarnings("unchecked")
    public void setAO(Object obj) {
        Hub<T> h = aoHolder();
        if (h.ao == obj) return;
        if (obj != null && !objectClass.isInstance(obj)) return;
        h.ao = (T) obj;
        if (h.linkHub != null && !h.updatingLink) {
            Object master = h.linkHub.getAO();
            // only a one-link is written; a list-valued property keeps its own objects
            if (master instanceof OAObject && !(OAObject.getProperty(master, h.linkProperty) instanceof Hub)) {
                ((OAObject) master).setProperty(h.linkProperty, obj);
            }
        }
        h.fireAO();
    }

    /** tells the listeners again that the AO is current, so that they show it anew */
    public void resetAO() {
        aoHolder().fireAO();
    }

    public int getPos() {
        return indexOf(getAO());
    }

    public Hub<T> createSharedHub() {
        Hub<T> h = new Hub<>(objectClass);
        h.setSharedHub(this, false);
        return h;
    }

    public void setSharedHub(Hub<T> hub) {
        setSharedHub(hub, false);
    }

    /**
     * This hub then shows hub's objects (null: its own list again); with bShareAO also hub's AO.
     */
    public void setSharedHub(Hub<T> hub, boolean bShareAO) {
        if (hub == this) return;
        for (Hub<T> h = hub; h != null; h = h.sharedHub) {
            if (h == this) return;
        }
        if (sharedHub != null) sharedHub.sharers.remove(this);
        sharedHub = hub;
        shareAO = bShareAO && hub != null;
        if (hub != null) hub.sharers.add(this);
        if (!shareAO && ao != null && !contains(ao)) ao = null;
        fireAll(new HubEvent(this, HubEvent.Type.NEWLIST, null, null));
        fireAO();
    }

    /**
     * A hub that follows property of this hub's AO.
     */
    public <D> Hub<D> getDetailHub(Class<D> c, final String property) {
        final Hub<D> hub = new Hub<>(c);
        hub.linkHub = this;
        hub.linkProperty = property;
        addHubListener(e -> {
            if (e.type == HubEvent.Type.AO || e.type == HubEvent.Type.NEWLIST
                || (e.type == HubEvent.Type.PROPERTY && e.object == getAO() && property.equalsIgnoreCase(e.propertyName))) {
                hub.updateFromLink();
            }
        });
        hub.updateFromLink();
        return hub;
    }

    @SuppressWarnings("unchecked")
    private void updateFromLink() {
        Object master = linkHub.getAO();
        Object value = (master == null) ? null : OAObject.getProperty(master, linkProperty);
        updatingLink = true;
        try {
            if (value instanceof Hub) {
                if (sharedHub != value) setSharedHub((Hub<T>) value, false);
                return;
            }
            if (sharedHub != null) setSharedHub(null);
            if (value != null && getSize() == 1 && getAt(0) == value && ao == value) return;
            for (T obj : this) {
                synchronized (list) {
                    list.remove(obj);
                }
                removeBackRef(obj, this);
            }
            if (value != null && objectClass.isInstance(value)) {
                synchronized (list) {
                    list.add((T) value);
                }
                addBackRef(HUBS, value, this);
            }
            ao = (T) value;
            fireAll(new HubEvent(this, HubEvent.Type.NEWLIST, null, null));
            fireAO();
        }
        finally {
            updatingLink = false;
        }
    }

    public void addHubListener(HubListener l) {
        listeners.add(l);
    }

    /** a copy, so the hub can be changed while it is walked */
    @Override
    public Iterator<T> iterator() {
        List<T> l = root().list;
        synchronized (l) {
            return new ArrayList<>(l).iterator();
        }
    }

    // events ------------------------------------------------------------------------------

    private void fire(HubEvent e) {
        for (HubListener l : listeners) {
            l.onHubEvent(e);
        }
    }

    /** to this hub and every hub that shares it */
    private void fireAll(HubEvent e) {
        fire(e);
        for (Hub<T> h : sharers) {
            h.fireAll(e);
        }
    }

    private void fireAO() {
        HubEvent e = new HubEvent(this, HubEvent.Type.AO, ao, null);
        fire(e);
        for (Hub<T> h : sharers) {
            if (h.shareAO) h.fireAO();
        }
    }

    private void clearAO(Object obj) {
        if (ao == obj) {
            ao = null;
            fireAO();
        }
        for (Hub<T> h : sharers) {
            h.clearAO(obj);
        }
    }

    private static void addBackRef(Map<Object, List<WeakReference<Hub<?>>>> map, Object obj, Hub<?> hub) {
        synchronized (HUBS) {
            map.computeIfAbsent(obj, k -> new ArrayList<>()).add(new WeakReference<>(hub));
        }
    }

    private static void removeBackRef(Object obj, Hub<?> hub) {
        synchronized (HUBS) {
            List<WeakReference<Hub<?>>> l = HUBS.get(obj);
            if (l != null) l.removeIf(ref -> ref.get() == null || ref.get() == hub);
        }
    }

    private static List<Hub<?>> getHubs(Map<Object, List<WeakReference<Hub<?>>>> map, Object obj) {
        synchronized (HUBS) {
            List<WeakReference<Hub<?>>> l = map.get(obj);
            List<Hub<?>> hubs = new ArrayList<>();
            if (l != null) l.forEach(ref -> { if (ref.get() != null) hubs.add(ref.get()); });
            return hubs;
        }
    }

    /**
     * called by OAObject when a property of obj has changed; an object that links to obj hears it
     * as a change of the path through its link, such as "AppUserLogin.HostName"
     */
    public static void firePropertyChange(Object obj, String propertyName) {
        for (Hub<?> h : getHubs(HUBS, obj)) {
            h.fireAll(new HubEvent(h, HubEvent.Type.PROPERTY, obj, propertyName));
        }
        for (Hub<?> link : getHubs(LINKS, obj)) {
            for (Object x : link) {
                firePropertyChange(x, link.reverseProperty + "." + propertyName);
            }
        }
    }

    /** called by OAObject when obj is deleted */
    public static void removeFromAllHubs(Object obj) {
        for (Hub<?> h : getHubs(HUBS, obj)) {
            h.remove(obj);
        }
    }
}
