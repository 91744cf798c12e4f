// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import com.viaoa.hub.Hub;
import com.viaoa.jfc.control.OAJfcController;
import com.viaoa.object.OAObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Base of OATableComboBox and OATreeComboBox: a combo that shows the property path of its hub's
 * AO and whose drop-down is another component (a table or a tree) to pick the AO from.
 */
class OAPopupComboBox extends JComboBox<Object> {
    final Hub<?> hub;
    private final JComponent content;
    private final OAJfcController controller;
    private int columns;
    JButton cmdClear;

    OAPopupComboBox(JComponent content, Hub<?> hub, String pp) {
        this.content = content;
        this.hub = hub;
        content.setFocusable(false);
        setModel(new DefaultComboBoxModel<Object>() {
            @Override
            public Object getSelectedItem() {
                return hub.getAO();
            }
        });
        setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean sel, boolean focus) {
                String s = OAObject.format(OAObject.getProperty(value, pp));
                return super.getListCellRendererComponent(list, s.isEmpty() ? " " : s, index, sel, focus);
            }
        });
        controller = new OAJfcController(hub, pp, this::refresh);
    }

    private void refresh() {
        setEnabled(!controller.getViewOnly());
        repaint();
    }

    public OAJfcController getController() {
        return controller;
    }

    /** called before the drop-down is shown */
    void beforeShow() {
    }

    public void setColumns(int cols) {
        columns = cols;
        revalidate();
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (columns > 0) d.width = columns * OAJfcUtil.charWidth(this) + d.height * (cmdClear == null ? 1 : 2) + 8;
        return d;
    }

    @Override
    public void updateUI() {
        setUI(new BasicComboBoxUI() {
            @Override
            protected ComboPopup createPopup() {
                return new BasicComboPopup(comboBox) {
                    @Override
                    public void show() {
                        beforeShow();
                        removeAll();
                        JScrollPane sp = new JScrollPane(content);
                        Dimension d = sp.getPreferredSize();
                        d.width = Math.max(d.width, comboBox.getWidth());
                        sp.setPreferredSize(d);
                        add(sp);
                        show(comboBox, 0, comboBox.getHeight());
                    }
                };
            }

            @Override
            protected LayoutManager createLayoutManager() {
                return new ComboBoxLayoutManager() {
                    @Override
                    public void layoutContainer(Container parent) {
                        super.layoutContainer(parent);
                        Rectangle r = arrowButton.getBounds();
                        if (cmdClear != null) cmdClear.setBounds(r.x - r.width, r.y, r.width, r.height);
                    }
                };
            }

            @Override
            protected Rectangle rectangleForCurrentValue() {
                Rectangle r = super.rectangleForCurrentValue();
                if (cmdClear != null) r.width -= arrowButton.getWidth();
                return r;
            }
        });
        if (getBorder() == null) setBorder(UIManager.getBorder("TextField.border"));
        if (cmdClear != null) add(cmdClear);
    }
}
