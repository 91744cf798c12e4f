// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Holds a component (and an optional button to its right): the component gets its preferred
 * width and grows with the panel up to percent of its width, but not past its maximum size;
 * with bFill it also takes the full height.
 */
public class OAResizePanel extends JPanel {
    private final Component comp;
    private final JButton button;
    private final int percent;
    private final boolean bFill;

    public OAResizePanel(Component comp) {
        this(comp, null, 100, false);
    }

    public OAResizePanel(JComponent comp, int percent) {
        this(comp, null, percent, false);
    }

    /** button may be null */
    public OAResizePanel(JComponent comp, JButton button) {
        this(comp, button, 100, false);
    }

    public OAResizePanel(JComponent comp, int percent, boolean bFill) {
        this(comp, null, percent, bFill);
    }

    private OAResizePanel(Component comp, JButton button, int percent, boolean bFill) {
        super(null);
        this.comp = comp;
        this.button = button;
        this.percent = percent;
        this.bFill = bFill;
        setOpaque(false);
        add(comp);
        if (button != null) add(button);
    }

    private Dimension size(Dimension c) {
        Dimension b = button == null ? new Dimension() : button.getPreferredSize();
        Insets in = getInsets();
        return new Dimension(c.width + b.width + in.left + in.right, Math.max(c.height, b.height) + in.top + in.bottom);
    }

    @Override
    public Dimension getPreferredSize() {
        return size(comp.getPreferredSize());
    }

    @Override
    public Dimension getMinimumSize() {
        return size(comp.getMinimumSize());
    }

    @Override
    public Dimension getMaximumSize() {
        Dimension d = size(comp.getMaximumSize());
        if (!bFill) d.height = getPreferredSize().height;
        return d;
    }

    @Override
    public void doLayout() {
        Insets in = getInsets();
        int bw = button == null ? 0 : button.getPreferredSize().width;
        int w = getWidth() - in.left - in.right - bw, h = getHeight() - in.top - in.bottom;
        Dimension p = comp.getPreferredSize(), max = comp.getMaximumSize();
        int cw = Math.min(w, Math.max(Math.min(p.width, max.width), Math.min(w * percent / 100, max.width)));
        int ch = bFill ? h : Math.min(h, p.height);
        comp.setBounds(in.left, in.top, cw, ch);
        if (button != null) button.setBounds(in.left + cw, in.top, bw, ch);
    }
}
