/*
 * Sets up the App User search dialog with login id, first name and last name criteria and four
 * result columns.
 */
package com.template.view.oa;

import com.template.model.oa.AppUser;
import com.template.model.oa.propertypath.AppUserPP;
import com.template.model.search.AppUserSearchModel;
import com.viaoa.jfc.OATable;

/**
 * Search dialog for App Users.
 */
public class AppUserSearchJfc extends SearchJfc<AppUser, AppUserSearchModel> {

    public AppUserSearchJfc() {
        this(false);
    }
    public AppUserSearchJfc(boolean bSearchOnOpen) {
        this(new AppUserSearchModel(), bSearchOnOpen, false);
    }
    public AppUserSearchJfc(AppUserSearchModel model, boolean bSearchOnOpen, boolean bMultiSelect) {
        super(model, bSearchOnOpen, bMultiSelect, "Login Id", "LoginId", "First Name", "FirstName", "Last Name", "LastName");
    }

    @Override
    public void createTableColumns(OATable table) {
        // The column order differs from the criteria order, with the names first here; the last
        // number is passed as the width to both table.addColumn and the column's OALabel.
        addColumn(table, "First Name", AppUserPP.firstName(), 12);
        addColumn(table, "Last Name", AppUserPP.lastName(), 12);
        addColumn(table, "Login Id", AppUserPP.loginId(), 12);
        addColumn(table, "Inactive Date", AppUserPP.inactiveDate(), 8);
    }
}
