/*
 * Pins down the hub and property rules of the core that the screens depend on: reading a display
 * path through a link, shared hubs with and without a shared AO, and getAt out of range. It uses
 * the same sample data as ScreensTest.
 */
package com.template.view.oa;

import static org.junit.jupiter.api.Assertions.*;

import com.template.delegate.ModelDelegate;
import com.template.model.oa.AppServer;
import com.viaoa.hub.Hub;
import com.viaoa.object.OAObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules of the core the screens rest on, as the screens use them. */
public class CoreRulesTest {
    private final Hub<AppServer> servers = ModelDelegate.getCreateOneAppServerHub();
    /**
     * The screen works on a shared copy of the delegate's server hub, so it sees the same objects
     * but keeps its own AO.
     */
    private final AppServerJfc ui = new AppServerJfc(servers.createSharedHub());

    @BeforeAll
    public static void sampleData() {
        ScreensTest.sampleData();
    }

    @Test
    public void displayPathReadsThroughTheLinkAndANullLinkGivesNull() {
        AppServer server = servers.getAt(0);
        assertEquals(server.getAppUserLogin().getHostName(), OAObject.getProperty(server, AppServerJfcBase.PP_Display));
        // When the server has no login, the display path yields null instead of throwing.
        assertNull(OAObject.getProperty(new AppServer(), AppServerJfcBase.PP_Display));
    }

    @Test
    public void sharedHubsSeeTheSameObjectsAndShareTheAOOnlyWhenAsked() {
        Hub<AppServer> hub = ui.getHub();
        AppServer a = hub.getAt(0), b = hub.getAt(1), before = servers.getAO();
        hub.setAO(a);
        // Setting the AO on the shared copy leaves the original hub's AO unchanged, because it was
        // shared without its AO.
        assertSame(before, servers.getAO());

        Hub<AppServer> dlg = new Hub<>(AppServer.class);
        // Passing true shares the AO as well, so from here on a change in either hub shows in the
        // other.
        dlg.setSharedHub(ui.getModel().getHub(), true);
        assertEquals(hub.getSize(), dlg.getSize());
        assertSame(a, dlg.getAO());
        dlg.setAO(b);
        assertSame(b, hub.getAO());
        hub.setAO(a);
        assertSame(a, dlg.getAO());

        dlg.setSharedHub(null);
        // Once detached, the hub is empty and no longer follows the other hub's AO.
        assertEquals(0, dlg.getSize());
        hub.setAO(b);
        assertNotSame(b, dlg.getAO());
    }

    @Test
    public void getAtOutOfRangeGivesNull() {
        // The empty multi-select hub and indexes of -1 and size all return null instead of
        // throwing.
        assertNull(ui.getModel().getMultiSelectHub().getAt(0));
        assertNull(ui.getHub().getAt(-1));
        assertNull(ui.getHub().getAt(ui.getHub().getSize()));
    }
}
