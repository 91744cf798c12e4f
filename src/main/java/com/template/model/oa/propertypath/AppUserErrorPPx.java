/*
 * Represents an app user error property path relative to an optional parent. pp is fixed at
 * construction, and property methods return pp plus "." and a name. appUserLogin() returns a new
 * child path object instead of a string; for example, root "Err" yields "Err.AppUserLogin".
 */
package com.template.model.oa.propertypath;

@SuppressWarnings("all")
public class AppUserErrorPPx implements PPxInterface, java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public final String pp;  // propertyPath

        
    public AppUserErrorPPx(String name) {
        this(null, name);
    }

    public AppUserErrorPPx(PPxInterface parent, String name) {
        String s = null;
        if (parent != null) s = parent.toString();
        // A null parent, or one whose toString returns null, leaves an empty prefix, so the name
        // alone becomes the path.
        if (s == null) s = "";
        if (name != null && name.length() > 0) {
            if (s.length() > 0 && name.charAt(0) != ':') s += ".";
            s += name;
        }
        pp = s;
    }
        
    public com.template.model.oa.propertypath.AppUserLoginPPx appUserLogin() {
        return new com.template.model.oa.propertypath.AppUserLoginPPx(this, "AppUserLogin");
    }
    public String id() {
        return pp + "." + "Id";
    }
    public String dateTime() {
        return pp + "." + "DateTime";
    }
    public String message() {
        return pp + "." + "Message";
    }
    public String stackTrace() {
        return pp + "." + "StackTrace";
    }
    public String reviewed() {
        return pp + "." + "Reviewed";
    }
    public String reviewNote() {
        return pp + "." + "ReviewNote";
    }
        
    @Override
    public String toString() {
        return pp;
    }

    public String pp() {
        return pp;
    }
}
