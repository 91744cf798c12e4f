/*
 * Gives property names and link paths rooted at an AppUserLogin without needing an instance. Plain
 * properties come back as bare names. The three links come back as path objects, each built on the
 * first call of its accessor and kept in a static field, so later calls share one object. Names
 * chained onto a link carry its prefix: appUser().loginId() yields "AppUser.LoginId", the path
 * through which the login search model and dialog read the user's login id.
 */
package com.template.model.oa.propertypath;

/**
 * Static property names relative to an AppUserLogin root. The links AppServers, AppUser and
 * AppUserErrors are returned as path objects so further names can be chained onto them.
 */
@SuppressWarnings("all")
public class AppUserLoginPP {
    /**
     * Null until the accessor's first call, and none of these is ever reset.
     */
    private static com.template.model.oa.propertypath.AppServerPPx appServers;
    private static com.template.model.oa.propertypath.AppUserPPx appUser;
    private static com.template.model.oa.propertypath.AppUserErrorPPx appUserErrors;

    public static com.template.model.oa.propertypath.AppServerPPx appServers() {
        if (appServers == null) appServers = new com.template.model.oa.propertypath.AppServerPPx("AppServers");
        return appServers;
    }
    public static com.template.model.oa.propertypath.AppUserPPx appUser() {
        if (appUser == null) appUser = new com.template.model.oa.propertypath.AppUserPPx("AppUser");
        return appUser;
    }
    public static com.template.model.oa.propertypath.AppUserErrorPPx appUserErrors() {
        if (appUserErrors == null) appUserErrors = new com.template.model.oa.propertypath.AppUserErrorPPx("AppUserErrors");
        return appUserErrors;
    }
    /**
     * Unlike AppUserLoginPPx, which prefixes its own path, these return the bare name, so they
     * name a property of the AppUserLogin itself.
     */
    public static String id() {
        return "Id";
    }
    public static String created() {
        return "Created";
    }
    public static String location() {
        return "Location";
    }
    public static String computerName() {
        return "ComputerName";
    }
    public static String disconnected() {
        return "Disconnected";
    }
    public static String connectionId() {
        return "ConnectionId";
    }
    public static String hostName() {
        return "HostName";
    }
    public static String ipAddress() {
        return "IpAddress";
    }
    public static String totalMemory() {
        return "TotalMemory";
    }
    public static String freeMemory() {
        return "FreeMemory";
    }
}
