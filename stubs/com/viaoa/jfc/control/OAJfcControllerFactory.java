// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc.control;

import com.viaoa.hub.Hub;

import java.util.function.BooleanSupplier;

import javax.swing.JComponent;

/**
 * Controllers that keep a component enabled only while a rule on its hub holds.
 */
public class OAJfcControllerFactory {
    /** enabled while the hub has objects */
    public static OAJfcController createOnlyHubNotEmpty(Hub<?> hub, JComponent comp) {
        return create(hub, comp, () -> hub.getSize() > 0);
    }

    /** enabled while the hub has an AO */
    public static OAJfcController createOnlyAoNotNull(Hub<?> hub, JComponent comp) {
        return create(hub, comp, () -> hub.getAO() != null);
    }

    private static OAJfcController create(Hub<?> hub, JComponent comp, BooleanSupplier rule) {
        OAJfcController c = new OAJfcController(hub, null, () -> comp.setEnabled(rule.getAsBoolean()));
        c.update();
        return c;
    }
}
