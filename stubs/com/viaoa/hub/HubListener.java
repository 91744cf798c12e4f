// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.hub;

/**
 * Told of every change to a hub: its objects, its active object, or a property of one of its objects.
 */
public interface HubListener {
    void onHubEvent(HubEvent e);
}
