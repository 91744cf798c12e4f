// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import javax.swing.JScrollPane;

/**
 * Scroll pane for an OATable; the table puts its heading and filter row in the column header.
 * The project always passes 1 for fixedColumns; the columns scroll together here.
 */
public class OATableScrollPane extends JScrollPane {
    public OATableScrollPane(OATable table, int fixedColumns) {
        super(table);
    }
}
