/*
 * Sets up the App User Error search dialog and adds a screen model over the results hub, which
 * both the Select action and the tree panel use. The tree is built off the event thread by a
 * SwingWorker and added to the panel when it is done; if building fails, a message is shown
 * instead.
 */
package com.template.view.oa;

import com.template.model.AppUserErrorModel;
import com.template.model.oa.AppUserError;
import com.template.model.oa.propertypath.AppUserErrorPP;
import com.template.model.search.AppUserErrorSearchModel;
import com.viaoa.jfc.OATable;
import com.viaoa.jfc.OATree;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingWorker;

/**
 * Search dialog for App User Errors, with a tree of the results to pick from.
 */
public class AppUserErrorSearchJfc extends SearchJfc<AppUserError, AppUserErrorSearchModel> {
    /** screen model over the results hub */
    protected final AppUserErrorModel model;

    public AppUserErrorSearchJfc() {
        this(false);
    }
    public AppUserErrorSearchJfc(boolean bSearchOnOpen) {
        this(new AppUserErrorSearchModel(), bSearchOnOpen, false);
    }
    public AppUserErrorSearchJfc(AppUserErrorSearchModel modelSearch, boolean bSearchOnOpen, boolean bMultiSelect) {
        super(modelSearch, bSearchOnOpen, bMultiSelect, "Message", "Message", "Login Id", "LoginId");
        // Assigned after super returns. The dialog, and with it the select action and tree panel
        // that read this field, is built only later, by getDialog.
        model = new AppUserErrorModel(modelSearch.getHub());
    }

    @Override
    public void createTableColumns(OATable table) {
        addColumn(table, "Date Time", AppUserErrorPP.dateTime(), 15);
        // The user column reaches two links deep, from the error to its login and on to that
        // login's user.
        addColumn(table, "User", AppUserErrorPP.appUserLogin().appUser().displayName(), 22);
        addColumn(table, "Message", AppUserErrorPP.message(), 25);
        addColumn(table, "Reviewed", AppUserErrorPP.reviewed(), 8);
    }

    @Override
    protected Action createSelectAction() {
        return new AbstractAction() {
            /**
             * Does nothing when getAO returns null, so onSelect is only ever called with a non-null error.
             */
            public void actionPerformed(ActionEvent e) {
                // Reads the AO of the screen model's hub, not the search model's hub as the base
                // action does.
                AppUserError appUserError = model.getHub().getAO();
                if (appUserError != null) onSelect(appUserError, model.getHub());
            }
        };
    }

    @Override
    public JPanel createSearchTreePanel() {
        return createTreePanel((jlbl, pan) -> new SwingWorker<OATree, Void>() {
            @Override
            protected OATree doInBackground() throws Exception {
                AppUserErrorJfc jfcAppUserError = new AppUserErrorJfc(model);
                OATree tree = jfcAppUserError.createSearchTree();
                // preload runs here, on the background thread, not in done on the event thread.
                tree.preload();
                return tree;
            }

            @Override
            protected void done() {
                // Runs on the event dispatch thread; the label is cleared before get() so it resets even
                // if building failed.
                jlbl.setText(null);
                jlbl.setIcon(null);
                try {
                    OATree tree = get();
                    // The tree goes in the center, below the status label that createTreePanel
                    // placed at the north.
                    pan.add(new JScrollPane(tree), BorderLayout.CENTER);
                }
                catch (Exception e) {
                    AppUserErrorJfcBase.LOG.log(Level.WARNING, "exception creating search tree for AppUserError", e);
                    // The label stays in the panel and now reports the failure in place of the
                    // loading text.
                    jlbl.setText("Search tree could not be built");
                }
            }
        });
    }
}
