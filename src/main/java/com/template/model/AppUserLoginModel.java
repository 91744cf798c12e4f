package com.template.model;

import com.template.model.oa.AppUser;
import com.template.model.oa.AppUserError;
import com.template.model.oa.AppUserLogin;
import com.viaoa.hub.Hub;
import com.viaoa.object.OAObjectModel;

/**
 * Screen model for AppUserLogin. Its user and errors follow the AO of the login hub.
 */
public class AppUserLoginModel extends OAObjectModel<AppUserLogin> {
    protected AppUserModel modelAppUser;
    protected AppUserErrorModel modelAppUserErrors;

    public AppUserLoginModel() {
        this(null);
    }

    /**
     * A null hub is replaced by a new, empty one.
     */
    public AppUserLoginModel(Hub<AppUserLogin> hubAppUserLogin) {
        super((hubAppUserLogin != null) ? hubAppUserLogin : new Hub<>(AppUserLogin.class));
        setDisplayName("App User Login");
        setPluralDisplayName("App User Logins");
    }

    /**
     * The user of the selected login; not made or cut here.
     */
    public AppUserModel getAppUserModel() {
        if (modelAppUser != null) return modelAppUser;
        modelAppUser = new AppUserModel(getHub().getDetailHub(AppUser.class, AppUserLogin.P_AppUser));
        modelAppUser.setAllowRemove(false);
        modelAppUser.setAllowCut(false);
        modelAppUser.setAllowPaste(false);
        return modelAppUser;
    }

    /**
     * The errors of the selected login (the "Errors" tab), where errors can be made and deleted.
     */
    public AppUserErrorModel getAppUserErrorsModel() {
        if (modelAppUserErrors != null) return modelAppUserErrors;
        modelAppUserErrors = new AppUserErrorModel(getHub().getDetailHub(AppUserError.class, AppUserLogin.P_AppUserErrors));
        modelAppUserErrors.setAllowNew(true);
        modelAppUserErrors.setAllowDelete(true);
        return modelAppUserErrors;
    }
}
