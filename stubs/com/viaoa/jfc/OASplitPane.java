// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import java.awt.Component;

import javax.swing.JSplitPane;

/**
 * A split pane that lays out continuously while its divider is dragged.
 */
public class OASplitPane extends JSplitPane {
    public OASplitPane(int orientation, Component comp1, Component comp2) {
        super(orientation, true, comp1, comp2);
    }
}
