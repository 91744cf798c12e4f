// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import com.viaoa.hub.Hub;
import com.viaoa.jfc.control.OAJfcController;

import java.awt.Dimension;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A find box: while typing, the first object of the hub whose property path starts with the
 * text (ignoring case) becomes the hub's AO.
 */
public class OAAutoCompleteTextField extends JTextField implements OAJfcComponent {
    private final OAJfcController controller;
    private int maxCols = -1;

    public OAAutoCompleteTextField(Hub<?> hub, String propertyPath, int cols) {
        super(cols);
        controller = new OAJfcController(hub, propertyPath, null);
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                find();
            }

            public void removeUpdate(DocumentEvent e) {
                find();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    @Override
    public OAJfcController getController() {
        return controller;
    }

    private void find() {
        String s = getText().toLowerCase();
        if (s.isEmpty()) return;
        for (Object obj : getHub()) {
            if (controller.getValueAsString(obj).toLowerCase().startsWith(s)) {
                getHub().setAO(obj);
                return;
            }
        }
    }

    public void setMaximumColumns(int cols) {
        maxCols = cols;
    }

    @Override
    public Dimension getMaximumSize() {
        return OAJfcUtil.cols(this, super.getMaximumSize(), maxCols);
    }
}
