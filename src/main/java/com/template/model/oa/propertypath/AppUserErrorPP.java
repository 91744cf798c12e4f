package com.template.model.oa.propertypath;

/**
 * Static property names relative to an AppUserError root. Only the AppUserLogin link returns a
 * chainable path object.
 */
@SuppressWarnings("all")
public class AppUserErrorPP {
    private static com.template.model.oa.propertypath.AppUserLoginPPx appUserLogin;

    public static com.template.model.oa.propertypath.AppUserLoginPPx appUserLogin() {
        // Created on the first call and reused afterwards. The path is "AppUserLogin" with no
        // parent prefix.
        if (appUserLogin == null) appUserLogin = new com.template.model.oa.propertypath.AppUserLoginPPx("AppUserLogin");
        return appUserLogin;
    }
    public static String id() {
        String s = "Id";
        return s;
    }
    public static String dateTime() {
        String s = "DateTime";
        return s;
    }
    public static String message() {
        String s = "Message";
        return s;
    }
    public static String stackTrace() {
        String s = "StackTrace";
        return s;
    }
    public static String reviewed() {
        String s = "Reviewed";
        return s;
    }
    public static String reviewNote() {
        String s = "ReviewNote";
        return s;
    }
}
