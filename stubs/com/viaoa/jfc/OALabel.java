// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import com.viaoa.hub.Hub;
import com.viaoa.jfc.control.OAJfcController;
import com.viaoa.object.OAObject;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;

/**
 * Shows a property path of its hub's AO, read-only, calling the customizeRenderer and
 * getToolTipText hooks.
 */
public class OALabel extends JLabel implements OAJfcComponent {
    private final OAJfcController controller;
    private final int cols;
    private int minCols = -1, maxCols = -1, maxImageWidth, maxImageHeight;
    private String iconColorProperty, imageProperty, format, toolTipProperty;
    private JLabel label;

    public OALabel(Hub<?> hub, String propertyPath) {
        this(hub, propertyPath, -1);
    }

    public OALabel(Hub<?> hub, String propertyPath, int cols) {
        this.cols = cols;
        controller = new OAJfcController(hub, propertyPath, this::refresh);
        refresh();
    }

    @Override
    public OAJfcController getController() {
        return controller;
    }

    /** shows the AO: its formatted value and image, then the customizeRenderer hook */
    private void refresh() {
        Hub<?> hub = controller.getHub();
        Object obj = hub.getAO();
        Object value = obj == null ? null : controller.getValue(obj);
        String s = OAJfcUtil.format(value, format);
        setText(s.isEmpty() ? " " : s);
        setIcon(OAJfcUtil.icon(obj, imageProperty, iconColorProperty, maxImageWidth, maxImageHeight));
        customizeRenderer(this, obj, value, false, false, hub.getPos(), false, false);
        if (label != null) label.setEnabled(obj != null);
    }

    /** hook to change how obj (value = its property path's value) is shown */
    public void customizeRenderer(JLabel lbl, Object object, Object value, boolean isSelected, boolean hasFocus, int row, boolean wasChanged, boolean wasMouseOver) {
    }

    /** hook for the tooltip of object */
    public String getToolTipText(Object object, int row, String defaultValue) {
        return defaultValue;
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        Hub<?> hub = controller.getHub();
        return getToolTipText(hub.getAO(), hub.getPos(), defaultToolTip(hub.getAO()));
    }

    private String defaultToolTip(Object obj) {
        if (toolTipProperty == null || obj == null) return super.getToolTipText();
        return OAObject.format(OAObject.getProperty(obj, toolTipProperty));
    }

    public void setToolTipTextPropertyPath(String pp) {
        toolTipProperty = pp;
        ToolTipManager.sharedInstance().registerComponent(this);
    }

    public void setLabel(JLabel lbl) {
        label = lbl;
        refresh();
    }

    public void setMinimumColumns(int n) {
        minCols = n;
    }

    public void setMaximumColumns(int n) {
        maxCols = n;
        revalidate();
    }

    public void setMaxCols(int n) {
        setMaximumColumns(n);
    }

    public void setIconColorProperty(String pp) {
        iconColorProperty = pp;
        refresh();
    }

    public void setImageProperty(String pp) {
        imageProperty = pp;
        refresh();
    }

    public void setFormat(String format) {
        this.format = format;
        refresh();
    }

    public void setMaxImageHeight(int h) {
        maxImageHeight = h;
    }

    public void setMaxImageWidth(int w) {
        maxImageWidth = w;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = OAJfcUtil.cols(this, super.getPreferredSize(), cols);
        if (maxCols >= 0) d.width = Math.min(d.width, OAJfcUtil.cols(this, d, maxCols).width);
        return d;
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
