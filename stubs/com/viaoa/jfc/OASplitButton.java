// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

/**
 * A button with a drop-down arrow at its right: pressing the arrow shows the popup menu,
 * clicking the rest of the button fires its action.
 */
public class OASplitButton extends JButton {
    private static final int ARROW = 14;
    protected final JPopupMenu popup = new JPopupMenu();
    private boolean arrowPressed;

    public OASplitButton() {
        setHorizontalAlignment(LEFT);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                arrowPressed = e.getX() >= getWidth() - ARROW;
                if (arrowPressed && isEnabled()) popup.show(OASplitButton.this, 0, getHeight());
            }
        });
    }

    @Override
    protected void fireActionPerformed(ActionEvent e) {
        if (!arrowPressed) super.fireActionPerformed(e);
        arrowPressed = false;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        d.width += ARROW;
        return d;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        int x = getWidth() - ARROW, y = getHeight() / 2;
        g.setColor(getForeground());
        g.drawLine(x, 4, x, getHeight() - 5);
        g.fillPolygon(new int[] {x + 3, x + 10, x + 6}, new int[] {y - 2, y - 2, y + 2}, 3);
    }
}
