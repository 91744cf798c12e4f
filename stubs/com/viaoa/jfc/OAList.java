// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import com.viaoa.hub.Hub;
import com.viaoa.jfc.control.OAJfcController;
import com.viaoa.object.OAObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

/**
 * A list of the hub's objects, each shown by the property path; selecting one makes it the AO
 * and a new AO selects it. With allowRemove, the Delete key takes the selected object out of the
 * hub (after the confirm message's question), with allowDelete it deletes it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class OAList extends JList<Object> {
    private final Hub hub;
    private final String pp;
    private final Model model = new Model();
    private final int cols;
    private int minCols = -1, maxCols = -1, maxImageHeight, maxImageWidth;
    private boolean allowRemove, allowDelete, updating;
    private String imageProperty, iconColorProperty, backgroundColorProperty, confirmMessage;
    private JButton cmdDoubleClick;

    private class Model extends AbstractListModel<Object> {
        public int getSize() {
            return hub.getSize();
        }

        public Object getElementAt(int i) {
            return hub.getAt(i);
        }

        void changed() {
            fireContentsChanged(this, 0, Integer.MAX_VALUE);
        }
    }

    public OAList(Hub<?> hub, String pp, int visibleRows, int cols) {
        this.hub = hub;
        this.pp = pp;
        this.cols = cols;
        setModel(model);
        setVisibleRowCount(visibleRows);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean sel, boolean focus) {
                super.getListCellRendererComponent(list, value, index, sel, focus);
                setIcon(OAJfcUtil.icon(value, imageProperty, iconColorProperty, maxImageWidth, maxImageHeight));
                Object bg = value == null || backgroundColorProperty == null ? null : OAObject.getProperty(value, backgroundColorProperty);
                if (!sel && bg instanceof Color) setBackground((Color) bg);
                customizeRenderer(this, (JList) list, value, index, sel, focus);
                return this;
            }
        });
        addListSelectionListener(e -> {
            if (!updating && !e.getValueIsAdjusting() && getSelectedValue() != null) hub.setAO(getSelectedValue());
        });
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && cmdDoubleClick != null) cmdDoubleClick.doClick();
            }
        });
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "oaRemove");
        getActionMap().put("oaRemove", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Object obj = getSelectedValue();
                if (obj == null || !(allowRemove || allowDelete)) return;
                if (confirmMessage != null && JOptionPane.showConfirmDialog(OAList.this, confirmMessage, "Confirm", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) return;
                if (allowDelete && obj instanceof OAObject) ((OAObject) obj).delete();
                else hub.remove(obj);
            }
        });
        new OAJfcController(hub, pp, this::refresh);
        refresh();
    }

    private void refresh() {
        updating = true;
        model.changed();
        int i = hub.indexOf(hub.getAO());
        if (i < 0) clearSelection();
        else {
            setSelectedIndex(i);
            ensureIndexIsVisible(i);
        }
        updating = false;
    }

    /** hook to change how value is shown; by default the label shows value's property path */
    public void customizeRenderer(JLabel label, JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        String s = OAObject.format(value == null ? null : OAObject.getProperty(value, pp));
        label.setText(s.isEmpty() ? " " : s);
    }

    @Override
    public Dimension getPreferredScrollableViewportSize() {
        Dimension d = super.getPreferredScrollableViewportSize();
        int n = Math.max(cols, minCols);
        if (maxCols >= 0) n = Math.min(n, maxCols);
        if (n > 0) d.width = n * OAJfcUtil.charWidth(this);
        return d;
    }

    public void setMinimumColumns(int n) {
        minCols = n;
    }

    public void setMaximumColumns(int n) {
        maxCols = n;
    }

    /** kept only: there is no drag and drop here */
    public void setAllowDnD(boolean b) {
    }

    public void setAllowRemove(boolean b) {
        allowRemove = b;
    }

    public void setAllowDelete(boolean b) {
        allowDelete = b;
    }

    /** kept only: new objects come from the screen's own commands */
    public void setAllowInsert(boolean b) {
    }

    public void setImageProperty(String pp) {
        imageProperty = pp;
    }

    public void setMaxImageHeight(int h) {
        maxImageHeight = h;
    }

    public void setMaxImageWidth(int w) {
        maxImageWidth = w;
    }

    public void setIconColorProperty(String pp) {
        iconColorProperty = pp;
    }

    public void setBackgroundColorProperty(String pp) {
        backgroundColorProperty = pp;
    }

    /** the question asked before the Delete key removes an object */
    public void setConfirmMessage(String msg) {
        confirmMessage = msg;
    }

    /** a double click clicks cmd; null for nothing */
    public void setDoubleClickButton(JButton cmd) {
        cmdDoubleClick = cmd;
    }
}
