/*
 * Exercises the application-wide ModelDelegate hubs and the JfcDelegate window lookup. These hubs
 * are static, so counts are measured relative to whatever other tests have already added.
 */
package com.template.delegate;

import static org.junit.jupiter.api.Assertions.*;

import com.template.model.oa.AppServer;
import com.template.model.oa.AppUser;
import com.template.model.oa.AppUserLogin;

import java.awt.Window;

import org.junit.jupiter.api.Test;

public class DelegateTest {

    @Test
    public void sampleDataFillsTheSharedHubs() {
        // Counting first lets the test pass even if users already exist; the sample data must add
        // exactly 4.
        int users = ModelDelegate.getAppUsers().getSize();
        new TestDelegate().createSampleData(null);
        assertEquals(users + 4, ModelDelegate.getAppUsers().getSize());
        for (AppUser user : ModelDelegate.getAppUsers()) {
            int n = user.getAppUserLogins().getSize();
            // Every user in the shared hub, including any added earlier, must have between 1 and 3
            // logins.
            assertTrue(n >= 1 && n <= 3);
        }
        for (AppServer server : ModelDelegate.getCreateOneAppServerHub()) {
            // Each sample server's login must lead on to a user, with no broken link in the chain.
            assertNotNull(server.getAppUserLogin().getAppUser());
        }
    }

    @Test
    public void localUserHubHoldsTheLoginsUser() {
        AppUser user = new AppUser();
        AppUserLogin login = new AppUserLogin();
        login.setAppUser(user);
        ModelDelegate.setLocalAppUserLogin(login);
        // Setting the local login makes that login's user the active object of the local user hub.
        assertSame(user, ModelDelegate.getLocalAppUserHub().getAO());
    }

    @Test
    public void windowFallsBackToTheMainWindow() {
        Window main = new Window(null);
        JfcDelegate.setMainWindow(main);
        assertSame(main, JfcDelegate.getWindow(null));
        // Both a null component and a label that sits in no window fall back to the main window.
        assertSame(main, JfcDelegate.getWindow(new javax.swing.JLabel()));
    }
}
