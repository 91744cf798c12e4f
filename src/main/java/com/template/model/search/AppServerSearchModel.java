/*
 * Holds two text criteria for App Servers, which AppServerSearchJfc sets by property name, and
 * through isUsed lets SearchModel.search keep only the App Servers matching both.
 */
package com.template.model.search;

import com.template.model.oa.AppServer;
import com.template.model.oa.propertypath.AppServerPP;
import com.viaoa.object.OAObject;

/**
 * Finds App Servers by release and by the host name of their login.
 */
public class AppServerSearchModel extends SearchModel<AppServer> {
    protected String release;
    protected String hostName;

    public AppServerSearchModel() {
        super(AppServer.class);
    }

    public String getRelease() {
        return release;
    }
    public void setRelease(String release) {
        this.release = release;
    }

    public String getHostName() {
        return hostName;
    }
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    @Override
    protected boolean isUsed(AppServer appServer) {
        // Both tests look for the trimmed criterion inside the value, ignoring case, so "prod"
        // keeps release "Prod-2". The host name is read by property path through the App Server's
        // login.
        return matches(appServer.getRelease(), release)
            && matches(OAObject.getProperty(appServer, AppServerPP.appUserLogin().hostName()), hostName);
    }
}
