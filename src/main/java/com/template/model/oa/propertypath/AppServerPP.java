/*
 * Supplies static property names for an app server object. Plain properties come back as bare
 * strings. The login link is a lazily built AppUserLoginPPx rooted at "AppUserLogin", which
 * callers can chain to reach deeper paths.
 */
package com.template.model.oa.propertypath;

@SuppressWarnings("all")
public class AppServerPP {
    private static com.template.model.oa.propertypath.AppUserLoginPPx appUserLogin;

    public static com.template.model.oa.propertypath.AppUserLoginPPx appUserLogin() {
        // Built on the first call; every later call returns that same shared instance.
        if (appUserLogin == null) appUserLogin = new com.template.model.oa.propertypath.AppUserLoginPPx("AppUserLogin");
        return appUserLogin;
    }
    public static String id() {
        return "Id";
    }
    public static String created() {
        return "Created";
    }
    public static String started() {
        return "Started";
    }
    public static String demoMode() {
        return "DemoMode";
    }
    public static String release() {
        return "Release";
    }
}
