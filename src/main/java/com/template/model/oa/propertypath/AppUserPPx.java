package com.template.model.oa.propertypath;

/**
 * Chainable property path rooted at an AppUser. pp is fixed at construction, and each accessor
 * builds a longer path from it.
 */
@SuppressWarnings("all")
public class AppUserPPx implements PPxInterface, java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public final String pp;  // propertyPath

        
    public AppUserPPx(String name) {
        this(null, name);
    }

    /**
     * Appends name to the parent's path, adding "." only between non-empty parts. A name starting
     * with ':' is joined with no dot. Example: parent "AppUserLogin" + "AppUser" gives
     * "AppUserLogin.AppUser".
     */
    public AppUserPPx(PPxInterface parent, String name) {
        String s = null;
        if (parent != null) s = parent.toString();
        if (s == null) s = "";
        if (name != null && name.length() > 0) {
            if (s.length() > 0 && name.charAt(0) != ':') s += ".";
            s += name;
        }
        pp = s;
    }
        
    public com.template.model.oa.propertypath.AppUserLoginPPx appUserLogins() {
        return new com.template.model.oa.propertypath.AppUserLoginPPx(this, "AppUserLogins");
    }
    public String id() {
        return pp + "." + "Id";
    }
    public String loginId() {
        return pp + "." + "LoginId";
    }
    public String password() {
        return pp + "." + "Password";
    }
    public String admin() {
        return pp + "." + "Admin";
    }
    public String firstName() {
        return pp + "." + "FirstName";
    }
    public String lastName() {
        return pp + "." + "LastName";
    }
    public String inactiveDate() {
        return pp + "." + "InactiveDate";
    }
    public String editProcessed() {
        return pp + "." + "EditProcessed";
    }
    public String note() {
        return pp + "." + "Note";
    }
    public String fullName() {
        return pp + "." + "FullName";
    }
    public String displayName() {
        return pp + "." + "DisplayName";
    }
        
    @Override
    public String toString() {
        return pp;
    }

    public String pp() {
        return pp;
    }
}
