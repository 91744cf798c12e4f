// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.hub;

/**
 * What changed in a hub. object and propertyName are set where the type has them.
 */
public class HubEvent {
    public enum Type { ADD, REMOVE, MOVE, NEWLIST, AO, PROPERTY }

    public final Hub<?> hub;
    public final Type type;
    public final Object object;
    public final String propertyName;

    public HubEvent(Hub<?> hub, Type type, Object object, String propertyName) {
        this.hub = hub;
        this.type = type;
        this.object = object;
        this.propertyName = propertyName;
    }
}
