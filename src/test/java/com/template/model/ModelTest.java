/*
 * Checks how AppUserModel and AppServerModel keep their detail hubs in step with the master hub's
 * active object (AO). Changing the master AO refills the detail list. Writing to a detail hub
 * changes links only where that hub stands for the link itself.
 */
package com.template.model;

import static org.junit.jupiter.api.Assertions.*;

import com.template.model.oa.AppServer;
import com.template.model.oa.AppUser;
import com.template.model.oa.AppUserLogin;
import com.viaoa.hub.Hub;

import org.junit.jupiter.api.Test;

public class ModelTest {

    @Test
    public void loginsModelFollowsTheSelectedUser() {
        AppUser a = new AppUser();
        AppUser b = new AppUser();
        AppUserLogin la = new AppUserLogin();
        la.setAppUser(a);
        AppUserLogin lb = new AppUserLogin();
        lb.setAppUser(b);
        AppUserModel model = new AppUserModel();
        model.getHub().add(a);
        model.getHub().add(b);

        // The logins hub belongs to the detail model and is refilled from whichever user is the
        // master hub's AO.
        Hub<AppUserLogin> logins = model.getAppUserLoginsModel().getHub();
        model.getHub().setAO(a);
        assertEquals(1, logins.getSize());
        assertSame(la, logins.getAt(0));
        // After the master AO moves from a to b, the detail list holds b's login instead of a's.
        model.getHub().setAO(b);
        assertSame(lb, logins.getAt(0));
        // a login made the AO of the list (a row picked, or New) is not written to the user
        logins.setAO(lb);
        assertSame(lb, logins.getAO());
        // Picking a row in the logins list only selects it; lb stays linked to b.
        assertSame(b, lb.getAppUser());
        assertTrue(model.getAppUserLoginsModel().getAllowNew());
    }

    @Test
    public void sessionHubHoldsTheServersLoginAndClearEmptiesIt() {
        AppServer server = new AppServer();
        AppUserLogin login = new AppUserLogin();
        server.setAppUserLogin(login);
        AppServerModel model = new AppServerModel();
        model.getHub().add(server);
        model.getHub().setAO(server);

        // The session hub's AO is the server's linked login, and the login model shares that same
        // hub.
        assertSame(login, model.getAppUserLoginHub().getAO());
        assertSame(model.getAppUserLoginHub(), model.getAppUserLoginModel().getHub());
        model.getAppUserLoginHub().setAO(null);
        // Setting the session hub's AO to null clears the server's link and also removes the
        // server from the login's reverse list.
        assertNull(server.getAppUserLogin());
        assertFalse(login.getAppServers().contains(server));
    }
}
