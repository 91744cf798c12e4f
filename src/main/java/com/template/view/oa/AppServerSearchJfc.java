/*
 * Sets up the App Server search dialog: two criteria fields, four result columns, and a tree panel
 * whose worker is given a screen model over the results hub.
 */
package com.template.view.oa;

import com.template.model.AppServerModel;
import com.template.model.oa.AppServer;
import com.template.model.oa.propertypath.AppServerPP;
import com.template.model.search.AppServerSearchModel;
import com.viaoa.jfc.OATable;

import javax.swing.JPanel;

/**
 * Search dialog for App Servers, with a tree of all App Servers to pick from.
 */
public class AppServerSearchJfc extends SearchJfc<AppServer, AppServerSearchModel> {

    public AppServerSearchJfc() {
        this(false);
    }
    public AppServerSearchJfc(boolean bSearchOnOpen) {
        this(new AppServerSearchModel(), bSearchOnOpen, false);
    }
    public AppServerSearchJfc(AppServerSearchModel model, boolean bSearchOnOpen, boolean bMultiSelect) {
        // These are pairs of label and model property name, giving two text fields; "Release" and
        // "HostName" must match the model's release and hostName properties, which onSearch sets
        // by name.
        super(model, bSearchOnOpen, bMultiSelect, "Release", "Release", "Host Name", "HostName");
    }

    @Override
    public void createTableColumns(OATable table) {
        addColumn(table, "Created", AppServerPP.created(), 15);
        addColumn(table, "Started", AppServerPP.started(), 15);
        addColumn(table, "Release", AppServerPP.release(), 8);
        addColumn(table, "App User Login Host Name", AppServerPP.appUserLogin().hostName(), 14);
    }

    @Override
    public JPanel createSearchTreePanel() {
        // createDialog calls this while it builds the dialog, and createTreePanel starts the
        // worker at once, so the search model and its hub exist before the tree is made.
        return createTreePanel((label, panel) -> new AppServerSearchTreeWorker(new AppServerModel(getModel().getHub()), label, panel));
    }
}
