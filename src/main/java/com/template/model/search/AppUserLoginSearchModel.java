/*
 * Holds three text criteria for App User Logins, which AppUserLoginSearchJfc sets by property
 * name, and through isUsed keeps a login only when all three match. Its AppUserLoginSearch can
 * change the cap on the number of results.
 */
package com.template.model.search;

import com.template.model.oa.AppUserLogin;
import com.template.model.oa.propertypath.AppUserLoginPP;
import com.viaoa.object.OAObject;

/**
 * Finds App User Logins by host name, location and the login id of their user.
 */
public class AppUserLoginSearchModel extends SearchModel<AppUserLogin> {
    protected String hostName;
    protected String location;
    protected String loginId;
    /**
     * Made on the first call of getAppUserLoginSearch and then reused; it writes this model's
     * maxResults, where search stops (250 unless changed).
     */
    protected AppUserLoginSearch appUserLoginSearch;

    public AppUserLoginSearchModel() {
        super(AppUserLogin.class);
    }

    public AppUserLoginSearch getAppUserLoginSearch() {
        if (appUserLoginSearch == null) appUserLoginSearch = new AppUserLoginSearch(this);
        return appUserLoginSearch;
    }

    public String getHostName() {
        return hostName;
    }
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getLocation() {
        return location;
    }
    public void setLocation(String location) {
        this.location = location;
    }

    public String getLoginId() {
        return loginId;
    }
    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    @Override
    protected boolean isUsed(AppUserLogin appUserLogin) {
        // The && order tests the two direct getters first, so the property-path lookup of the
        // user's login id runs only when both already match.
        return matches(appUserLogin.getHostName(), hostName) && matches(appUserLogin.getLocation(), location)
            && matches(OAObject.getProperty(appUserLogin, AppUserLoginPP.appUser().loginId()), loginId);
    }
}
