// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import com.viaoa.hub.Hub;

import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * A combo showing the property path of its hub's AO; its drop-down is a table, and a click on a
 * row makes that object the AO and closes it. An optional small button clears the AO (onClear).
 */
public class OATableComboBox extends OAPopupComboBox {
    public OATableComboBox(OATable table, Hub<?> hub, String pp) {
        super(table, hub, pp);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                if (row < 0) return;
                hub.setAO(table.objectAt(row));
                hidePopup();
            }
        });
    }

    /** shows a small button that calls onClear */
    public void allowClearButton(boolean b) {
        if (b && cmdClear == null) {
            cmdClear = new JButton("x");
            cmdClear.setMargin(new Insets(0, 0, 0, 0));
            cmdClear.setFocusable(false);
            cmdClear.setToolTipText("Clear");
            cmdClear.addActionListener(e -> onClear());
            add(cmdClear);
        }
        revalidate();
    }

    /** called by the clear button: sets the AO to null */
    public void onClear() {
        hub.setAO(null);
    }

    /** kept only: the combo shows no icon */
    public void setIconColorProperty(String pp) {
    }

    /** kept only: the width comes from setColumns */
    public void setMaximumColumns(int cols) {
    }
}
