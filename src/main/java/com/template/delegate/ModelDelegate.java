package com.template.delegate;

import com.template.model.oa.AppServer;
import com.template.model.oa.AppUser;
import com.template.model.oa.AppUserLogin;
import com.viaoa.hub.Hub;

/**
 * The hubs the whole program shares: its app servers, all users, and the user of the local login.
 */
public class ModelDelegate {
    private static final Hub<AppServer> hubCreateOneAppServer = new Hub<>(AppServer.class);
    private static final Hub<AppUser> hubAppUsers = new Hub<>(AppUser.class);
    private static final Hub<AppUser> hubLocalAppUser = new Hub<>(AppUser.class);

    public static Hub<AppServer> getCreateOneAppServerHub() {
        return hubCreateOneAppServer;
    }

    public static Hub<AppUser> getAppUsers() {
        return hubAppUsers;
    }

    /**
     * Holds the user of the local login as its only object and AO (none when there is no login).
     */
    public static Hub<AppUser> getLocalAppUserHub() {
        return hubLocalAppUser;
    }

    public static void setLocalAppUserLogin(AppUserLogin login) {
        AppUser user = (login == null) ? null : login.getAppUser();
        hubLocalAppUser.clear();
        if (user != null) hubLocalAppUser.add(user);
        hubLocalAppUser.setAO(user);
    }
}
