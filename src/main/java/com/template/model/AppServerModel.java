package com.template.model;

import com.template.model.oa.AppServer;
import com.template.model.oa.AppUserLogin;
import com.template.model.search.AppUserLoginSearchModel;
import com.viaoa.hub.Hub;
import com.viaoa.object.OAObjectModel;

/**
 * Screen model for AppServer. Its login ("Session") follows the AO of the server hub.
 */
public class AppServerModel extends OAObjectModel<AppServer> {
    protected Hub<AppUserLogin> hubAppUserLogin;
    protected AppUserLoginModel modelAppUserLogin;
    protected AppUserLoginSearchModel modelAppUserLoginSearch;

    public AppServerModel() {
        this(null);
    }

    /**
     * A null hub is replaced by a new, empty one.
     */
    public AppServerModel(Hub<AppServer> hubAppServer) {
        super((hubAppServer != null) ? hubAppServer : new Hub<>(AppServer.class));
        setDisplayName("App Server");
        setPluralDisplayName("App Servers");
    }

    /**
     * Holds the login of the selected server as its only object and AO; a new AO (null for
     * "Clear") is written to the server.
     */
    public Hub<AppUserLogin> getAppUserLoginHub() {
        if (hubAppUserLogin == null) hubAppUserLogin = getHub().getDetailHub(AppUserLogin.class, AppServer.P_AppUserLogin);
        return hubAppUserLogin;
    }

    /**
     * The login is picked from a search or made new (the Session button's New), not cut or removed here.
     */
    public AppUserLoginModel getAppUserLoginModel() {
        if (modelAppUserLogin != null) return modelAppUserLogin;
        modelAppUserLogin = new AppUserLoginModel(getAppUserLoginHub());
        modelAppUserLogin.setAllowNew(true);
        modelAppUserLogin.setAllowRemove(false);
        modelAppUserLogin.setAllowCut(false);
        modelAppUserLogin.setAllowPaste(false);
        return modelAppUserLogin;
    }

    public AppUserLoginSearchModel getAppUserLoginSearchModel() {
        if (modelAppUserLoginSearch == null) modelAppUserLoginSearch = new AppUserLoginSearchModel();
        return modelAppUserLoginSearch;
    }
}
