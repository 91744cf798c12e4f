// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

/**
 * Holds a toolbar in a horizontal scroll pane, so that all of it can be reached when narrow.
 */
public class OAScroller extends JPanel {
    private final JScrollBar bar;

    public OAScroller(JToolBar toolBar) {
        super(new BorderLayout());
        JScrollPane sp = new JScrollPane(toolBar, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        sp.setBorder(null);
        add(sp);
        bar = sp.getHorizontalScrollBar();
        bar.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e) {
                revalidate();
            }

            @Override
            public void componentHidden(ComponentEvent e) {
                revalidate();
            }
        });
    }

    /** room for the scroll bar when it shows */
    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (bar.isVisible()) d.height += bar.getPreferredSize().height;
        return d;
    }
}
