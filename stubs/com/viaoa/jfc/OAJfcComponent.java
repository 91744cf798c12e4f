// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import com.viaoa.hub.Hub;
import com.viaoa.jfc.control.OAJfcController;

/**
 * A component bound to a property path of its hub's objects; tables and lists use it to show
 * and edit a column for any row's object.
 */
public interface OAJfcComponent {
    OAJfcController getController();

    default Hub<?> getHub() {
        return getController().getHub();
    }
}
