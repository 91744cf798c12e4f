package com.template.model.oa.propertypath;

/**
 * Chainable property path rooted at an AppUserLogin. pp is fixed at construction, and each
 * accessor builds a longer path from it.
 */
@SuppressWarnings("all")
public class AppUserLoginPPx implements PPxInterface, java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public final String pp;  // propertyPath

        
    public AppUserLoginPPx(String name) {
        this(null, name);
    }

    /**
     * Appends name to the parent's path, adding "." only between non-empty parts. A name starting
     * with ':' is joined with no dot. Example: parent "AppServer" + "AppUserLogin" gives
     * "AppServer.AppUserLogin".
     */
    public AppUserLoginPPx(PPxInterface parent, String name) {
        String s = null;
        if (parent != null) s = parent.toString();
        if (s == null) s = "";
        if (name != null && name.length() > 0) {
            if (s.length() > 0 && name.charAt(0) != ':') s += ".";
            s += name;
        }
        pp = s;
    }
        
    public com.template.model.oa.propertypath.AppServerPPx appServers() {
        return new com.template.model.oa.propertypath.AppServerPPx(this, "AppServers");
    }
    public com.template.model.oa.propertypath.AppUserPPx appUser() {
        return new com.template.model.oa.propertypath.AppUserPPx(this, "AppUser");
    }
    public com.template.model.oa.propertypath.AppUserErrorPPx appUserErrors() {
        return new com.template.model.oa.propertypath.AppUserErrorPPx(this, "AppUserErrors");
    }
    public String id() {
        return pp + "." + "Id";
    }
    public String created() {
        return pp + "." + "Created";
    }
    public String location() {
        return pp + "." + "Location";
    }
    public String computerName() {
        return pp + "." + "ComputerName";
    }
    public String disconnected() {
        return pp + "." + "Disconnected";
    }
    public String connectionId() {
        return pp + "." + "ConnectionId";
    }
    public String hostName() {
        return pp + "." + "HostName";
    }
    public String ipAddress() {
        return pp + "." + "IpAddress";
    }
    public String totalMemory() {
        return pp + "." + "TotalMemory";
    }
    public String freeMemory() {
        return pp + "." + "FreeMemory";
    }
        
    @Override
    public String toString() {
        return pp;
    }

    public String pp() {
        return pp;
    }
}
