/*
 * Builds the JDBC data source for the model classes that are stored in the database. The public
 * open reads connection settings from Resource. It then builds or reuses the cached Database
 * schema, attaches a row-reading DataAccessObject to each of four tables, and wraps the schema and
 * a DBMetaData in an OADataSourceJDBC. The schema comes from OATable-annotated classes in
 * AppServer's package plus a NextNumber table defined by hand. Each DAO turns result-set rows into
 * model objects and reuses instances already held in the object cache. The jdbcDataSource field is
 * set by open and cleared by close, so a second open without close does nothing.
 */
package com.template.datasource;

import com.template.model.oa.AppServer;
import com.template.model.oa.AppUser;
import com.template.model.oa.AppUserError;
import com.template.model.oa.AppUserLogin;
import com.template.resource.Resource;
import com.viaoa.annotation.OATable;
import com.viaoa.datasource.autonumber.NextNumber;
import com.viaoa.datasource.jdbc.OADataSourceJDBC;
import com.viaoa.datasource.jdbc.db.Column;
import com.viaoa.datasource.jdbc.db.DBMetaData;
import com.viaoa.datasource.jdbc.db.DataAccessObject;
import com.viaoa.datasource.jdbc.db.Database;
import com.viaoa.datasource.jdbc.db.Index;
import com.viaoa.datasource.jdbc.db.Table;
import com.viaoa.object.OAAnnotationDelegate;
import com.viaoa.object.OAObject;
import com.viaoa.object.OAObjectCacheDelegate;
import com.viaoa.util.Base64;
import com.viaoa.util.OAArray;
import com.viaoa.util.OAReflect;
import com.viaoa.util.OAString;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.logging.Logger;

/**
 * Instance state is filled by open: getDatabase builds the schema once and caches it, while dbmd
 * and jdbcDataSource are replaced each time open runs after a close.
 */
public class DataSource {
    private static Logger LOG = Logger.getLogger(DataSource.class.getName());

    /**
     * Non-null means open has already run; the protected open returns early while it is set, and
     * close resets it to null.
     */
    protected OADataSourceJDBC jdbcDataSource;
    /**
     * Built lazily by getDatabase and kept for the life of this object, including across close and
     * a later open.
     */
    protected Database database;
    protected DBMetaData dbmd;


    /**
     * Reads the db.* settings and hands them to the protected open. The plain db.password wins
     * when it is non-empty. The base64 value is used only when the plain one is empty and decodes
     * to a non-empty string; otherwise pw keeps its empty value.
     */
    public void open() throws Exception {
        String driver = Resource.getValue("db.jdbcDriver");
        String jdbcUrl = Resource.getValue("db.jdbcUrl");
        String user = Resource.getValue("db.user");
        String pw = Resource.getValue("db.password");
        String pwBase64 = Resource.getValue("db.passwordBase64");
        int dbmdType = Resource.getInt("db.dbmdType");
        int minConnections = Resource.getInt("db.minConnections");
        int maxConnections = Resource.getInt("db.maxConnections");
        
        // fall back to the base64 encoded password
        if (OAString.isEmpty(pw)) {
            String s = Base64.decode(pwBase64);
            if (!OAString.isEmpty(s)) pw = s;
        }
        
        open(driver, jdbcUrl, dbmdType, user, pw, minConnections, maxConnections);
    }

    /**
     * The schema must exist before createDAO can look up its tables by name and attach their DAOs.
     * Both the schema and the metadata are needed to construct OADataSourceJDBC. The min and max
     * values become the connection bounds on the metadata.
     */
    protected void open(String driver, String jdbcUrl, int dbmdType, String user, String password, int min, int max) throws Exception {
        if (jdbcDataSource != null) return;

        // The log line carries the driver, URL, metadata type and user, but not the password.
        String s = String.format("JDBC: driver=%s, url=%s, dbmdType=%d, user=%s", driver, jdbcUrl, dbmdType, user);
        LOG.fine(s);

        Database db = getDatabase();
        createDAO(db);
        dbmd = new DBMetaData(dbmdType, user, password, driver, jdbcUrl);
        dbmd.setMinConnections(min);
        dbmd.setMaxConnections(max);

        jdbcDataSource = new OADataSourceJDBC(db, dbmd);
    }

    public DBMetaData getDBMetaData() {
        return dbmd;
    }

    /**
     * Clearing the field lets a later open build a fresh data source; the cached Database is kept,
     * and createDAO assigns new DAOs to its tables on reopen.
     */
    public void close() {
        getOADataSource().close();
        jdbcDataSource = null;
    }

    public OADataSourceJDBC getOADataSource() {
        return jdbcDataSource;
    }

    
    /**
     * Returns the same instance after the first call; any exception thrown while scanning or
     * reading annotations is wrapped in a RuntimeException.
     */
    public Database getDatabase() {
        if (database != null) return database;

        try {
            database = createDatabaseFromClasses();  // using annotations
        }
        catch (Exception e) {
            throw new RuntimeException("error creating database", e);
        }
        
        return database;
    }
    

    /**
     * Starts from an empty Database and adds the NextNumber table by hand, since its class is in
     * com.viaoa.datasource.autonumber rather than the scanned package. It then passes every
     * OATable-annotated class in AppServer's package to OAAnnotationDelegate to build the rest.
     */
    private Database createDatabaseFromClasses() throws Exception {
        Database database = new Database();

        Table table = new Table("NextNumber", NextNumber.class);
        Column[] columns = new Column[2];
        // nextNumberId is a VARCHAR key of length 75, and nextNumber holds an INTEGER value for
        // that key.
        columns[0] = new Column("nextNumberId", "nextNumberId", Types.VARCHAR, 75);
        columns[0].primaryKey = true;
        columns[1] = new Column("nextNumber", "nextNumber", Types.INTEGER);
        table.setColumns(columns);
        database.addTable(table);
        

        // Only this one package is scanned, so annotated classes elsewhere are not picked up.
        String packageName = AppServer.class.getPackage().getName();
        String[] fnames = OAReflect.getClasses(packageName);

        Class[] classes = null;
        for (String fn : fnames) {
            // Each scanned name is joined to the package name to form the fully qualified name for
            // Class.forName, which also initializes the class.
            Class c = Class.forName(packageName + "." + fn);
            // Classes without OATable are skipped; if none qualify, classes is still null when it
            // reaches OAAnnotationDelegate.update.
            if (c.getAnnotation(OATable.class) != null) {
                classes = (Class[]) OAArray.add(Class.class, classes, c);
            }
        }
        OAAnnotationDelegate.update(database, classes);
        return database;
    }

    
    
    /**
     * Describes the same four model tables by hand in a fixed array indexed by the constants
     * below. Each table gets its column list and an index on its link column, and the links
     * between tables are wired at the end.
     */
    private Database createDatabase() {

        // create database, tables, columns, links

        int nextNumberIndex = 0;
        // These are slot numbers into tables, and MAX is the array length, so adding a table means
        // adding a constant and raising MAX by one.
        int APPSERVER = 1;
        int APPUSER = 2;
        int APPUSERERROR = 3;
        int APPUSERLOGIN = 4;
        int MAX = 5;

        Database db = new Database();
        Table[] tables = new Table[MAX];

        tables[nextNumberIndex] = new Table("NextNumber", NextNumber.class);
        tables[APPSERVER] = new Table("AppServer", AppServer.class);
        tables[APPUSER] = new Table("AppUser", AppUser.class);
        tables[APPUSERERROR] = new Table("AppUserError", AppUserError.class);
        tables[APPUSERLOGIN] = new Table("AppUserLogin", AppUserLogin.class);

        Column[] columns = new Column[2];
        columns[0] = new Column("nextNumberId", "nextNumberId", Types.VARCHAR, 75);
        columns[0].primaryKey = true;
        columns[1] = new Column("nextNumber", "nextNumber", Types.INTEGER);
        tables[nextNumberIndex].setColumns(columns);

        columns = new Column[6];
        // Id is the INTEGER primary key with assignNextNumber set, the same pattern used for all
        // four model tables.
        columns[0] = new Column("Id", "id", Types.INTEGER, 5);
        columns[0].primaryKey = true;
        columns[0].assignNextNumber = true;
        columns[1] = new Column("Created", "created", Types.TIMESTAMP);
        columns[2] = new Column("Started", "started", Types.TIMESTAMP);
        columns[3] = new Column("DemoMode", "demoMode", Types.BOOLEAN);
        columns[4] = new Column("Release", "release", Types.VARCHAR, 18);
        columns[5] = new Column("AppUserLoginId", true);
        tables[APPSERVER].setColumns(columns);
        tables[APPSERVER].addIndex(new Index("AppServerAppUserLogin", "AppUserLoginId", true));

        columns = new Column[9];
        columns[0] = new Column("Id", "id", Types.INTEGER, 5);
        columns[0].primaryKey = true;
        columns[0].assignNextNumber = true;
        columns[1] = new Column("LoginId", "loginId", Types.VARCHAR, 24);
        columns[2] = new Column("Password", "password", Types.VARCHAR, 50);
        columns[3] = new Column("Admin", "admin", Types.BOOLEAN);
        columns[4] = new Column("FirstName", "firstName", Types.VARCHAR, 30);
        columns[5] = new Column("LastName", "lastName", Types.VARCHAR, 55);
        columns[6] = new Column("InactiveDate", "inactiveDate", Types.DATE);
        columns[7] = new Column("EditProcessed", "editProcessed", Types.BOOLEAN);
        // Note and StackTrace are CLOB columns given -1 as their length, while text columns carry
        // VARCHAR sizes such as 24 for LoginId.
        columns[8] = new Column("Note", "note", Types.CLOB, -1);
        tables[APPUSER].setColumns(columns);

        columns = new Column[7];
        columns[0] = new Column("Id", "id", Types.INTEGER, 5);
        columns[0].primaryKey = true;
        columns[0].assignNextNumber = true;
        // Column and property names differ here: the DateTimeValue column maps to the dateTime
        // property.
        columns[1] = new Column("DateTimeValue", "dateTime", Types.TIMESTAMP);
        columns[2] = new Column("Message", "message", Types.VARCHAR, 250);
        columns[3] = new Column("StackTrace", "stackTrace", Types.CLOB, -1);
        columns[4] = new Column("Reviewed", "reviewed", Types.DATE);
        columns[5] = new Column("ReviewNote", "reviewNote", Types.VARCHAR, 254);
        columns[6] = new Column("AppUserLoginId", true);
        tables[APPUSERERROR].setColumns(columns);
        tables[APPUSERERROR].addIndex(new Index("AppUserErrorAppUserLogin", "AppUserLoginId", true));

        columns = new Column[11];
        columns[0] = new Column("Id", "id", Types.INTEGER, 5);
        columns[0].primaryKey = true;
        columns[0].assignNextNumber = true;
        columns[1] = new Column("Created", "created", Types.TIMESTAMP);
        columns[2] = new Column("Location", "location", Types.VARCHAR, 50);
        columns[3] = new Column("ComputerName", "computerName", Types.VARCHAR, 32);
        columns[4] = new Column("Disconnected", "disconnected", Types.TIMESTAMP);
        columns[5] = new Column("ConnectionId", "connectionId", Types.INTEGER);
        columns[6] = new Column("HostName", "hostName", Types.VARCHAR, 35);
        columns[7] = new Column("IpAddress", "ipAddress", Types.VARCHAR, 20);
        columns[8] = new Column("TotalMemory", "totalMemory", Types.BIGINT);
        columns[9] = new Column("FreeMemory", "freeMemory", Types.BIGINT);
        columns[10] = new Column("AppUserId", true);
        tables[APPUSERLOGIN].setColumns(columns);
        tables[APPUSERLOGIN].addIndex(new Index("AppUserLoginAppUser", "AppUserId", true));


        // The int array holds positions in the owning table's column array. AppServer's 5 is
        // AppUserLoginId, and in the appUser link AppUserLogin's 10 is AppUserId, while 0 points
        // at Id on the side that is referenced.
        tables[APPSERVER].addLink("appUserLogin", tables[APPUSERLOGIN], "appServers", new int[] { 5 });
        tables[APPUSER].addLink("appUserLogins", tables[APPUSERLOGIN], "appUser", new int[] { 0 });
        tables[APPUSERERROR].addLink("appUserLogin", tables[APPUSERLOGIN], "appUserErrors", new int[] { 6 });
        // Each link in this group mirrors one above from the other side with the property names
        // swapped; for example appServers/appUserLogin pairs with appUserLogin/appServers.
        tables[APPUSERLOGIN].addLink("appServers", tables[APPSERVER], "appUserLogin", new int[] { 0 });
        tables[APPUSERLOGIN].addLink("appUser", tables[APPUSER], "appUserLogins", new int[] { 10 });
        tables[APPUSERLOGIN].addLink("appUserErrors", tables[APPUSERERROR], "appUserLogin", new int[] { 0 });

        db.setTables(tables);
        return db;
    }


    ///// DAO's
    /////////////////////////////////////////////////////////////////////

    protected void createDAO(final Database db) {
        // Gives each of the four model tables an anonymous DAO that supplies the primary-key
        // select list, the full select list and a row-to-object converter. Id is listed first in
        // every select list because the get methods below read the key from column 1.
        DataAccessObject dao;
        dao = new DataAccessObject() {
            private static final String pkeyColumns = "AppServer.Id";
            // The order of these names sets the column order of rows passed to getObject, so Id
            // must stay first.
            private static final String columns = "AppServer.Id, AppServer.Created, AppServer.Started, AppServer.DemoMode, AppServer.Release, AppServer.AppUserLoginId";

            public String getPkeySelectColumns() {
                return pkeyColumns;
            }

            public String getSelectColumns() {
                return columns;
            }

            public OAObject getObject(final ResultSetInfo rsi) throws SQLException {
                return getAppServer(rsi.getResultSet(), rsi);
            }
        };
        // Tables are looked up by name, so these names must match the tables produced from the
        // annotated classes.
        db.getTable("AppServer").setDataAccessObject(dao);

        dao = new DataAccessObject() {
            private static final String pkeyColumns = "AppUser.Id";
            private static final String columns = "AppUser.Id, AppUser.LoginId, AppUser.Password, AppUser.Admin, AppUser.FirstName, AppUser.LastName, AppUser.InactiveDate, AppUser.EditProcessed, AppUser.Note";

            public String getPkeySelectColumns() {
                return pkeyColumns;
            }

            public String getSelectColumns() {
                return columns;
            }

            public OAObject getObject(final ResultSetInfo rsi) throws SQLException {
                return getAppUser(rsi.getResultSet(), rsi);
            }
        };
        db.getTable("AppUser").setDataAccessObject(dao);

        dao = new DataAccessObject() {
            private static final String pkeyColumns = "AppUserError.Id";
            private static final String columns = "AppUserError.Id, AppUserError.DateTimeValue, AppUserError.Message, AppUserError.StackTrace, AppUserError.Reviewed, AppUserError.ReviewNote, AppUserError.AppUserLoginId";

            public String getPkeySelectColumns() {
                return pkeyColumns;
            }

            public String getSelectColumns() {
                return columns;
            }

            public OAObject getObject(final ResultSetInfo rsi) throws SQLException {
                return getAppUserError(rsi.getResultSet(), rsi);
            }
        };
        db.getTable("AppUserError").setDataAccessObject(dao);

        dao = new DataAccessObject() {
            private static final String pkeyColumns = "AppUserLogin.Id";
            private static final String columns = "AppUserLogin.Id, AppUserLogin.Created, AppUserLogin.Location, AppUserLogin.ComputerName, AppUserLogin.Disconnected, AppUserLogin.ConnectionId, AppUserLogin.HostName, AppUserLogin.IpAddress, AppUserLogin.TotalMemory, AppUserLogin.FreeMemory, AppUserLogin.AppUserId";

            public String getPkeySelectColumns() {
                return pkeyColumns;
            }

            public String getSelectColumns() {
                return columns;
            }

            public OAObject getObject(final ResultSetInfo rsi) throws SQLException {
                return getAppUserLogin(rsi.getResultSet(), rsi);
            }
        };
        db.getTable("AppUserLogin").setDataAccessObject(dao);
    }

    /**
     * Reads Id from column 1 and looks it up in the object cache. On a hit, the cached instance is
     * returned and the rest of the row is not read here; on a miss, a new AppServer is loaded from
     * the row. For example, a row with Id 7 when AppServer 7 is already cached sets foundInCache
     * and returns that cached object.
     */
    protected AppServer getAppServer(ResultSet rs, DataAccessObject.ResultSetInfo rsi) throws SQLException {
        int id = rs.getInt(1);
        AppServer appServer = (AppServer) OAObjectCacheDelegate.getObject(AppServer.class, id);
        if (appServer == null) {
            appServer = new AppServer();
            appServer.load(rs, id);
        } else rsi.setFoundInCache(true);
        return appServer;
    }

    /**
     * Same cache-first lookup as getAppServer, keyed by the AppUser Id in column 1.
     */
    protected AppUser getAppUser(ResultSet rs, DataAccessObject.ResultSetInfo rsi) throws SQLException {
        int id = rs.getInt(1);
        AppUser appUser = (AppUser) OAObjectCacheDelegate.getObject(AppUser.class, id);
        if (appUser == null) {
            appUser = new AppUser();
            appUser.load(rs, id);
        } else rsi.setFoundInCache(true);
        return appUser;
    }

    /**
     * Same cache-first lookup, keyed by the AppUserError Id in column 1.
     */
    protected AppUserError getAppUserError(ResultSet rs, DataAccessObject.ResultSetInfo rsi) throws SQLException {
        int id = rs.getInt(1);
        AppUserError appUserError = (AppUserError) OAObjectCacheDelegate.getObject(AppUserError.class, id);
        if (appUserError == null) {
            appUserError = new AppUserError();
            appUserError.load(rs, id);
        } else rsi.setFoundInCache(true);
        return appUserError;
    }

    /**
     * Same cache-first lookup, keyed by the AppUserLogin Id in column 1.
     */
    protected AppUserLogin getAppUserLogin(ResultSet rs, DataAccessObject.ResultSetInfo rsi) throws SQLException {
        int id = rs.getInt(1);
        AppUserLogin appUserLogin = (AppUserLogin) OAObjectCacheDelegate.getObject(AppUserLogin.class, id);
        if (appUserLogin == null) {
            appUserLogin = new AppUserLogin();
            appUserLogin.load(rs, id);
        } else rsi.setFoundInCache(true);
        return appUserLogin;
    }
}
