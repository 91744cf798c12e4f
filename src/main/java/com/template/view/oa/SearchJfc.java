package com.template.view.oa;

import com.template.delegate.JfcDelegate;
import com.template.model.search.SearchModel;
import com.template.resource.Resource;
import com.viaoa.hub.Hub;
import com.viaoa.jfc.OALabel;
import com.viaoa.jfc.OATable;
import com.viaoa.object.OAObject;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.function.BiFunction;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

/**
 * Shared part of the search screens: a modal dialog with the criteria fields and a Search action,
 * the results table (the search model's hub), the optional search-from and search-tree panels,
 * and Select and Cancel. wasSelected() and getSelected() report the choice; with multiSelect the
 * chosen rows are also in the search model's multi-select hub.
 */
public abstract class SearchJfc<X, M extends SearchModel<X>> {
    protected final M searchModel;
    protected final boolean bSearchOnOpen;
    protected final boolean bMultiSelect;
    /** label, then property name of the search model, for each criterion */
    protected final String[] criteria;
    protected final JTextField[] txtCriteria;
    /** e.g. "App Server" */
    protected final String displayName;
    protected JDialog dialog;
    protected JPanel panTop;
    protected JLabel lblStatus;
    protected boolean bSelected;
    protected X selected;

    /**
     * @param bSearchOnOpen runs the search each time the dialog opens, e.g. to list a hub to search in.
     * @param criteria pairs of label and property name of the search model.
     */
    protected SearchJfc(M searchModel, boolean bSearchOnOpen, boolean bMultiSelect, String... criteria) {
        this.searchModel = searchModel;
        this.bSearchOnOpen = bSearchOnOpen;
        this.bMultiSelect = bMultiSelect;
        this.criteria = criteria;
        this.txtCriteria = new JTextField[criteria.length / 2];
        this.displayName = searchModel.getHub().getObjectClass().getSimpleName().replaceAll("([a-z])([A-Z])", "$1 $2");
    }

    public M getModel() {
        return searchModel;
    }

    public boolean wasSelected() {
        return bSelected;
    }

    public X getSelected() {
        return selected;
    }

    /**
     * The modal search dialog, built on first use. Each call starts a new choice.
     */
    public JDialog getDialog() {
        if (dialog == null) dialog = createDialog();
        bSelected = false;
        selected = null;
        if (bSearchOnOpen) onSearch(panTop);
        return dialog;
    }

    protected JDialog createDialog() {
        JDialog dlg = new JDialog(JfcDelegate.getWindow(null), displayName + " Search", Dialog.ModalityType.APPLICATION_MODAL);

        panTop = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (int i = 0; i < txtCriteria.length; i++) {
            panTop.add(new JLabel(criteria[i * 2] + ":"));
            txtCriteria[i] = new JTextField(10);
            panTop.add(txtCriteria[i]);
        }
        Action action = createSearchAction(panTop);
        action.putValue(Action.NAME, "Search");
        JButton cmdSearch = new JButton(action);
        panTop.add(cmdSearch);
        dlg.getRootPane().setDefaultButton(cmdSearch);  // Enter searches

        final Action actionSelect = createSelectAction();
        actionSelect.putValue(Action.NAME, "Select");
        OATable table = new OATable(searchModel.getHub()) {
            @Override
            public void onDoubleClick() {
                actionSelect.actionPerformed(null);
            }
        };
        table.addCounterColumn();
        if (bMultiSelect) table.addSelectionColumn(searchModel.getMultiSelectHub(), "Select", 5);
        createTableColumns(table);
        table.setPreferredSize(40, 12, true);

        JPanel panCenter = new JPanel(new BorderLayout());
        JPanel pan = createSearchFromPanel();
        if (pan != null) panCenter.add(pan, BorderLayout.NORTH);
        panCenter.add(new JScrollPane(table), BorderLayout.CENTER);
        pan = createSearchTreePanel();
        if (pan != null) panCenter.add(pan, BorderLayout.WEST);

        // the status sits beside Select, where a longer text still has room
        JPanel panBottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        lblStatus = new JLabel(" ");
        panBottom.add(lblStatus);
        panBottom.add(new JButton(actionSelect));
        JButton cmdCancel = new JButton("Cancel");
        cmdCancel.addActionListener(e -> dlg.setVisible(false));
        panBottom.add(cmdCancel);

        dlg.add(panTop, BorderLayout.NORTH);
        dlg.add(panCenter, BorderLayout.CENTER);
        dlg.add(panBottom, BorderLayout.SOUTH);
        dlg.pack();
        dlg.setLocationRelativeTo(dlg.getOwner());
        return dlg;
    }

    /**
     * The Search action: hands the panel of criteria fields to onSearch.
     */
    protected Action createSearchAction(final JPanel panTop) {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                onSearch(panTop);
            }
        };
    }

    /**
     * The Select action: chooses the AO of the results, when there is one.
     */
    protected Action createSelectAction() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                X obj = searchModel.getHub().getAO();
                if (obj != null) onSelect(obj, searchModel.getHub());
            }
        };
    }

    /**
     * Copies the criteria fields into the search model, searches, and says when nothing was found.
     * comp is the panel of criteria fields.
     */
    protected void onSearch(JComponent comp) {
        for (int i = 0; i < txtCriteria.length; i++) {
            if (txtCriteria[i] != null) OAObject.setProperty(searchModel, criteria[i * 2 + 1], txtCriteria[i].getText());
        }
        searchModel.search();
        int x = searchModel.getHub().getSize();
        if (lblStatus != null) lblStatus.setText(x == 0 ? "No " + displayName + "s found" : x + " found");
    }

    /**
     * Ends the dialog with obj (an object of hub) chosen; with multiSelect and no rows checked,
     * obj is the choice.
     */
    protected void onSelect(X obj, Hub<X> hub) {
        if (bMultiSelect && searchModel.getMultiSelectHub().getSize() == 0) searchModel.getMultiSelectHub().add(obj);
        selected = obj;
        bSelected = true;
        dialog.setVisible(false);
    }

    /**
     * Adds the result columns, each shown by an OALabel.
     */
    public abstract void createTableColumns(OATable table);

    protected void addColumn(OATable table, String heading, String propertyPath, int cols) {
        table.addColumn(heading, cols, new OALabel(searchModel.getHub(), propertyPath, cols));
    }

    /**
     * A panel above the results; none by default.
     */
    public JPanel createSearchFromPanel() {
        return null;
    }

    /**
     * A panel beside the results with a tree to pick from; none by default.
     */
    public JPanel createSearchTreePanel() {
        return null;
    }

    /**
     * A panel showing "loading ..." until the worker made for its label and panel has built the
     * tree into it.
     */
    protected JPanel createTreePanel(BiFunction<JLabel, JPanel, SwingWorker<?, ?>> worker) {
        JPanel pan = new JPanel(new BorderLayout());
        JLabel lbl = new JLabel("loading ...", Resource.getJarIcon("wait.png"), JLabel.LEFT);
        pan.add(lbl, BorderLayout.NORTH);
        worker.apply(lbl, pan).execute();
        return pan;
    }
}
