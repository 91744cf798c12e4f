// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.context;

import com.viaoa.hub.Hub;
import com.viaoa.object.OAObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The hub whose AO is the user of a context (null: the default context).
 */
public class OAContext {
    private static final Map<Object, Hub<?>> HUBS = new HashMap<>();

    public static synchronized void setContextHub(Object context, Hub<?> hub) {
        HUBS.put(context, hub);
    }

    public static synchronized Object getContextObject(Object context) {
        Hub<?> hub = HUBS.get(context);
        return (hub == null) ? null : hub.getAO();
    }

    /**
     * Edits are allowed when no context hub is set, or when its user is an admin.
     */
    public static synchronized boolean isEditAllowed(Object context) {
        if (!HUBS.containsKey(context)) return true;
        Object user = getContextObject(context);
        return user != null && Boolean.TRUE.equals(OAObject.getProperty(user, "Admin"));
    }
}
