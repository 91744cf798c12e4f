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
        com.template.model.oa.propertypath.AppUserLoginPPx ppx = new com.template.model.oa.propertypath.AppUserLoginPPx(this, "AppUserLogins");
        return ppx;
    }
    public String id() {
        String s = pp + "." + "Id";
        return s;
    }
    public String loginId() {
        String s = pp + "." + "LoginId";
        return s;
    }
    public String password() {
        String s = pp + "." + "Password";
        return s;
    }
    public String admin() {
        String s = pp + "." + "Admin";
        return s;
    }
    public String firstName() {
        String s = pp + "." + "FirstName";
        return s;
    }
    public String lastName() {
        String s = pp + "." + "LastName";
        return s;
    }
    public String inactiveDate() {
        String s = pp + "." + "InactiveDate";
        return s;
    }
    public String editProcessed() {
        String s = pp + "." + "EditProcessed";
        return s;
    }
    public String note() {
        String s = pp + "." + "Note";
        return s;
    }
    public String fullName() {
        String s = pp + "." + "FullName";
        return s;
    }
    public String displayName() {
        String s = pp + "." + "DisplayName";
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
