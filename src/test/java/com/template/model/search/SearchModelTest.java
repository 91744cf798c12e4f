/*
 * Runs the search models over the shared sample data, checking matching, searching within a given
 * hub, and the result limit.
 */
package com.template.model.search;

import static org.junit.jupiter.api.Assertions.*;

import com.template.delegate.ModelDelegate;
import com.template.model.oa.AppServer;
import com.template.model.oa.AppUser;
import com.template.view.oa.ScreensTest;
import com.viaoa.hub.Hub;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class SearchModelTest {

    @BeforeAll
    public static void sampleData() {
        // Reuses ScreensTest's guard, so the sample data is created only once however many classes
        // ask for it.
        ScreensTest.sampleData();
    }

    @Test
    public void searchListsOnlyMatchingObjects() {
        AppUserSearchModel model = new AppUserSearchModel();
        model.setLoginId("SMITH");
        // An upper-case part of a login id still finds the user, so matching ignores case and
        // accepts partial values.
        model.search();
        assertTrue(model.getHub().getSize() > 0);
        for (AppUser user : model.getHub()) assertEquals("jsmith", user.getLoginId());

        model.setLoginId("nobody");
        model.search();
        // A search that finds nothing leaves the result hub empty, with no hits kept from the
        // previous search.
        assertEquals(0, model.getHub().getSize());
    }

    @Test
    public void searchStaysInsideTheSearchFromHub() {
        Hub<AppServer> hub = new Hub<>(AppServer.class);
        hub.add(ModelDelegate.getCreateOneAppServerHub().getAt(0));
        hub.add(ModelDelegate.getCreateOneAppServerHub().getAt(1));
        AppServerSearchModel model = new AppServerSearchModel();
        // Only the two servers put into this hub are searched, not the whole shared list.
        model.setSearchFromHub(hub);
        model.setRelease("1.1");
        model.search();
        assertEquals(1, model.getHub().getSize());
        // Of those two, only the second has release 1.1.
        assertSame(hub.getAt(1), model.getHub().getAt(0));
    }

    @Test
    public void searchStopsAtMaxResults() {
        AppUserLoginSearchModel model = new AppUserLoginSearchModel();
        model.setHostName(".example.com");
        model.getAppUserLoginSearch().setMaxResults(2);
        model.search();
        // The host name part matches more logins than 2, and the search stops at the maximum of 2.
        assertEquals(2, model.getHub().getSize());
    }
}
