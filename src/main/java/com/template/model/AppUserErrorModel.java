package com.template.model;

import com.template.model.oa.AppUserError;
import com.template.model.oa.AppUserLogin;
import com.viaoa.hub.Hub;
import com.viaoa.object.OAObjectModel;

/**
 * Screen model for AppUserError. Its login follows the AO of the error hub.
 */
public class AppUserErrorModel extends OAObjectModel<AppUserError> {
    protected AppUserLoginModel modelAppUserLogin;

    public AppUserErrorModel() {
        this(null);
    }

    /**
     * A null hub is replaced by a new, empty one.
     */
    public AppUserErrorModel(Hub<AppUserError> hubAppUserError) {
        super((hubAppUserError != null) ? hubAppUserError : new Hub<>(AppUserError.class));
        setDisplayName("App User Error");
        setPluralDisplayName("App User Errors");
    }

    /**
     * The login of the selected error, shown with its details; not made or cut here.
     */
    public AppUserLoginModel getAppUserLoginModel() {
        if (modelAppUserLogin != null) return modelAppUserLogin;
        modelAppUserLogin = new AppUserLoginModel(getHub().getDetailHub(AppUserLogin.class, AppUserError.P_AppUserLogin));
        modelAppUserLogin.setAllowRemove(false);
        modelAppUserLogin.setAllowCut(false);
        modelAppUserLogin.setAllowPaste(false);
        return modelAppUserLogin;
    }
}
