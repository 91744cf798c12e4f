// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import com.viaoa.hub.Hub;
import com.viaoa.jfc.control.OAJfcController;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Binds a text component to a property path of its hub's AO: shows the value, and writes typed
 * text to the object it was typed for on focus-lost or Enter (a bad value is refused and the
 * value shown again). Disabled, with its caption label, when there is no AO or it is view-only.
 */
class OATextBinder implements DocumentListener {
    final OAJfcController controller;
    private final JTextComponent txt;
    private JLabel label;
    private boolean updating, dirty;
    private Object editObject;

    OATextBinder(JTextComponent txt, Hub<?> hub, String propertyPath) {
        this.txt = txt;
        controller = new OAJfcController(hub, propertyPath, this::refresh);
        txt.getDocument().addDocumentListener(this);
        txt.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                commit();
            }
        });
        if (txt instanceof JTextField) ((JTextField) txt).addActionListener(e -> commit());
        refresh();
    }

    void setLabel(JLabel lbl) {
        label = lbl;
        refresh();
    }

    private void refresh() {
        Object ao = controller.getHub().getAO();
        if (dirty && editObject != ao) commit();
        boolean b = controller.isEditable();
        txt.setEnabled(b);
        if (label != null) label.setEnabled(b);
        String s = controller.getValueAsString(ao);
        if (dirty || s.equals(txt.getText())) return;
        updating = true;
        txt.setText(s);
        txt.setCaretPosition(0);
        updating = false;
    }

    private void commit() {
        if (!dirty) return;
        dirty = false;
        if (controller.setValue(editObject, txt.getText())) refresh();
    }

    private void changed() {
        if (updating) return;
        if (!dirty) editObject = controller.getHub().getAO();
        dirty = true;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        changed();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        changed();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
    }
}
