// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.object;

import com.viaoa.datasource.OADataSource;
import com.viaoa.hub.Hub;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.Objects;

/**
 * Base of the model classes. Properties are read and written through the getters and setters,
 * also as a property path such as "AppUserLogin.HostName". A change is told to the object's
 * hubs and marks the object as changed. Every object is known to OAObjectCacheDelegate, by id
 * once it has one. save() and delete() go to the data source of the class when one is open, and
 * otherwise act in memory.
 */
public class OAObject implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static final DateTimeFormatter DATETIME_FORMAT = DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm:ss").withResolverStyle(ResolverStyle.STRICT);
    public static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("uuuu-MM-dd").withResolverStyle(ResolverStyle.STRICT);

    private transient boolean changed;
    private transient boolean newObject = true;
    private transient boolean loading;

    public OAObject() {
        OAObjectCacheDelegate.register(this);
    }

    // changes ---------------------------------------------------------------------------------

    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        if (Objects.equals(oldValue, newValue)) return;
        if ("id".equalsIgnoreCase(propertyName)) OAObjectCacheDelegate.changeId(this, oldValue, newValue);
        if (loading) return;
        changed = true;
        Hub.firePropertyChange(this, propertyName);
    }

    public boolean getChanged() {
        return changed;
    }

    public boolean isNew() {
        return newObject;
    }

    /** while loading, setters tell no one and leave the object unchanged */
    public void setLoading(boolean b) {
        loading = b;
        if (!b) {
            newObject = false;
            changed = false;
        }
    }

    // persistence -----------------------------------------------------------------------------

    public void save() {
        OADataSource ds = OADataSource.getDataSource(getClass());
        if (ds != null) {
            if (newObject) ds.insert(this);
            else if (changed) ds.update(this);
        }
        newObject = false;
        changed = false;
    }

    public void delete() {
        OADataSource ds = OADataSource.getDataSource(getClass());
        if (ds != null && !newObject) ds.delete(this);
        Hub.removeFromAllHubs(this);
        OAObjectCacheDelegate.remove(this);
    }

    /** a one-link by its id: from the cache, else from the data source */
    protected <X> X getObject(Class<X> c, int id) {
        if (id == 0) return null;
        Object obj = OAObjectCacheDelegate.getObject(c, id);
        if (obj == null) {
            OADataSource ds = OADataSource.getDataSource(c);
            if (ds != null) obj = ds.getObject(c, id);
        }
        return c.cast(obj);
    }

    /** a many-link: a hub whose objects have this as their reverseProperty, loaded from the data source */
    protected <X> Hub<X> createLinkHub(Class<X> c, String reverseProperty) {
        Hub<X> hub = new Hub<>(c, this, reverseProperty);
        OADataSource ds = OADataSource.getDataSource(c);
        if (ds != null && !newObject) {
            for (X x : ds.select(c, this, reverseProperty)) {
                hub.add(x);
            }
        }
        return hub;
    }

    // property access -------------------------------------------------------------------------

    public Object getProperty(String propertyPath) {
        return getProperty(this, propertyPath);
    }

    /** follows a property path such as "AppUser.DisplayName" from obj; null where a link is null */
    public static Object getProperty(Object obj, String propertyPath) {
        if (obj == null || propertyPath == null || propertyPath.length() == 0) return obj;
        for (String name : propertyPath.split("\\.")) {
            if (obj == null) return null;
            Method m = getter(obj.getClass(), name);
            if (m == null) throw new IllegalArgumentException("no property " + name + " in " + obj.getClass().getSimpleName());
            obj = invoke(m, obj);
        }
        return obj;
    }

    public void setProperty(String propertyPath, Object value) {
        setProperty(this, propertyPath, value);
    }

    /** sets the last property of the path; a String is converted to the property's type */
    public static void setProperty(Object obj, String propertyPath, Object value) {
        int pos = propertyPath.lastIndexOf('.');
        if (pos > 0) {
            obj = getProperty(obj, propertyPath.substring(0, pos));
            propertyPath = propertyPath.substring(pos + 1);
        }
        if (obj == null) return;
        Method m = findMethod(obj.getClass(), "set" + propertyPath, 1);
        if (m == null) throw new IllegalArgumentException("no property " + propertyPath + " to set in " + obj.getClass().getSimpleName());
        invoke(m, obj, convert(value, m.getParameterTypes()[0]));
    }

    public static Class<?> getPropertyClass(Class<?> c, String propertyPath) {
        for (String name : propertyPath.split("\\.")) {
            Method m = getter(c, name);
            if (m == null) return null;
            c = m.getReturnType();
        }
        return c;
    }

    /** the getter of property name: getName(), else isName() */
    private static Method getter(Class<?> c, String name) {
        Method m = findMethod(c, "get" + name, 0);
        return (m != null) ? m : findMethod(c, "is" + name, 0);
    }

    private static Method findMethod(Class<?> c, String name, int params) {
        for (Method m : c.getMethods()) {
            if (m.getParameterCount() == params && m.getName().equalsIgnoreCase(name)) return m;
        }
        return null;
    }

    private static Object invoke(Method m, Object obj, Object... args) {
        try {
            return m.invoke(obj, args);
        }
        catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            throw new RuntimeException(t);
        }
        catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    // conversion ------------------------------------------------------------------------------

    /**
     * value as type; text is parsed (dates as yyyy-MM-dd, date-times as yyyy-MM-dd HH:mm[:ss]).
     * Throws IllegalArgumentException for text that is not of that type.
     */
    public static Object convert(Object value, Class<?> type) {
        if (value instanceof String && ((String) value).trim().length() == 0 && type != String.class) value = null;
        if (value == null) {
            if (type == boolean.class) return false;
            if (type.isPrimitive()) return convert("0", type);
            return null;
        }
        if (type.isInstance(value)) return value;
        String s = value.toString().trim();
        try {
            if (type == String.class) return format(value);
            if (type == int.class || type == Integer.class) return Integer.valueOf(s);
            if (type == long.class || type == Long.class) return Long.valueOf(s);
            if (type == short.class || type == Short.class) return Short.valueOf(s);
            if (type == double.class || type == Double.class) return Double.valueOf(s);
            if (type == float.class || type == Float.class) return Float.valueOf(s);
            if (type == BigDecimal.class) return new BigDecimal(s);
            if (type == boolean.class || type == Boolean.class) {
                if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes") || s.equals("1")) return true;
                if (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("no") || s.equals("0")) return false;
                throw new IllegalArgumentException("not a boolean: " + s);
            }
            if (type == LocalDate.class) {
                if (value instanceof LocalDateTime) return ((LocalDateTime) value).toLocalDate();
                return LocalDate.parse(s, DATE_FORMAT);
            }
            if (type == LocalDateTime.class) {
                if (value instanceof LocalDate) return ((LocalDate) value).atStartOfDay();
                if (s.length() == 10) return LocalDate.parse(s, DATE_FORMAT).atStartOfDay();
                if (s.length() == 16) s += ":00";
                return LocalDateTime.parse(s.replace('T', ' '), DATETIME_FORMAT);
            }
        }
        catch (NumberFormatException | DateTimeParseException e) {
            throw new IllegalArgumentException("not a valid " + type.getSimpleName() + ": " + s, e);
        }
        throw new IllegalArgumentException("cannot convert to " + type.getSimpleName());
    }

    /** the text shown for a value: "" for null, dates as yyyy-MM-dd, date-times as yyyy-MM-dd HH:mm:ss */
    public static String format(Object value) {
        if (value == null) return "";
        if (value instanceof LocalDateTime) return ((LocalDateTime) value).format(DATETIME_FORMAT);
        if (value instanceof LocalDate) return ((LocalDate) value).format(DATE_FORMAT);
        return value.toString();
    }
}
