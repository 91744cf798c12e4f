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
        com.template.model.oa.propertypath.AppServerPPx ppx = new com.template.model.oa.propertypath.AppServerPPx(this, "AppServers");
        return ppx;
    }
    public com.template.model.oa.propertypath.AppUserPPx appUser() {
        com.template.model.oa.propertypath.AppUserPPx ppx = new com.template.model.oa.propertypath.AppUserPPx(this, "AppUser");
        return ppx;
    }
    public com.template.model.oa.propertypath.AppUserErrorPPx appUserErrors() {
        com.template.model.oa.propertypath.AppUserErrorPPx ppx = new com.template.model.oa.propertypath.AppUserErrorPPx(this, "AppUserErrors");
        return ppx;
    }
    public String id() {
        String s = pp + "." + "Id";
        return s;
    }
    public String created() {
        String s = pp + "." + "Created";
        return s;
    }
    public String location() {
        String s = pp + "." + "Location";
        return s;
    }
    public String computerName() {
        String s = pp + "." + "ComputerName";
        return s;
    }
    public String disconnected() {
        String s = pp + "." + "Disconnected";
        return s;
    }
    public String connectionId() {
        String s = pp + "." + "ConnectionId";
        return s;
    }
    public String hostName() {
        String s = pp + "." + "HostName";
        return s;
    }
    public String ipAddress() {
        String s = pp + "." + "IpAddress";
        return s;
    }
    public String totalMemory() {
        String s = pp + "." + "TotalMemory";
        return s;
    }
    public String freeMemory() {
        String s = pp + "." + "FreeMemory";
        return s;
    }
        
    @Override
    public String toString() {
        return pp;
    }

    public String pp() {
        return pp;
    }
}
