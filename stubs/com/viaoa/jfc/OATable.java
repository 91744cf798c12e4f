// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc;

import com.viaoa.hub.Hub;
import com.viaoa.hub.HubEvent;
import com.viaoa.jfc.control.OAJfcController;
import com.viaoa.jfc.table.OATableColumn;
import com.viaoa.object.OAObject;
import com.viaoa.util.OAString;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * A table whose rows are the objects of its hub. Selecting a row makes it the hub's AO and a new
 * AO selects its row. Columns render and edit through a bound component (OALabel: read-only,
 * check box: toggles, others: a text editor writing through the component's controller).
 * With a master filter hub, the table's own hub holds the master's objects that match every
 * column filter; the AO then goes to and follows the master.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class OATable extends JTable {
    private final Hub hub;
    private final List<Col> cols = new ArrayList<>();
    private final Model model = new Model();
    /** the hub's objects as the table model last reported them; renewed on the event thread */
    private List<Object> rows = new ArrayList<>();
    private final JPanel filterRow = new JPanel(null) {
        @Override
        public Dimension getPreferredSize() {
            int h = 0;
            for (Col c : cols) {
                if (c.filter() != null) h = c.filter().getPreferredSize().height;
            }
            return new Dimension(totalWidth(), h);
        }

        @Override
        public void doLayout() {
            for (int v = 0; v < getColumnCount(); v++) {
                OATextFieldFilter f = col(v).filter();
                Rectangle r = getTableHeader().getHeaderRect(v);
                if (f != null) f.setBounds(r.x, 0, r.width, filterRow.getHeight());
            }
        }
    };
    private Hub masterHub;
    private boolean allowSorting, showChanges, pending, dataChanged, prefAtLeast;
    private int prefCols = -1, prefRows, mouseOverRow = -1;

    /** a column: comp renders/edits it; no comp: the counter, or the selection column when selHub is set */
    private static class Col {
        JComponent comp;
        Hub selHub;
        OATableColumn tc;

        OATextFieldFilter filter() {
            return tc == null ? null : tc.getFilterComponent();
        }

        boolean isBoolean() {
            return selHub != null || comp instanceof JToggleButton;
        }

        OAJfcController ctl() {
            return ((OAJfcComponent) comp).getController();
        }
    }

    private class Model extends AbstractTableModel {
        public int getRowCount() {
            return rows.size();
        }

        public int getColumnCount() {
            return cols.size();
        }

        public Class<?> getColumnClass(int c) {
            return cols.get(c).isBoolean() ? Boolean.class : Object.class;
        }

        public boolean isCellEditable(int r, int c) {
            Col col = cols.get(c);
            return col.selHub != null || (col.comp != null && !(col.comp instanceof OALabel) && !col.ctl().getViewOnly());
        }

        public Object getValueAt(int r, int c) {
            Col col = cols.get(c);
            Object obj = rows.get(r);
            if (col.selHub != null) return col.selHub.contains(obj);
            if (col.comp == null) return r + 1;
            Object v = col.ctl().getValue(obj);
            return col.isBoolean() ? (Object) Boolean.TRUE.equals(v) : v;
        }

        public void setValueAt(Object v, int r, int c) {
            Col col = cols.get(c);
            Object obj = rows.get(r);
            if (col.selHub == null) col.ctl().setValue(obj, v);
            else if (Boolean.TRUE.equals(v)) col.selHub.add(obj);
            else col.selHub.remove(obj);
        }
    }

    public OATable(Hub<?> hub) {
        this.hub = hub;
        hub.forEach(rows::add);
        setAutoCreateColumnsFromModel(false);
        setModel(model);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        Comparator<Object> cmp = (a, b) -> (a instanceof Comparable && a.getClass() == b.getClass()) ? ((Comparable) a).compareTo(b)
            : OAObject.format(a).compareToIgnoreCase(OAObject.format(b));
        setRowSorter(new TableRowSorter<TableModel>(model) {
            @Override
            public Comparator<?> getComparator(int c) {
                return cmp;
            }

            @Override
            public boolean isSortable(int c) {
                return allowSorting && cols.get(c).comp != null;
            }
        });
        hub.addHubListener(e -> changed(e.type != HubEvent.Type.AO && e.type != HubEvent.Type.PROPERTY));
        getSelectionModel().addListSelectionListener(e -> {
            int v = getSelectedRow();
            if (e.getValueIsAdjusting() || v < 0) return;
            Object obj = rows.get(convertRowIndexToModel(v));
            hub.setAO(obj);
            if (masterHub != null) masterHub.setAO(obj);
        });
        setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable t, Object value, boolean sel, boolean focus, int row, int column) {
                super.getTableCellRendererComponent(t, value, sel, focus, row, column);
                Col col = col(column);
                Object obj = objectAt(row);
                boolean changed = showChanges && obj instanceof OAObject && ((OAObject) obj).getChanged();
                boolean over = row == mouseOverRow;
                setHorizontalAlignment(col.comp == null ? RIGHT : LEFT);
                setText(col.comp == null ? String.valueOf(row + 1) : OAObject.format(value));
                if (col.comp instanceof OALabel) ((OALabel) col.comp).customizeRenderer(this, obj, value, sel, focus, row, changed, over);
                customizeRenderer(this, value, sel, focus, row, column, changed, over);
                customizeRenderer(this, t, value, sel, focus, row, column, changed, over);
                return this;
            }
        });
        setDefaultEditor(Object.class, new DefaultCellEditor(new JTextField()) {
            @Override
            public Component getTableCellEditorComponent(JTable t, Object value, boolean sel, int row, int column) {
                return super.getTableCellEditorComponent(t, OAObject.format(value), sel, row, column);
            }
        });
        MouseAdapter ma = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                int r = rowAtPoint(e.getPoint());
                if (r >= 0 && SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) onDoubleClick();
            }

            @Override
            public void mouseMoved(MouseEvent e) {
                int r = rowAtPoint(e.getPoint());
                if (r != mouseOverRow) {
                    mouseOverRow = r;
                    repaint();
                }
            }

            @Override
            public void mouseExited(MouseEvent e) {
                mouseOverRow = -1;
                repaint();
            }
        };
        addMouseListener(ma);
        addMouseMotionListener(ma);
    }

    private Col col(int viewColumn) {
        return cols.get(convertColumnIndexToModel(viewColumn));
    }

    Object objectAt(int viewRow) {
        return rows.get(convertRowIndexToModel(viewRow));
    }

    private int totalWidth() {
        int w = 0;
        for (int i = 0; i < getColumnCount(); i++) {
            w += getColumnModel().getColumn(i).getPreferredWidth();
        }
        return w;
    }

    /** refreshes later on the event thread, once for any number of hub events */
    private void changed(boolean data) {
        synchronized (cols) {
            dataChanged |= data;
            if (pending) return;
            pending = true;
        }
        SwingUtilities.invokeLater(() -> {
            boolean b;
            synchronized (cols) {
                b = dataChanged;
                pending = dataChanged = false;
            }
            if (b) {
                rows = new ArrayList<>();
                hub.forEach(rows::add);
                model.fireTableDataChanged();
            }
            else repaint();
            int m = rows.indexOf(hub.getAO());
            int v = m < 0 ? -1 : convertRowIndexToView(m);
            if (v < 0) clearSelection();
            else if (getSelectedRow() != v) {
                setRowSelectionInterval(v, v);
                scrollRectToVisible(getCellRect(v, 0, true));
            }
        });
    }

    private Col add(Col c, String heading, int widthCols) {
        cols.add(c);
        model.fireTableStructureChanged();
        TableColumn tc = new TableColumn(cols.size() - 1, widthCols * OAJfcUtil.charWidth(this));
        tc.setHeaderValue(heading);
        addColumn(tc);
        return c;
    }

    /** a column with the row number */
    public void addCounterColumn() {
        add(new Col(), "#", 3);
    }

    /** a check box column: checked when the row's object is in hubSelect; a click adds or removes it */
    public void addSelectionColumn(Hub<?> hubSelect, String heading, int widthCols) {
        add(new Col(), heading, widthCols).selHub = hubSelect;
        hubSelect.addHubListener(e -> changed(false));
    }

    /** a column shown and edited through comp, a bound component */
    public OATableColumn addColumn(String heading, int widthCols, JComponent comp) {
        Col c = add(new Col(), heading, widthCols);
        c.comp = comp;
        c.tc = new OATableColumn(() -> {
            for (Col x : cols) {
                if (x.filter() != null && x.filter().getParent() != filterRow) filterRow.add(x.filter());
            }
            filterRow.revalidate();
            if (masterHub != null) refilter();
        });
        return c.tc;
    }

    /** kept only: there is no drag and drop here */
    public void setAllowDnD(boolean b) {
    }

    /** clicking a heading sorts the rows shown by that column's values; the hub keeps its order */
    public void setAllowSorting(boolean b) {
        allowSorting = b;
    }

    public void setShowChanges(boolean b) {
        showChanges = b;
    }

    /** preferred viewport: cols character columns (at least the columns' width when bAtLeastColumns) and rows rows */
    public void setPreferredSize(int cols, int rows, boolean bAtLeastColumns) {
        prefCols = cols;
        prefRows = rows;
        prefAtLeast = bAtLeastColumns;
    }

    @Override
    public Dimension getPreferredScrollableViewportSize() {
        if (prefCols < 0) return super.getPreferredScrollableViewportSize();
        int w = prefCols * OAJfcUtil.charWidth(this);
        return new Dimension(prefAtLeast ? Math.max(w, totalWidth()) : w, prefRows * getRowHeight());
    }

    public void resizeColumnsToFitHeading() {
        for (int i = 0; i < getColumnCount(); i++) {
            TableColumn tc = getColumnModel().getColumn(i);
            int w = getTableHeader().getFontMetrics(getTableHeader().getFont()).stringWidth(String.valueOf(tc.getHeaderValue())) + 16;
            if (tc.getPreferredWidth() < w) tc.setPreferredWidth(w);
        }
    }

    /** this table's hub is filled with master's objects that match the column filters */
    public void setMasterFilterHub(Hub<?> master) {
        masterHub = master;
        master.addHubListener(e -> OAJfcUtil.edt(e.type == HubEvent.Type.AO ? this::followMasterAO : this::refilter));
        refilter();
    }

    private void refilter() {
        List<Object> keep = new ArrayList<>();
        for (Object obj : masterHub) {
            if (matches(obj)) keep.add(obj);
        }
        boolean same = keep.size() == hub.getSize();
        for (int i = 0; same && i < keep.size(); i++) {
            same = hub.getAt(i) == keep.get(i);
        }
        if (!same) {
            hub.clear();
            for (Object obj : keep) {
                hub.add(obj);
            }
        }
        followMasterAO();
    }

    private void followMasterAO() {
        Object ao = masterHub.getAO();
        hub.setAO(hub.contains(ao) ? ao : null);
    }

    /** true when obj's value of every filtered column contains the filter's text, ignoring case */
    private boolean matches(Object obj) {
        for (Col c : cols) {
            OATextFieldFilter f = c.filter();
            if (f == null || f.getText().isEmpty()) continue;
            String pp = f.getPropertyPath();
            String s = pp != null ? OAObject.format(OAObject.getProperty(obj, pp)) : c.ctl().getValueAsString(obj);
            if (!s.toLowerCase().contains(f.getText().toLowerCase())) return false;
        }
        return true;
    }

    /** puts the filter row under the heading */
    @Override
    protected void configureEnclosingScrollPane() {
        super.configureEnclosingScrollPane();
        JScrollPane sp = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
        if (sp == null || sp.getViewport().getView() != this) return;
        JPanel pan = new JPanel(new BorderLayout());
        pan.add(getTableHeader(), BorderLayout.NORTH);
        pan.add(filterRow, BorderLayout.CENTER);
        sp.setColumnHeaderView(pan);
    }

    @Override
    public void columnMarginChanged(ChangeEvent e) {
        super.columnMarginChanged(e);
        filterRow.revalidate();
    }

    @Override
    public void columnMoved(TableColumnModelEvent e) {
        super.columnMoved(e);
        filterRow.revalidate();
    }

    /** a right click selects the row under the mouse before the popup menu shows */
    @Override
    public Point getPopupLocation(MouseEvent e) {
        int r = e == null ? -1 : rowAtPoint(e.getPoint());
        if (r >= 0) setRowSelectionInterval(r, r);
        return super.getPopupLocation(e);
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        int r = rowAtPoint(e.getPoint()), c = columnAtPoint(e.getPoint());
        if (r < 0 || c < 0) return null;
        Col col = col(c);
        Object obj = objectAt(r);
        String s = col.comp == null ? null : col.ctl().getValueAsString(obj);
        if (col.comp instanceof OALabel) s = ((OALabel) col.comp).getToolTipText(obj, r, s);
        s = getToolTipText(r, c, s);
        return OAString.isEmpty(s) ? null : s;
    }

    /** hook for a cell's tool tip */
    public String getToolTipText(int row, int col, String defaultValue) {
        return defaultValue;
    }

    /** hook called for each rendered cell */
    public void customizeRenderer(JLabel lbl, Object value, boolean isSelected, boolean hasFocus, int row, int column, boolean wasChanged, boolean wasMouseOver) {
    }

    /** hook called for each rendered cell, after the other customizeRenderer */
    public void customizeRenderer(JLabel lbl, JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column, boolean wasChanged, boolean wasMouseOver) {
    }

    /** hook called on a double click on a row */
    public void onDoubleClick() {
    }
}
