// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import com.viaoa.hub.Hub;
import com.viaoa.jfc.control.OAJfcController;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Lists the hub's objects by a property path; picking one makes it the hub's AO, and the AO is
 * shown as the selection (the null description when there is none). The customizeRenderer and
 * getToolTipText hooks are called for each object shown.
 */
public class OAComboBox extends JComboBox<Object> implements OAJfcComponent {
    private final OAJfcController controller;
    private final HubModel model = new HubModel();
    private final int cols;
    private int minCols = -1, maxCols = -1, maxImageWidth, maxImageHeight;
    private String nullDescription, format, iconColorProperty, imageProperty;

    public OAComboBox(Hub<?> hub, String propertyPath, int cols) {
        this.cols = cols;
        controller = new OAJfcController(hub, propertyPath, model::changed);
        setModel(model);
        setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object obj, int index, boolean isSelected, boolean hasFocus) {
                super.getListCellRendererComponent(list, null, index, isSelected, hasFocus);
                render(this, obj, index, isSelected, hasFocus);
                return this;
            }
        });
    }

    /** the hub as the combo's list; the selection is the hub's AO */
    private class HubModel extends AbstractListModel<Object> implements ComboBoxModel<Object> {
        public int getSize() {
            return getHub().getSize();
        }

        public Object getElementAt(int i) {
            return getHub().getAt(i);
        }

        public Object getSelectedItem() {
            return getHub().getAO();
        }

        public void setSelectedItem(Object obj) {
            getHub().setAO(obj);
        }

        void changed() {
            fireContentsChanged(this, -1, -1);
        }
    }

    @Override
    public OAJfcController getController() {
        return controller;
    }

    private void render(JLabel lbl, Object obj, int index, boolean isSelected, boolean hasFocus) {
        if (obj == null) {
            lbl.setText(nullDescription == null ? " " : nullDescription);
            return;
        }
        int row = index >= 0 ? index : getHub().indexOf(obj);
        Object value = controller.getValue(obj);
        String s = OAJfcUtil.format(value, format);
        lbl.setText(s.isEmpty() ? " " : s);
        lbl.setIcon(OAJfcUtil.icon(obj, imageProperty, iconColorProperty, maxImageWidth, maxImageHeight));
        customizeRenderer(lbl, obj, value, isSelected, hasFocus, row, false, false);
        lbl.setToolTipText(getToolTipText(obj, row, null));
    }

    /** hook to change how object (value = its property path's value) is shown */
    public void customizeRenderer(JLabel lbl, Object object, Object value, boolean isSelected, boolean hasFocus, int row, boolean wasChanged, boolean wasMouseOver) {
    }

    /** hook for the tooltip of object */
    public String getToolTipText(Object object, int row, String defaultValue) {
        return defaultValue;
    }

    /** shown when there is no AO */
    public void setNullDescription(String s) {
        nullDescription = s;
        repaint();
    }

    /** kept: the popup is as wide as the combo */
    public void setPopupColumns(int n) {
    }

    public void setMinimumColumns(int n) {
        minCols = n;
    }

    public void setMaximumColumns(int n) {
        maxCols = n;
    }

    public void setIconColorProperty(String pp) {
        iconColorProperty = pp;
    }

    public void setImageProperty(String pp) {
        imageProperty = pp;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setMaxImageHeight(int h) {
        maxImageHeight = h;
    }

    public void setMaxImageWidth(int w) {
        maxImageWidth = w;
    }

    /** cols columns plus the arrow button */
    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        return cols < 0 ? d : new Dimension(OAJfcUtil.cols(this, d, cols).width + d.height, d.height);
    }

    @Override
    public Dimension getMinimumSize() {
        return OAJfcUtil.cols(this, super.getMinimumSize(), minCols);
    }

    @Override
    public Dimension getMaximumSize() {
        return OAJfcUtil.cols(this, super.getMaximumSize(), maxCols);
    }
}
