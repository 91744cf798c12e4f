/*
 * Covers loading model objects from a JDBC row, the calculated name properties of AppUser, and how
 * a one-side link setter updates the many-side lists at both ends. The load test feeds literal
 * columns from an in-memory H2 select, so no tables are needed. The load test's ids tie the rows
 * together: the login row points at the user built here, and the error row points at that login.
 */
package com.template.model.oa;

import static org.junit.jupiter.api.Assertions.*;

import com.viaoa.object.OAObjectCacheDelegate;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;

public class ModelObjectTest {

    @Test
    public void loadReadsTheRowAndResolvesTheForeignKey() throws Exception {
        AppUser user = new AppUser();
        // The last column of the login row carries this id as its foreign key, so load must
        // resolve it to this object in memory.
        user.setId(9101);
        try (Connection con = DriverManager.getConnection("jdbc:h2:mem:")) {
            // A select of literals yields one row whose columns follow the order load reads them
            // in.
            ResultSet rs = con.createStatement().executeQuery("select 9201, timestamp '2024-01-02 03:04:05', 'Office', 'PC-1',"
                + " null, 12, 'host1', '10.0.0.1', cast(8589934592 as bigint), cast(1024 as bigint), 9101");
            rs.next();
            AppUserLogin login = new AppUserLogin();
            // The id is passed separately from the row, as the first column's value.
            login.load(rs, rs.getInt(1));

            assertEquals(LocalDateTime.of(2024, 1, 2, 3, 4, 5), login.getCreated());
            assertNull(login.getDisconnected());
            assertEquals("host1", login.getHostName());
            // 8589934592 is above the int range, so the bigint column must be kept as a long
            // without truncation.
            assertEquals(8589934592L, login.getTotalMemory());
            // Loading registers the object in the object cache under its id, so later foreign keys
            // resolve to it.
            assertSame(login, OAObjectCacheDelegate.getObject(AppUserLogin.class, 9201));
            assertSame(user, login.getAppUser());
            // A freshly loaded object is marked as neither new nor changed.
            assertFalse(login.isNew() || login.getChanged());

            rs = con.createStatement().executeQuery("select 9301, null, 'msg', 'trace', date '2024-05-06', 'ok', 9201");
            rs.next();
            AppUserError error = new AppUserError();
            error.load(rs, 9301);
            // A SQL date column becomes a LocalDate, and the last column resolves to the login
            // loaded just above.
            assertEquals(LocalDate.of(2024, 5, 6), error.getReviewed());
            assertSame(login, error.getAppUserLogin());
        }
    }

    @Test
    public void calculatedNames() {
        AppUser user = new AppUser();
        user.setLoginId("jdoe");
        // With no first or last name, the full name is empty and the display name falls back to
        // the login id.
        assertEquals("", user.getFullName());
        assertEquals("jdoe", user.getDisplayName());
        user.setLastName(" Doe ");
        // Surrounding spaces are trimmed, and first and last names are joined with a single space.
        assertEquals("Doe", user.getFullName());
        user.setFirstName("Jane");
        assertEquals("Jane Doe", user.getDisplayName());
    }

    @Test
    public void oneLinkSetterKeepsBothEnds() {
        AppUser a = new AppUser();
        AppUser b = new AppUser();
        AppUserLogin login = new AppUserLogin();
        login.setAppUser(a);
        login.setAppUser(b);
        // Moving the link from a to b takes the login out of a's list and puts it into b's list.
        assertFalse(a.getAppUserLogins().contains(login));
        assertTrue(b.getAppUserLogins().contains(login));

        b.getAppUserLogins().remove(login);
        // Removing the login from the list clears its link, and adding it to another list sets the
        // link again.
        assertNull(login.getAppUser());
        a.getAppUserLogins().add(login);
        assertSame(a, login.getAppUser());
    }
}
