package com.template.model.oa.propertypath;

/**
 * Static property names relative to an AppUser root. AppUserLogins is the only link, so it is the
 * only one returned as a path object.
 */
@SuppressWarnings("all")
public class AppUserPP {
    private static com.template.model.oa.propertypath.AppUserLoginPPx appUserLogins;

    public static com.template.model.oa.propertypath.AppUserLoginPPx appUserLogins() {
        // Uses the plural name "AppUserLogins", unlike the singular link in the other classes. It
        // is cached after the first call.
        if (appUserLogins == null) appUserLogins = new com.template.model.oa.propertypath.AppUserLoginPPx("AppUserLogins");
        return appUserLogins;
    }
    public static String id() {
        String s = "Id";
        return s;
    }
    public static String loginId() {
        String s = "LoginId";
        return s;
    }
    public static String password() {
        String s = "Password";
        return s;
    }
    public static String admin() {
        String s = "Admin";
        return s;
    }
    public static String firstName() {
        String s = "FirstName";
        return s;
    }
    public static String lastName() {
        String s = "LastName";
        return s;
    }
    public static String inactiveDate() {
        String s = "InactiveDate";
        return s;
    }
    public static String editProcessed() {
        String s = "EditProcessed";
        return s;
    }
    public static String note() {
        String s = "Note";
        return s;
    }
    public static String fullName() {
        String s = "FullName";
        return s;
    }
    public static String displayName() {
        String s = "DisplayName";
        return s;
    }
}
