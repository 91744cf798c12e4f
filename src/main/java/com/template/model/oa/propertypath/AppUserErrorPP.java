/*
 * Supplies static property names for an app user error object. Each method returns its bare
 * property name. appUserLogin() hands out one lazily created AppUserLoginPPx rooted at
 * "AppUserLogin", so callers can chain into login paths.
 */
package com.template.model.oa.propertypath;

@SuppressWarnings("all")
public class AppUserErrorPP {
    private static com.template.model.oa.propertypath.AppUserLoginPPx appUserLogin;

    public static com.template.model.oa.propertypath.AppUserLoginPPx appUserLogin() {
        if (appUserLogin == null) appUserLogin = new com.template.model.oa.propertypath.AppUserLoginPPx("AppUserLogin");
        return appUserLogin;
    }
    public static String id() {
        return "Id";
    }
    public static String dateTime() {
        return "DateTime";
    }
    public static String message() {
        return "Message";
    }
    public static String stackTrace() {
        return "StackTrace";
    }
    public static String reviewed() {
        return "Reviewed";
    }
    public static String reviewNote() {
        return "ReviewNote";
    }
}
