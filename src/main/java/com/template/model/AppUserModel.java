package com.template.model;

import com.template.model.oa.AppUser;
import com.template.model.oa.AppUserLogin;
import com.viaoa.hub.Hub;
import com.viaoa.object.OAObjectModel;

/**
 * Screen model for AppUser. Its logins follow the AO of the user hub.
 */
public class AppUserModel extends OAObjectModel<AppUser> {
    protected AppUserLoginModel modelAppUserLogins;

    public AppUserModel() {
        this(null);
    }

    /**
     * A null hub is replaced by a new, empty one.
     */
    public AppUserModel(Hub<AppUser> hubAppUser) {
        super((hubAppUser != null) ? hubAppUser : new Hub<>(AppUser.class));
        setDisplayName("App User");
        setPluralDisplayName("App Users");
    }

    /**
     * The logins of the selected user (the "Logins" tab), where logins can be made and deleted.
     */
    public AppUserLoginModel getAppUserLoginsModel() {
        if (modelAppUserLogins != null) return modelAppUserLogins;
        modelAppUserLogins = new AppUserLoginModel(getHub().getDetailHub(AppUserLogin.class, AppUser.P_AppUserLogins));
        modelAppUserLogins.setAllowNew(true);
        modelAppUserLogins.setAllowDelete(true);
        return modelAppUserLogins;
    }
}
