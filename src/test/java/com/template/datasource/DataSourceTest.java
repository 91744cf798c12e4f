/*
 * Runs DataSource against an H2 file database kept in a JUnit temporary directory, with the JDBC
 * URL handed over through the db.jdbcUrl system property. Each test calls open() with its own file
 * name, so no test sees another's rows, and close() runs after every test to shut the data source
 * and clear the property. connect() opens a plain JDBC connection with the data source's own url,
 * user and password. Tests use it to write rows behind the data source's back, or to check how the
 * database file was created.
 */
package com.template.datasource;

import com.template.model.oa.AppServer;
import com.template.model.oa.AppUser;
import com.template.model.oa.AppUserError;
import com.template.model.oa.AppUserLogin;
import com.template.resource.Resource;
import com.viaoa.datasource.jdbc.db.Column;
import com.viaoa.datasource.jdbc.db.DBMetaData;
import com.viaoa.datasource.jdbc.db.DataAccessObject;
import com.viaoa.datasource.jdbc.db.Database;
import com.viaoa.datasource.jdbc.db.Index;
import com.viaoa.datasource.jdbc.db.Table;
import com.viaoa.util.Base64;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * DataSource on a temporary H2 file database: the job (open, save, a fresh start, load, close)
 * and the rules it rests on.
 */
public class DataSourceTest {
    /**
     * JUnit fills this with a new directory for each test and deletes it afterwards, so every
     * database file starts empty.
     */
    @TempDir
    Path dir;
    /**
     * Set by open() and read by close(); it stays null in a test that never opens a database.
     */
    private DataSource ds;

    private void open(String name) throws Exception {
        // The property must be set before open() so the data source points at this test's file;
        // for example, name "job" gives jdbc:h2:<temp dir>/job.
        System.setProperty("db.jdbcUrl", "jdbc:h2:" + dir.resolve(name));
        ds = new DataSource();
        ds.open();
    }

    @AfterEach
    public void close() {
        // Closes only when something was opened and a data source is still reported, so a test
        // that never called open() does not fail here.
        if (ds != null && ds.getOADataSource() != null) ds.close();
        // Clearing the property keeps this file's URL away from later tests and other classes that
        // read settings.
        System.clearProperty("db.jdbcUrl");
    }

    private Connection connect() throws SQLException {
        // Reusing the metadata's url, user and password means the raw connection logs in exactly
        // as the data source does, which the password test depends on.
        DBMetaData m = ds.getDBMetaData();
        return DriverManager.getConnection(m.url, m.user, m.password);
    }

    @Test
    public void savedObjectsComeBackAfterAFreshStart() throws Exception {
        // The private createDatabase is called by reflection to build the schema model again from
        // scratch, so it can be compared with the model the opened data source holds.
        open("job");
        Method m = DataSource.class.getDeclaredMethod("createDatabase");
        m.setAccessible(true);
        assertEquals(5, ds.getDatabase().getTables().length);
        // Both models are turned into sorted text, so any difference in a table, column, index or
        // link fails the test with a readable diff.
        assertEquals(describe((Database) m.invoke(ds)), describe(ds.getDatabase()));

        AppUser user = new AppUser();
        user.setLoginId("jdoe");
        user.setInactiveDate(LocalDate.of(2024, 5, 6));
        user.save();
        AppUserLogin login = new AppUserLogin();
        login.setHostName("host1");
        login.setCreated(LocalDateTime.of(2024, 5, 6, 7, 8, 9));
        login.setAppUser(user);
        login.save();
        // The id is kept as a plain int so the login can be looked up after every object of this
        // run has been dropped.
        int loginId = login.getId();
        ds.close();

        // a fresh start: nothing of the first run is left in memory
        WeakReference<AppUser> ref = new WeakReference<>(user);
        user = null;
        login = null;
        // Calls the garbage collector up to 20 times until the user is gone; the null check below
        // proves no cache still holds it, so the later lookup must read from the database.
        for (int i = 0; i < 20 && ref.get() != null; i++) System.gc();
        assertNull(ref.get());

        ds.open();
        // Loads by the saved id only; the user has to come back through the login's foreign key.
        AppUserLogin loaded = ds.getOADataSource().getObject(AppUserLogin.class, loginId);
        assertEquals("host1", loaded.getHostName());
        assertEquals(LocalDateTime.of(2024, 5, 6, 7, 8, 9), loaded.getCreated());
        AppUser loadedUser = loaded.getAppUser();
        assertEquals("jdoe", loadedUser.getLoginId());
        assertEquals(LocalDate.of(2024, 5, 6), loadedUser.getInactiveDate());
        // assertSame shows the reverse list holds the same login instance that was loaded, not a
        // second copy.
        assertSame(loaded, loadedUser.getAppUserLogins().getAt(0));
        // select returns the user already in memory, so there is one instance per id.
        assertSame(loadedUser, ds.getOADataSource().select(AppUser.class).get(0));
    }

    /** every table, column, index and link as text, sorted */
    private static List<String> describe(Database db) {
        // Each line starts with the table name and support class, so after sorting the lines group
        // by table.
        List<String> list = new ArrayList<>();
        for (Table t : db.getTables()) {
            String s = t.getName() + " (" + t.getSupportClass().getName() + ") ";
            for (Column c : t.getColumns()) {
                list.add(s + "column " + c.columnName + " " + c.propertyName + " " + c.type + " " + c.maxLength + " pk=" + c.primaryKey + " next=" + c.assignNextNumber + " fk=" + c.foreignKey);
            }
            for (Index i : t.getIndexes()) {
                list.add(s + "index " + i.name + " " + i.columnName + " " + i.flag);
            }
            for (Table.Link l : t.getLinks()) {
                // Arrays.toString is used because an array's own toString shows identity, not
                // contents.
                list.add(s + "link " + l.propertyName + " " + l.toTable.getName() + " " + l.reversePropertyName + " " + Arrays.toString(l.columnPositions));
            }
        }
        // Sorting makes the comparison independent of the order in which tables, columns, indexes
        // and links are listed.
        Collections.sort(list);
        return list;
    }

    @Test
    public void emptyPasswordFallsBackToBase64() throws Exception {
        // The plain password setting must be empty, so this test exercises the Base64 fallback.
        assertEquals("", Resource.getValue("db.password"));
        String pw = Base64.decode(Resource.getValue("db.passwordBase64"));
        open("pw");
        // The metadata carries the decoded password, not the empty one.
        assertEquals(pw, ds.getDBMetaData().password);
        ds.close();
        // the database was created with that password: it opens with it, not with an empty one
        connect().close();
        assertThrows(SQLException.class, () -> DriverManager.getConnection(ds.getDBMetaData().url, "sa", ""));
    }

    @Test
    public void newObjectsGetIncreasingIdsAboveTheHighestId() throws Exception {
        open("ids");
        AppServer a = new AppServer();
        a.save();
        AppServer b = new AppServer();
        b.save();
        // Ids are positive and each new save gets a higher id than the one before.
        assertTrue(a.getId() > 0 && b.getId() > a.getId());

        try (Connection con = connect()) {
            // The row is written directly through JDBC, so the data source has never seen id 50.
            con.createStatement().execute("insert into AppUserError (Id) values (50)");
        }
        AppUserError e = new AppUserError();
        e.save();
        // The next id is the table's highest id plus one, read from the database: 50 in the table
        // gives 51.
        assertEquals(51, e.getId());
    }

    @Test
    public void anObjectInMemoryIsNotLoadedTwice() throws Exception {
        open("cache");
        AppUser user = new AppUser();
        user.setLoginId("saved");
        user.save();
        // The loginId is changed without saving, so the object in memory and its row now differ.
        user.setLoginId("changed in memory");

        DataAccessObject dao = ds.getDatabase().getTable("AppUser").getDataAccessObject();
        try (Connection con = connect()) {
            PreparedStatement ps = con.prepareStatement("insert into AppUser (Id, LoginId) values (?, ?)");
            // The user's id plus 10 sorts after the user's row under "order by Id", so the saved
            // user comes first.
            ps.setInt(1, user.getId() + 10);
            ps.setString(2, "only in the database");
            ps.executeUpdate();
            // The select list comes from the DAO, so the columns arrive in the order getObject
            // reads them.
            ResultSet rs = con.createStatement().executeQuery("select " + dao.getSelectColumns() + " from AppUser order by Id");

            rs.next();
            DataAccessObject.ResultSetInfo rsi = new DataAccessObject.ResultSetInfo(rs);
            // The first row's id matches an object already in memory, so getObject returns that
            // instance, reports it as found in the cache and keeps the unsaved value.
            assertSame(user, dao.getObject(rsi));
            assertTrue(rsi.getFoundInCache());
            assertEquals("changed in memory", user.getLoginId());

            rs.next();
            rsi = new DataAccessObject.ResultSetInfo(rs);
            // The second row's id is not in memory, so a new object is built from the row and the
            // cache flag is false.
            assertEquals("only in the database", ((AppUser) dao.getObject(rsi)).getLoginId());
            assertFalse(rsi.getFoundInCache());
        }
        // A later select still hands back the cached user as its first object.
        assertSame(user, ds.getOADataSource().select(AppUser.class).get(0));
    }
}
