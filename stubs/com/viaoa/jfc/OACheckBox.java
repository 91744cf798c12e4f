// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import com.viaoa.hub.Hub;
import com.viaoa.jfc.control.OAJfcController;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * A check box bound to a boolean property path of its hub's AO; a click writes it.
 * Disabled, with its caption label, when there is no AO or it is view-only.
 */
public class OACheckBox extends JCheckBox implements OAJfcComponent {
    private final OAJfcController controller;
    private JLabel label;

    public OACheckBox(Hub<?> hub, String propertyPath) {
        controller = new OAJfcController(hub, propertyPath, this::refresh);
        addActionListener(e -> controller.setValue(isSelected()));
        refresh();
    }

    @Override
    public OAJfcController getController() {
        return controller;
    }

    public void setLabel(JLabel lbl) {
        label = lbl;
        refresh();
    }

    private void refresh() {
        setSelected(Boolean.TRUE.equals(controller.getValue()));
        boolean b = controller.isEditable();
        setEnabled(b);
        if (label != null) label.setEnabled(b);
    }
}
