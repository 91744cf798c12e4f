/*
 * Holds two text criteria for App User Errors, which AppUserErrorSearchJfc sets by property name,
 * and through isUsed keeps an error in the results only when both match.
 */
package com.template.model.search;

import com.template.model.oa.AppUserError;
import com.template.model.oa.propertypath.AppUserErrorPP;
import com.viaoa.object.OAObject;

/**
 * Finds App User Errors by message and by the login id of the user whose login had them.
 */
public class AppUserErrorSearchModel extends SearchModel<AppUserError> {
    protected String message;
    protected String loginId;

    public AppUserErrorSearchModel() {
        super(AppUserError.class);
    }

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    public String getLoginId() {
        return loginId;
    }
    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    @Override
    protected boolean isUsed(AppUserError appUserError) {
        // The login id is reached by property path in two hops, from the error to its login and on
        // to that login's user; an empty criterion skips the test.
        return matches(appUserError.getMessage(), message)
            && matches(OAObject.getProperty(appUserError, AppUserErrorPP.appUserLogin().appUser().loginId()), loginId);
    }
}
