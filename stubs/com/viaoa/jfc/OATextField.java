// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import com.viaoa.hub.Hub;
import com.viaoa.jfc.control.OAJfcController;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * A text field that shows and edits a property path of its hub's AO (see OATextBinder).
 */
public class OATextField extends JTextField implements OAJfcComponent {
    private final OATextBinder binder;
    private int minCols = -1, maxCols = -1;

    public OATextField(Hub<?> hub, String propertyPath, int cols) {
        super(cols);
        binder = new OATextBinder(this, hub, propertyPath);
    }

    @Override
    public OAJfcController getController() {
        return binder.controller;
    }

    /** the caption label, enabled along with this field */
    public void setLabel(JLabel lbl) {
        binder.setLabel(lbl);
    }

    public void setMinimumColumns(int cols) {
        minCols = cols;
    }

    public void setMaximumColumns(int cols) {
        maxCols = cols;
    }

    @Override
    public Dimension getMinimumSize() {
        return OAJfcUtil.cols(this, super.getMinimumSize(), minCols);
    }

    @Override
    public Dimension getMaximumSize() {
        return OAJfcUtil.cols(this, super.getMaximumSize(), maxCols);
    }
}
