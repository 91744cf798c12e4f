/*
 * Builds dotted property-path strings from an optional parent path. The constructor fixes the
 * prefix in pp, and each property method appends "." plus a name. toString returns pp, so this
 * object can serve as a child's parent.
 */
package com.template.model.oa.propertypath;

@SuppressWarnings("all")
public class AppServerPPx implements PPxInterface, java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public final String pp;  // propertyPath

        
    public AppServerPPx(String name) {
        this(null, name);
    }

    public AppServerPPx(PPxInterface parent, String name) {
        String s = null;
        if (parent != null) s = parent.toString();
        if (s == null) s = "";
        if (name != null && name.length() > 0) {
            // A dot is added only between a non-empty prefix and a name not starting with ':';
            // parent "A" with name "B" gives "A.B", with ":B" gives "A:B".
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
    public String created() {
        return pp + "." + "Created";
    }
    public String started() {
        return pp + "." + "Started";
    }
    public String demoMode() {
        return pp + "." + "DemoMode";
    }
    public String release() {
        return pp + "." + "Release";
    }
        
    @Override
    public String toString() {
        return pp;
    }

    public String pp() {
        return pp;
    }
}
