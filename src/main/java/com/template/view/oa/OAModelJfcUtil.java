package com.template.view.oa;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the live views and which view is nested in which; all held weakly, so a view that
 * nothing else uses can go.
 */
public class OAModelJfcUtil {
    private static final Set<OAModelJfcInterface> views = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    private static final Map<OAModelJfcInterface, WeakReference<OAModelJfcInterface>> parents = Collections.synchronizedMap(new WeakHashMap<>());

    public static void register(OAModelJfcInterface view) {
        views.add(view);
    }

    public static void setParent(OAModelJfcInterface child, OAModelJfcInterface parent) {
        parents.put(child, new WeakReference<>(parent));
    }
}
