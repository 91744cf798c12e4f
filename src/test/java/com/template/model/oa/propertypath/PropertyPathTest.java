/*
 * The property-path builders chain, each step adding a capitalised property name joined by dots.
 */
package com.template.model.oa.propertypath;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class PropertyPathTest {

    @Test
    public void newPathsChain() {
        assertEquals("AppUserLogin.AppUser.DisplayName", AppServerPP.appUserLogin().appUser().displayName());
        assertEquals("AppUser.LoginId", AppUserLoginPP.appUser().loginId());
        assertEquals("AppUserLogins.AppUser.DisplayName", AppUserPP.appUserLogins().appUser().displayName());
        // A chain may run through several one-side and many-side links before ending at a
        // property.
        assertEquals("AppUserErrors.AppUserLogin.AppServers.Release", AppUserLoginPP.appUserErrors().appUserLogin().appServers().release());
    }
}
