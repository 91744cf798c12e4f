// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfc.control;

import com.viaoa.hub.Hub;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

import javax.swing.JTabbedPane;

/**
 * Keeps the tabs of a tabbed pane (also those added later) enabled only while the hub has an AO.
 */
public class TabbedPaneController extends OAJfcController {
    public TabbedPaneController(Hub<?> hub, JTabbedPane tabbedPane) {
        super(hub, null, () -> {
            for (int i = 0; i < tabbedPane.getTabCount(); i++) {
                tabbedPane.setEnabledAt(i, hub.getAO() != null);
            }
        });
        tabbedPane.addContainerListener(new ContainerAdapter() {
            @Override
            public void componentAdded(ContainerEvent e) {
                update();
            }
        });
        update();
    }
}
