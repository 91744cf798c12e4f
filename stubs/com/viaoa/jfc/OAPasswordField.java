// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import com.viaoa.hub.Hub;
import com.viaoa.jfc.control.OAJfcController;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPasswordField;

/**
 * A password field that shows (masked) and edits a property path of its hub's AO.
 */
public class OAPasswordField extends JPasswordField implements OAJfcComponent {
    private final OATextBinder binder;
    private int maxCols = -1;

    public OAPasswordField(Hub<?> hub, String propertyPath, int cols) {
        super(cols);
        binder = new OATextBinder(this, hub, propertyPath);
    }

    @Override
    public OAJfcController getController() {
        return binder.controller;
    }

    public void setLabel(JLabel lbl) {
        binder.setLabel(lbl);
    }

    public void setMaximumColumns(int cols) {
        maxCols = cols;
    }

    /** kept only: the value is stored as typed */
    public void setConversion(char c) {
    }

    @Override
    public Dimension getMaximumSize() {
        return OAJfcUtil.cols(this, super.getMaximumSize(), maxCols);
    }
}
