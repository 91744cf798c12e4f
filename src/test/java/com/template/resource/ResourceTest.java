/*
 * Resource reads typed values, where a missing int key gives 0, and a system property overrides a
 * setting of the same key. Icons are found by a key or by a file name, and a missing icon gives
 * null.
 */
package com.template.resource;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class ResourceTest {

    @Test
    public void settingsAndIcons() {
        assertEquals(5, Resource.getInt("db.maxConnections"));
        assertEquals(0, Resource.getInt("no.such.key"));
        System.setProperty("db.user", "other");
        // The override is removed in finally, so other tests see the default again even if the
        // assertion fails.
        try {
            assertEquals("other", Resource.getValue("db.user"));
        }
        finally {
            System.clearProperty("db.user");
        }
        assertNotNull(Resource.getJarIcon("Image.Goto"));
        assertNotNull(Resource.getJarIcon("appUser.gif"));
        assertNull(Resource.getJarIcon("missing.gif"));
    }
}
