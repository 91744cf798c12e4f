/*
 * Supplies static property names for an app user object. Single properties are returned as bare
 * strings, and appUserLogins() is the one chainable entry, returning an AppUserLoginPPx.
 */
package com.template.model.oa.propertypath;

@SuppressWarnings("all")
public class AppUserPP {
    private static com.template.model.oa.propertypath.AppUserLoginPPx appUserLogins;

    public static com.template.model.oa.propertypath.AppUserLoginPPx appUserLogins() {
        // The path object is made on the first call, and the same instance is returned afterwards,
        // so all later callers share it.
        if (appUserLogins == null) appUserLogins = new com.template.model.oa.propertypath.AppUserLoginPPx("AppUserLogins");
        return appUserLogins;
    }
    public static String id() {
        return "Id";
    }
    public static String loginId() {
        return "LoginId";
    }
    public static String password() {
        return "Password";
    }
    public static String admin() {
        return "Admin";
    }
    public static String firstName() {
        return "FirstName";
    }
    public static String lastName() {
        return "LastName";
    }
    public static String inactiveDate() {
        return "InactiveDate";
    }
    public static String editProcessed() {
        return "EditProcessed";
    }
    public static String note() {
        return "Note";
    }
    public static String fullName() {
        return "FullName";
    }
    public static String displayName() {
        return "DisplayName";
    }
}
