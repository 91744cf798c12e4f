// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.datasource.jdbc;

import com.viaoa.datasource.OADataSource;
import com.viaoa.datasource.autonumber.NextNumber;
import com.viaoa.datasource.jdbc.db.Column;
import com.viaoa.datasource.jdbc.db.DBMetaData;
import com.viaoa.datasource.jdbc.db.DataAccessObject;
import com.viaoa.datasource.jdbc.db.Database;
import com.viaoa.datasource.jdbc.db.Index;
import com.viaoa.datasource.jdbc.db.Table;
import com.viaoa.object.OAObject;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.JDBCType;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The data source of a Database's classes, stored through JDBC. Opening connects (a pool of at
 * least min and at most max connections), creates the tables that are missing and registers it;
 * close() unregisters it and closes the connections. Rows become objects through each table's
 * DataAccessObject; a new object's id is drawn from the NextNumber table.
 */
public class OADataSourceJDBC extends OADataSource {
    private final Database database;
    private final DBMetaData dbmd;
    private final List<Connection> all = new ArrayList<>();
    private final LinkedList<Connection> free = new LinkedList<>();
    /** the connection a thread is using, so that a nested call (a link loaded while mapping) shares it */
    private final ThreadLocal<Connection> current = new ThreadLocal<>();

    private interface Work<R> {
        R run(Connection con) throws SQLException;
    }

    public OADataSourceJDBC(Database database, DBMetaData dbmd) {
        this.database = database;
        this.dbmd = dbmd;
        try {
            Class.forName(dbmd.driver);
            for (int i = 0; i < Math.max(1, dbmd.getMinConnections()); i++) {
                free.add(connect());
            }
            run(con -> createSchema(con));
        }
        catch (Exception e) {
            close();
            throw new RuntimeException("cannot open database " + dbmd.url, e);
        }
        register();
    }

    public void close() {
        unregister();
        synchronized (free) {
            for (Connection con : all) {
                try {
                    con.close();
                }
                catch (SQLException e) {
                    // closing anyway
                }
            }
            all.clear();
            free.clear();
        }
    }

    private Connection connect() throws SQLException {
        Connection con = DriverManager.getConnection(dbmd.url, dbmd.user, dbmd.password);
        all.add(con);
        return con;
    }

    /** runs work on a connection of the pool (the thread's own one when nested) */
    private <R> R run(Work<R> work) {
        Connection con = current.get();
        try {
            if (con != null) return work.run(con);
            synchronized (free) {
                while (free.isEmpty() && all.size() >= Math.max(1, dbmd.getMaxConnections())) {
                    free.wait();
                }
                con = free.isEmpty() ? connect() : free.removeFirst();
            }
            current.set(con);
            try {
                return work.run(con);
            }
            finally {
                current.remove();
                synchronized (free) {
                    if (all.contains(con)) free.add(con);
                    free.notifyAll();
                }
            }
        }
        catch (SQLException e) {
            throw new RuntimeException(e);
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
    }

    /** CREATE TABLE / INDEX for each table and index that does not exist yet */
    private Void createSchema(Connection con) throws SQLException {
        try (Statement st = con.createStatement()) {
            for (Table t : database.getTables()) {
                StringBuilder sql = new StringBuilder("create table if not exists " + t.getName() + " (");
                String pkeys = "";
                for (Column c : t.getColumns()) {
                    String type = JDBCType.valueOf(c.type).getName();
                    if ((c.type == Types.VARCHAR || c.type == Types.CHAR) && c.maxLength > 0) type += "(" + c.maxLength + ")";
                    sql.append(c.columnName).append(' ').append(type).append(", ");
                    if (c.primaryKey) pkeys += (pkeys.isEmpty() ? "" : ", ") + c.columnName;
                }
                sql.append("primary key (").append(pkeys).append("))");
                st.execute(sql.toString());
                for (Index ix : t.getIndexes()) {
                    st.execute("create index if not exists " + ix.name + " on " + t.getName() + " (" + ix.columnName + ")");
                }
            }
        }
        return null;
    }

    private Table table(Class c) {
        Table t = database.getTable(c);
        if (t == null) throw new IllegalArgumentException("no table for " + c.getName());
        return t;
    }

    private static Column pkey(Table t) {
        for (Column c : t.getColumns()) {
            if (c.primaryKey) return c;
        }
        throw new IllegalArgumentException("no primary key in " + t.getName());
    }

    private Object id(OAObject obj) {
        return obj.getProperty(pkey(table(obj.getClass())).propertyName);
    }

    /** the value stored in column i of obj's row: a property, or a linked object's id */
    private Object value(Table t, int i, OAObject obj) {
        Column c = t.getColumns()[i];
        if (!c.foreignKey) return obj.getProperty(c.propertyName);
        for (Table.Link link : t.getLinks()) {
            if (link.columnPositions[0] == i) {
                Object linked = obj.getProperty(link.propertyName);
                Object id = (linked instanceof OAObject) ? id((OAObject) linked) : null;
                return (id == null || id.equals(0)) ? null : id;
            }
        }
        return null;
    }

    private static void setParams(PreparedStatement ps, List<Object> values) throws SQLException {
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i) == null) ps.setNull(i + 1, Types.NULL);
            else ps.setObject(i + 1, values.get(i));
        }
    }

    private <T> List<T> query(Class<T> c, String where, Object param) {
        Table t = table(c);
        DataAccessObject dao = t.getDataAccessObject();
        String sql = "select " + dao.getSelectColumns() + " from " + t.getName() + (where == null ? "" : " where " + where + " = ?");
        return run(con -> {
            List<T> list = new ArrayList<>();
            try (PreparedStatement ps = con.prepareStatement(sql)) {
                if (where != null) ps.setObject(1, param);
                ResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    list.add(c.cast(dao.getObject(new DataAccessObject.ResultSetInfo(rs))));
                }
            }
            return list;
        });
    }

    public boolean supportsClass(Class<?> c) {
        return database.getTable(c) != null;
    }

    public <T> List<T> select(Class<T> c) {
        return query(c, null, null);
    }

    /** the objects of class c whose link reverseProperty (a foreign-key column of c's table) is master */
    public <T> List<T> select(Class<T> c, OAObject master, String reverseProperty) {
        Table t = table(c);
        for (Table.Link link : t.getLinks()) {
            if (link.propertyName.equalsIgnoreCase(reverseProperty)) {
                return query(c, t.getName() + "." + t.getColumns()[link.columnPositions[0]].columnName, id(master));
            }
        }
        throw new IllegalArgumentException("no link " + reverseProperty + " in " + t.getName());
    }

    public <T> T getObject(Class<T> c, Object id) {
        List<T> list = query(c, table(c).getDataAccessObject().getPkeySelectColumns(), id);
        return list.isEmpty() ? null : list.get(0);
    }

    public void insert(OAObject obj) {
        Table t = table(obj.getClass());
        Column pk = pkey(t);
        run(con -> {
            Object id = obj.getProperty(pk.propertyName);
            if (pk.assignNextNumber && (id == null || id.equals(0))) {
                obj.setProperty(pk.propertyName, NextNumber.next(con, t.getName(), pk.columnName));
            }
            String cols = "";
            String marks = "";
            List<Object> values = new ArrayList<>();
            for (int i = 0; i < t.getColumns().length; i++) {
                cols += (i == 0 ? "" : ", ") + t.getColumns()[i].columnName;
                marks += (i == 0 ? "?" : ", ?");
                values.add(value(t, i, obj));
            }
            try (PreparedStatement ps = con.prepareStatement("insert into " + t.getName() + " (" + cols + ") values (" + marks + ")")) {
                setParams(ps, values);
                return ps.executeUpdate();
            }
        });
    }

    public void update(OAObject obj) {
        Table t = table(obj.getClass());
        Column pk = pkey(t);
        String sets = "";
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < t.getColumns().length; i++) {
            if (t.getColumns()[i] == pk) continue;
            sets += (sets.isEmpty() ? "" : ", ") + t.getColumns()[i].columnName + " = ?";
            values.add(value(t, i, obj));
        }
        values.add(id(obj));
        String sql = "update " + t.getName() + " set " + sets + " where " + pk.columnName + " = ?";
        run(con -> {
            try (PreparedStatement ps = con.prepareStatement(sql)) {
                setParams(ps, values);
                return ps.executeUpdate();
            }
        });
    }

    public void delete(OAObject obj) {
        Table t = table(obj.getClass());
        run(con -> {
            try (PreparedStatement ps = con.prepareStatement("delete from " + t.getName() + " where " + pkey(t).columnName + " = ?")) {
                ps.setObject(1, id(obj));
                return ps.executeUpdate();
            }
        });
    }
}
