/*
 * Holds three text criteria for App Users, which AppUserSearchJfc sets by property name, and
 * through isUsed keeps a user only when all three match.
 */
package com.template.model.search;

import com.template.model.oa.AppUser;

/**
 * Finds App Users by login id, first name and last name.
 */
public class AppUserSearchModel extends SearchModel<AppUser> {
    protected String loginId;
    protected String firstName;
    protected String lastName;

    public AppUserSearchModel() {
        super(AppUser.class);
    }

    public String getLoginId() {
        return loginId;
    }
    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getFirstName() {
        return firstName;
    }
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    protected boolean isUsed(AppUser appUser) {
        // All three values are read by getter. For example, firstName " an " is trimmed to "an"
        // and keeps "Dana", while empty loginId and lastName criteria pass every user.
        return matches(appUser.getLoginId(), loginId) && matches(appUser.getFirstName(), firstName)
            && matches(appUser.getLastName(), lastName);
    }
}
