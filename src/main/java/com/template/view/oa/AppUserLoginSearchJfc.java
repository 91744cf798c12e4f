/*
 * Sets up the App User Login search dialog with three criteria fields and five result columns. Its
 * Search action overrides the base one but does the same thing, calling onSearch with the top
 * panel.
 */
package com.template.view.oa;

import com.template.model.oa.AppUserLogin;
import com.template.model.oa.propertypath.AppUserLoginPP;
import com.template.model.search.AppUserLoginSearchModel;
import com.viaoa.jfc.OATable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPanel;

/**
 * Search dialog for App User Logins.
 */
public class AppUserLoginSearchJfc extends SearchJfc<AppUserLogin, AppUserLoginSearchModel> {

    public AppUserLoginSearchJfc() {
        this(false);
    }
    public AppUserLoginSearchJfc(boolean bSearchOnOpen) {
        this(new AppUserLoginSearchModel(), bSearchOnOpen, false);
    }
    /**
     * Lets a caller pass a model it has already set up, for example with a lower cap set through
     * getAppUserLoginSearch; the dialog then neither searches on open nor allows multi-select.
     */
    public AppUserLoginSearchJfc(AppUserLoginSearchModel model) {
        this(model, false, false);
    }
    public AppUserLoginSearchJfc(AppUserLoginSearchModel model, boolean bSearchOnOpen, boolean bMultiSelect) {
        // Three pairs of label and property name give three text fields, shown in this order at
        // the top.
        super(model, bSearchOnOpen, bMultiSelect, "Host Name", "HostName", "Location", "Location", "Login Id", "LoginId");
    }

    @Override
    public void createTableColumns(OATable table) {
        addColumn(table, "Created", AppUserLoginPP.created(), 15);
        // Read through the login's user, the same path the model's loginId criterion tests.
        addColumn(table, "App User Login Id", AppUserLoginPP.appUser().loginId(), 12);
        addColumn(table, "Host Name", AppUserLoginPP.hostName(), 14);
        addColumn(table, "Location", AppUserLoginPP.location(), 10);
        addColumn(table, "Disconnected", AppUserLoginPP.disconnected(), 15);
    }

    @Override
    protected Action createSearchAction(final JPanel panTop) {
        return new AbstractAction() {
            /**
             * Each time the action fires, it hands the top panel captured at construction to onSearch.
             */
            public void actionPerformed(ActionEvent e) {
                onSearch(panTop);
            }
        };
    }
}
