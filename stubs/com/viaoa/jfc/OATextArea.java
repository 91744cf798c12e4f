// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import com.viaoa.hub.Hub;
import com.viaoa.jfc.control.OAJfcController;

import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * A text area that shows and edits a property path of its hub's AO; written on focus-lost.
 */
public class OATextArea extends JTextArea implements OAJfcComponent {
    private final OATextBinder binder;

    public OATextArea(Hub<?> hub, String propertyPath, int rows, int cols) {
        super(rows, cols);
        binder = new OATextBinder(this, hub, propertyPath);
    }

    @Override
    public OAJfcController getController() {
        return binder.controller;
    }

    public void setLabel(JLabel lbl) {
        binder.setLabel(lbl);
    }
}
