// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc.table;

import com.viaoa.jfc.OATextFieldFilter;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A column of an OATable, as returned by OATable.addColumn. A filter component set on it is
 * shown under the heading; each change of its text is told to the table.
 */
public class OATableColumn {
    private final Runnable onFilterChange;
    private OATextFieldFilter filter;

    /** onFilterChange runs when a filter is set and whenever its text changes */
    public OATableColumn(Runnable onFilterChange) {
        this.onFilterChange = onFilterChange;
    }

    public void setFilterComponent(OATextFieldFilter txt) {
        filter = txt;
        txt.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                onFilterChange.run();
            }

            public void removeUpdate(DocumentEvent e) {
                onFilterChange.run();
            }

            public void changedUpdate(DocumentEvent e) {
                onFilterChange.run();
            }
        });
        onFilterChange.run();
    }

    public OATextFieldFilter getFilterComponent() {
        return filter;
    }
}
