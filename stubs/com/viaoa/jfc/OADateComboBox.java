// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import com.viaoa.hub.Hub;
import com.viaoa.jfc.control.OAJfcController;
import com.viaoa.object.OAObject;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.time.LocalDate;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * An editable combo bound to a date property path of its hub's AO. The drop-down offers a
 * few dates (none, today, yesterday, tomorrow, in a week); a picked or typed date is written.
 * With setEditor(OATextField) that field, bound to the same property, is the typing area.
 */
public class OADateComboBox extends JComboBox<Object> implements OAJfcComponent {
    private final OAJfcController controller;
    private JLabel label;
    private OATextField editorField;
    private int maxCols = -1;
    private boolean updating;

    public OADateComboBox(Hub<?> hub, String propertyPath, int cols) {
        super(dates());
        setEditable(true);
        setPrototypeDisplayValue("0".repeat(Math.max(cols, 10)));
        controller = new OAJfcController(hub, propertyPath, this::refresh);
        addActionListener(e -> {
            if (!updating) controller.setValue(getSelectedItem());
        });
        refresh();
    }

    private static Object[] dates() {
        LocalDate d = LocalDate.now();
        return new Object[] {"", OAObject.format(d), OAObject.format(d.minusDays(1)), OAObject.format(d.plusDays(1)), OAObject.format(d.plusWeeks(1))};
    }

    @Override
    public OAJfcController getController() {
        return controller;
    }

    private void refresh() {
        updating = true;
        setSelectedItem(controller.getValueAsString(controller.getHub().getAO()));
        updating = false;
        boolean b = controller.isEditable();
        setEnabled(b);
        if (label != null) label.setEnabled(b);
        if (editorField != null) editorField.getController().setViewOnly(controller.getViewOnly());
    }

    /** txt (bound to the same property) becomes the typing area; it writes what is typed itself */
    public void setEditor(OATextField txt) {
        editorField = txt;
        setEditor(new ComboBoxEditor() {
            public Component getEditorComponent() {
                return txt;
            }

            public void setItem(Object obj) {
            }

            public Object getItem() {
                return txt.getText();
            }

            public void selectAll() {
                txt.selectAll();
            }

            public void addActionListener(ActionListener l) {
            }

            public void removeActionListener(ActionListener l) {
            }
        });
        refresh();
    }

    public void setLabel(JLabel lbl) {
        label = lbl;
        refresh();
    }

    public void setMaximumColumns(int cols) {
        maxCols = cols;
    }

    @Override
    public Dimension getMaximumSize() {
        return OAJfcUtil.cols(this, super.getMaximumSize(), maxCols);
    }
}
