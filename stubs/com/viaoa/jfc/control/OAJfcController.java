// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc.control;

import com.viaoa.hub.Hub;
import com.viaoa.hub.HubEvent;
import com.viaoa.hub.HubListener;
import com.viaoa.object.OAObject;

import java.awt.Toolkit;

import javax.swing.SwingUtilities;

/**
 * Binds a component to a property path of its hub's AO: runs the component's update, on the
 * event thread, whenever the hub changes, and reads and writes the value.
 * A view-only controller lets the component show the value but not change it.
 */
public class OAJfcController implements HubListener {
    protected final Hub<?> hub;
    protected final String propertyPath;
    private final Runnable update;
    private boolean viewOnly;

    public OAJfcController(Hub<?> hub, String propertyPath, Runnable update) {
        this.hub = hub;
        this.propertyPath = propertyPath;
        this.update = update;
        if (hub != null) hub.addHubListener(this);
    }

    public Hub<?> getHub() {
        return hub;
    }

    @Override
    public void onHubEvent(HubEvent e) {
        update();
    }

    public void update() {
        if (update == null) return;
        if (SwingUtilities.isEventDispatchThread()) update.run();
        else SwingUtilities.invokeLater(update);
    }

    public void setViewOnly(boolean b) {
        viewOnly = b;
        update();
    }

    public boolean getViewOnly() {
        return viewOnly;
    }

    /** true when there is an AO and the controller is not view-only */
    public boolean isEditable() {
        return !viewOnly && hub != null && hub.getAO() != null;
    }

    public Object getValue() {
        return getValue(hub == null ? null : hub.getAO());
    }

    public Object getValue(Object obj) {
        return OAObject.getProperty(obj, propertyPath);
    }

    public String getValueAsString(Object obj) {
        return OAObject.format(getValue(obj));
    }

    /**
     * Writes value (text is parsed to the property's type) to the AO's property. A bad value is
     * refused with a beep, the component then shows the AO's value again; returns false.
     */
    public boolean setValue(Object value) {
        return setValue(hub == null ? null : hub.getAO(), value);
    }

    public boolean setValue(Object obj, Object value) {
        if (obj == null || viewOnly) return false;
        try {
            OAObject.setProperty(obj, propertyPath, value);
            return true;
        }
        catch (IllegalArgumentException e) {
            Toolkit.getDefaultToolkit().beep();
            update();
            return false;
        }
    }
}
