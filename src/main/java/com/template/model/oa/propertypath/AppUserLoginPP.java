package com.template.model.oa.propertypath;

/**
 * Static property names relative to an AppUserLogin root. The links AppServers, AppUser and
 * AppUserErrors are returned as path objects so further names can be chained onto them.
 */
@SuppressWarnings("all")
public class AppUserLoginPP {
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
    public static String id() {
        String s = "Id";
        return s;
    }
    public static String created() {
        String s = "Created";
        return s;
    }
    public static String location() {
        String s = "Location";
        return s;
    }
    public static String computerName() {
        String s = "ComputerName";
        return s;
    }
    public static String disconnected() {
        String s = "Disconnected";
        return s;
    }
    public static String connectionId() {
        String s = "ConnectionId";
        return s;
    }
    public static String hostName() {
        String s = "HostName";
        return s;
    }
    public static String ipAddress() {
        String s = "IpAddress";
        return s;
    }
    public static String totalMemory() {
        String s = "TotalMemory";
        return s;
    }
    public static String freeMemory() {
        String s = "FreeMemory";
        return s;
    }
}
